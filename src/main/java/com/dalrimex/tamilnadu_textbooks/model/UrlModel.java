/*
 * Serializable title and URL pair, with public fields that can also be reached through getters and
 * setters.
 */
package com.dalrimex.tamilnadu_textbooks.model;

import java.io.Serializable;

public class UrlModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Title;
    public String Url;

    /**
     * This explicit no-arg constructor leaves both fields null until the setters run.
     */
    public UrlModel() {
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}

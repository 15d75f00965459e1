/*
 * Holds one saved notice as five string fields, title, message, image address, web address and
 * time, each with a plain getter and setter and no checks, so any of them may be null.
 */
package com.dalrimex.tamilnadu_textbooks.fcm;

/**
 * One stored notice of the history, kept as JSON by LocalStore.
 */
public class PushLocalStoreModel {
    private String MainTitle;
    private String StrMessage;
    private String ImageUrl;
    private String WebUrl;
    /**
     * A string, not a number, so its format is whatever the setter is given.
     */
    private String Time;

    public String getMainTitle() {
        return MainTitle;
    }

    public void setMainTitle(String mainTitle) {
        MainTitle = mainTitle;
    }

    public String getStrMessage() {
        return StrMessage;
    }

    public void setStrMessage(String strMessage) {
        StrMessage = strMessage;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}

/*
 * Serializable spinner option holding an id, background and text colours as ints, a display name
 * and a font name, each with a plain getter and setter.
 */
package com.dalrimex.tamilnadu_textbooks.model;

import java.io.Serializable;

public class SpinnerModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The fields are public, so the setters are not the only way they change; until set, the ints
     * are 0 and the Strings null.
     */
    public int id, backgroundColor, textColor;
    public String displayName, fontNmae;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFontNmae() {
        return fontNmae;
    }

    public void setFontNmae(String fontNmae) {
        this.fontNmae = fontNmae;
    }
}

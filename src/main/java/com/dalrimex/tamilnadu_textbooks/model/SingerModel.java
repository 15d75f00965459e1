/*
 * Serializable singer entry with names in two languages and a list of audio_details.
 */
package com.dalrimex.tamilnadu_textbooks.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SingerModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String en_author_name;
    public String ta_author_name;
    public ArrayList<AudioModel> audio_details;
    /**
     * Starts false for each instance, and it is not transient, so it is serialized with the other
     * fields.
     */
    public boolean isPlay=false;
}

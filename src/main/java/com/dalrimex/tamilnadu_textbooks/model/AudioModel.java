/*
 * Serializable pair of strings: an audio type, held as sudio_type, and its URL.
 */
package com.dalrimex.tamilnadu_textbooks.model;

import java.io.Serializable;

public class AudioModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String sudio_type;
    public String audio_url;
}

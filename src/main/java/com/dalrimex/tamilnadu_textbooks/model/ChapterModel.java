/*
 * Serializable chapter record with names, term and language in English and Tamil, its part, url,
 * content, size and search fields, and singer_details for audio.
 */
package com.dalrimex.tamilnadu_textbooks.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChapterModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    public int chapter_num;
    public String chapter_name_en;
    public String chapter_name_ta;
    public String term_en;
    public String term_ta;
    public String lang_en;
    public String lang_ta;
    public String part;
    public String part_name;
    public String url;
    public String content;
    public String encrypt_id;
    public String size;
    public String search_text;
    public ArrayList<SingerModel> singer_details;
    /**
     * Because the nested list has the same type, a ChapterModel can hold child chapters and so
     * form a tree.
     */
    public ArrayList<ChapterModel> chapters;


    /**
     * These int fields stay 0 until something sets them.
     */
    public int  part_num;
    public int  content_found;
    public int  title_found;
}

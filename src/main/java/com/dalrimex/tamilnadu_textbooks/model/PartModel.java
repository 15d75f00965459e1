/*
 * Serializable part of a book, with term names in two languages, a part name and the list of
 * chapters under it.
 */
package com.dalrimex.tamilnadu_textbooks.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PartModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String part;
    public String term_en;
    public String term_ta;
    public String part_name;

    public ArrayList<ChapterModel> chapters;
}

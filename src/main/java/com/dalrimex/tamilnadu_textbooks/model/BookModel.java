/*
 * Gson-mapped wrapper whose JSON "result" array becomes a list of PartModel entries, each holding
 * its chapters.
 */
package com.dalrimex.tamilnadu_textbooks.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BookModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public ArrayList<PartModel> result;
}

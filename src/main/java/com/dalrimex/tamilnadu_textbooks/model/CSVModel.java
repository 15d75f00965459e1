/*
 * Gson wrapper in which the JSON "result" array is read into a list of CSVItemModel rows.
 */
package com.dalrimex.tamilnadu_textbooks.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CSVModel implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("result")
    public ArrayList<CSVItemModel> result;
}

/*
 * Serializable row in which Gson maps the generic JSON keys FIELD1, FIELD3 and FIELD5 onto id,
 * file_name and size.
 */
package com.dalrimex.tamilnadu_textbooks.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CSVItemModel implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("FIELD1")
    public String id;
    @SerializedName("FIELD3")
    public String file_name;
    @SerializedName("FIELD5")
    public String size;
    /**
     * With no annotation, Gson reads this from a key named std.
     */
    public String std;

}

package com.dalrimex.tamilnadu_textbooks.model;

import com.google.a.a.b;

import java.io.Serializable;

public class CSVItemModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Only FIELD1, FIELD3 and FIELD5 are named; std is tied to none of them.
     */
    @b(a = "FIELD1")
    public String id;
    @b(a = "FIELD3")
    public String file_name;
    @b(a = "FIELD5")
    public String size;
    public String std;

}

/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.dalrimex.tamilnadu_textbooks;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalrimex.tamilnadu_textbooks.permission.C2D_MESSAGE";
    }
}

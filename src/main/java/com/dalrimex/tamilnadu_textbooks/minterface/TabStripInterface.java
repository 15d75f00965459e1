/*
 * Two callbacks: one taking a response code and result string, one with no arguments.
 */
package com.dalrimex.tamilnadu_textbooks.minterface;

public interface TabStripInterface {
    void onResponseStatus(int responseCode, String result);

    void UpdateFav();
}

/*
 * Callback with an int position handler and a method returning a support-library SearchView.
 */
package com.dalrimex.tamilnadu_textbooks.minterface;

import android.support.v7.widget.SearchView;

public interface KeyDownInterface {
    void onKeyDown(int position);

    public SearchView onSearchview();
}

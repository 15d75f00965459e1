/*
 * Stand-in for the PDF viewer (a renderer, not rebuilt): shows the name and the file it was given.
 */
package com.artifex.mupdflib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MuPDFActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvDocument = new TextView(this);
        tvDocument.setText(getIntent().getStringExtra("docname") + "\n" + getIntent().getData());
        setContentView(tvDocument);
    }
}

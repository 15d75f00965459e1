package com.dalrimex.tamilnadu_textbooks.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A circular progress wheel that turns while something loads.
 */
public class ProgressBarCircular extends ProgressBar {
    public ProgressBarCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}

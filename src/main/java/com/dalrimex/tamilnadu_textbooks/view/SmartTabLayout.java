/*
 * setViewPager builds one TextView per adapter page; a tap sets that page, and a page-change
 * listener marks the current tab as selected, which the tab_text colour list can show. Child index
 * equals page position, which setCustomTitle and markSelected rely on.
 */
package com.dalrimex.tamilnadu_textbooks.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.R;

/**
 * A strip with one tab per page of a ViewPager, titled from the adapter's page titles. A tap on a
 * tab selects its page, and the tab of the current page is marked.
 */
public class SmartTabLayout extends LinearLayout {
    /**
     * Read only while setViewPager builds the tabs, so it must be set before that call.
     */
    private boolean distributeEvenly;

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(final ViewPager viewPager) {
        removeAllViews();
        // The pager must already have its adapter; tabs are made once, so a later change in the
        // adapter's count isn't shown.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // 12 dp in pixels, truncated: density 1.5 gives 18.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            tab.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.tab_text));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip's width equally among the tabs; otherwise
            // each tab is as wide as its text.
            addView(tab, distributeEvenly ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        // The listener only fires on later changes, so the starting page is marked here.
        markSelected(viewPager.getCurrentItem());
    }

    /** Replaces the text of the tab at position, e.g. "Favourite (3)". */
    public void setCustomTitle(int position, String title) {
        ((TextView) getChildAt(position)).setText(title);
    }

    private void markSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}

/*
 * Loads the book content in the background for a HomeFragment, hiding its content behind a
 * progress view while loading. onPreExecute finds both views in the fragment's rootView, so the
 * task must start after that view is inflated, which is how HomeFragment uses it. doInBackground
 * assigns the fragment's arrayList directly. onPostExecute then swaps the progress view for the
 * content and, only for a non-empty list, sets the tab title before installing the adapter.
 */
package com.dalrimex.tamilnadu_textbooks.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.utility.Analytic;
import com.dalrimex.tamilnadu_textbooks.utility.BookUtil;
import com.dalrimex.tamilnadu_textbooks.view.ProgressBarCircular;

class HomeLoadList extends AsyncTask<Void, Integer, Integer> {
    ProgressBarCircular progress;
    LinearLayout llContent;
    final HomeFragment fragment;
    private Context context;

    public HomeLoadList(HomeFragment homeFragment, Context context) {
        this.fragment = homeFragment;
        this.context = context;
    }

    @Override
    protected Integer doInBackground(Void... args) {
        try {
            fragment.arrayList = BookUtil.getBookContent(context);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        // The Integer result is unused, because onPostExecute depends only on the task having
        // finished.
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        try {
            // If the fragment has been detached, getActivity returns null, and the resulting
            // exception is caught and printed below.
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        progress.setVisibility(View.GONE);
                        llContent.setVisibility(View.VISIBLE);
                        // A failed load leaves the previous list in place, which is initially
                        // empty, so the title and adapter are left untouched.
                        if (fragment.arrayList != null && fragment.arrayList.size() > 0) {
                            fragment.setTitle();
                            fragment.setRvAdapter(fragment.arrayList);
                        }
                    } catch (Exception e) {
                        Analytic.sendException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        try {
            super.onPreExecute();
            progress = (ProgressBarCircular) fragment.rootView.findViewById(R.id.progress);
            llContent = (LinearLayout) fragment.rootView.findViewById(R.id.llContent);
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progress.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }
}

/*
 * Reads the saved push list from LocalStore in the background and presents it in a
 * PushNotificationHistoryFragment. onPreExecute shows the progress view and hides the
 * empty-history text. onPostExecute hides the progress view and then either installs a
 * PushRecyclerViewAdapter over the list or shows the empty-history text. The fragment's view
 * fields must already be set, which its onCreateView does before starting this task.
 */
package com.dalrimex.tamilnadu_textbooks.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.dalrimex.tamilnadu_textbooks.adapter.PushRecyclerViewAdapter;
import com.dalrimex.tamilnadu_textbooks.fcm.PushLocalStoreModel;
import com.dalrimex.tamilnadu_textbooks.utility.Analytic;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.dalrimex.tamilnadu_textbooks.utility.LocalStore;

import java.util.ArrayList;

class PushNotificationLoadList extends AsyncTask<Void, Integer, Integer> {
    Context context;
    /**
     * Stays null when reading the list throws, and onPostExecute treats that the same as an empty
     * list.
     */
    ArrayList<PushLocalStoreModel> result;
    final PushNotificationHistoryFragment fragment;

    public PushNotificationLoadList(PushNotificationHistoryFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected Integer doInBackground(Void... args) {
        try {
            result = LocalStore.getPushList(context);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer aVoid) {
        super.onPostExecute(aVoid);
        try {
            // If the fragment has detached, getActivity is null, and the outer catch prints the
            // exception while the views stay as they were.
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        fragment.progress.setVisibility(View.GONE);
                        // A null or empty result shows the history text instead of a list, while 4
                        // stored entries would all go to the adapter.
                        if (result != null && result.size() > 0) {
                            PushRecyclerViewAdapter rvLO = new PushRecyclerViewAdapter(context, fragment.getActivity().getApplication(), Constants.NOTIFICATIONS, result);
                            fragment.recyclerView.setAdapter(rvLO);
                        } else {
                            fragment.tvHistory.setVisibility(View.VISIBLE);
                        }
                        System.out.println("on Post execute called");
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
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.progress.setVisibility(View.VISIBLE);
                    // Hiding the text here means that a reload which finds entries does not leave
                    // an earlier empty-history message showing.
                    fragment.tvHistory.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }
}

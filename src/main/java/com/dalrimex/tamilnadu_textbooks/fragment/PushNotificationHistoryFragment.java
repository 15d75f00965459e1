/*
 * Shows the stored push notification history as a vertical list, with the layout's toolbar hidden
 * and an ad loaded into llAds. Each view creation publishes this instance in the static fragment
 * field and starts a PushNotificationLoadList. That task reads the progress, recyclerView and
 * tvHistory fields, which are set just before it starts. onPushNotification reloads the list the
 * same way while the fragment is attached.
 */
package com.dalrimex.tamilnadu_textbooks.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.minterface.NotificationInterface;
import com.dalrimex.tamilnadu_textbooks.utility.Admob;
import com.dalrimex.tamilnadu_textbooks.view.ProgressBarCircular;

public class PushNotificationHistoryFragment extends Fragment implements NotificationInterface {
    /**
     * Static reference to the fragment whose view was created last, until that view is destroyed.
     */
    public static PushNotificationHistoryFragment fragment;
    RecyclerView recyclerView;
    ProgressBarCircular progress;
    TextView tvHistory;
    private View rootView;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.push_notification_history_fragment, container, false);
        context = getActivity();
        fragment = this;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvHome);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        LinearLayout llAds = (LinearLayout) rootView.findViewById(R.id.llAds);
        Admob.requestNewAd(context, llAds, 0);
        progress = (ProgressBarCircular) rootView.findViewById(R.id.progress);
        tvHistory = (TextView) rootView.findViewById(R.id.tvHistory);
        Toolbar toolBar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolBar.setVisibility(View.GONE);
        // Loading data
        sendRequest();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the static reference only if it still points to this instance, so a newer
        // instance's reference survives this one's teardown.
        if (fragment == this) {
            fragment = null;
        }
        super.onDestroyView();
    }

    private void sendRequest() {
        // A new task is created on every call because an AsyncTask instance can only be executed
        // once.
        new PushNotificationLoadList(this, context).execute();
    }

    @Override
    public void onPushNotification(int statusCode, String responseString) {
        // getActivity returns null once the fragment is detached, and the load task dereferences
        // it, so the reload is skipped in that case.
        if (getActivity() != null) {
            sendRequest();
        }
    }
}

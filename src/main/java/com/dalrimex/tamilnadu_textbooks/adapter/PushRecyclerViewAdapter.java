/*
 * Displays stored push notifications in a RecyclerView in reverse list order, so the last element
 * of items fills the first row. Each row shows the title, message, URL and time. A tap forwards
 * the row's web URL through onClicked to Constants.gotoBrowser, and nothing happens when that URL
 * is null or empty. The constructor resolves the theme's selectableItemBackground into
 * mTypedValue.
 */
package com.dalrimex.tamilnadu_textbooks.adapter;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.fcm.PushLocalStoreModel;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;

import java.util.ArrayList;

public class PushRecyclerViewAdapter extends RecyclerView.Adapter<PushRecyclerViewAdapter.ViewHolder> {

    ArrayList<PushLocalStoreModel> items;
    Context context;
    String gaPDFName;
    private final TypedValue mTypedValue = new TypedValue();
    private Application application;

    public PushRecyclerViewAdapter(Context context, Application application, String gaPDFName, ArrayList<PushLocalStoreModel> data) {
        // resolveRefs is true, so attribute references are followed and mTypedValue ends up
        // holding the final resolved value.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        this.items = data;
        this.context = context;
        this.gaPDFName = gaPDFName;
        this.application = application;

    }

    /**
     * Both checks guard the browser call: a notification without a link can still be tapped, but
     * the tap does nothing.
     */
    final void onClicked(Context con, String url) {
        if (url != null && !url.equalsIgnoreCase("")) {
            Constants.gotoBrowser(con, application, 0, gaPDFName, url);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up by list index, not by displayed row: row r shows items.get(size - r - 1).
     */
    public PushLocalStoreModel getValueAt(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Newest notifications are shown first
        final int p = items.size() - position - 1;
        // With 5 items, row 0 maps to p = 4 and row 4 maps to p = 0.
        holder.tvTitle.setText(items.get(p).getMainTitle());
        holder.tvMessage.setText(items.get(p).getStrMessage());
        holder.tvUrl.setText(items.get(p).getWebUrl());
        holder.tvTime.setText(items.get(p).getTime());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The p captured at bind time is read again when the tap happens, so the URL comes
                // from whatever items holds at that index then.
                onClicked(v.getContext(), items.get(p).getWebUrl());
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows come from item_push, which must contain the four tv_push_* views that ViewHolder
        // looks up.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_push, parent, false);
        return new ViewHolder(layoutView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvTitle, tvMessage, tvUrl, tvTime;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvTitle = (TextView) mView.findViewById(R.id.tv_push_title);
            tvMessage = (TextView) mView.findViewById(R.id.tv_push_message);
            tvUrl = (TextView) mView.findViewById(R.id.tv_push_url);
            tvTime = (TextView) mView.findViewById(R.id.tv_push_time);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvTitle.getText();
        }
    }
}

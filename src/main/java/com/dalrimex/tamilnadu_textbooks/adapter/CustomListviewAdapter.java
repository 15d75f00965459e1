/*
 * Backs a ListView of link rows: each UrlModel in arrUrl becomes a row inflated from the layout id
 * passed in, showing its title. Tapping the row's card hands that model's URL to
 * Constants.gotoBrowser, along with gaPDFName, the Application and a 0 argument.
 */
package com.dalrimex.tamilnadu_textbooks.adapter;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.model.UrlModel;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;

import java.util.ArrayList;

public class CustomListviewAdapter extends BaseAdapter {

    Context context;
    /**
     * Layout resource id inflated for every new row; it must contain card_listitem and t.
     */
    int custom_listview_dialog_item;
    ArrayList<UrlModel> arrUrl;
    Application application;
    String gaPDFName;
    private LayoutInflater inflater;

    public CustomListviewAdapter(Context context, Application application, String gaPDFName, int custom_listview_dialog_item, ArrayList<UrlModel> arrUrl) {
        this.context = context;
        this.custom_listview_dialog_item = custom_listview_dialog_item;
        this.arrUrl = arrUrl;
        this.gaPDFName = gaPDFName;
        this.application = application;
    }

    @Override
    public int getCount() {
        return arrUrl.size();
    }

    @Override
    public Object getItem(int position) {
        return arrUrl.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift if arrUrl is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            // The inflater is looked up once, on the first getView call, and reused for every
            // later row.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Only inflates when there is no recycled view; a reused view keeps its layout and just
        // gets a new listener and title below.
        if (convertView == null) {
            convertView = inflater.inflate(custom_listview_dialog_item, null);
        }

        // The listener is replaced on every bind, so a recycled row always opens the URL of its
        // current position.
        convertView.findViewById(R.id.card_listitem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.gotoBrowser(context, application, 0, gaPDFName, arrUrl.get(position).getUrl());
            }
        });
        ((TextView) convertView.findViewById(R.id.t)).setText(arrUrl.get(position).getTitle());

        return convertView;
    }
}

/*
 * Lists chapter-name strings in a fast-scroll RecyclerView using the chapter-select row layout.
 * Only the name is shown; the size, term, heading term, language and standard views are hidden.
 * The fast-scroll bubble shows the row's 1-based number from getSectionName. No click handling is
 * set here.
 */
package com.dalrimex.tamilnadu_textbooks.adapter;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrimex.tamilnadu_textbooks.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.dalrimex.tamilnadu_textbooks.viewholder.ChapterViewHolder;

import java.util.ArrayList;

public class InnerAdapter extends RecyclerView.Adapter<ChapterViewHolder> implements FastScrollRecyclerView.SectionedAdapter {

    private final Context context;
    private final ArrayList<String> chapterNames;
    private final Application application;

    public InnerAdapter(Context context, Application application, ArrayList<String> chapterNames) {
        this.application = application;
        this.context = context;
        this.chapterNames = chapterNames;
    }

    @Override
    public int getItemCount() {
        return chapterNames.size();
    }

    @Override
    public String getSectionName(int position) {
        // Position 0 gives "1" and position 9 gives "10", matching the visible order of the rows.
        return String.valueOf(position + 1);
    }

    public String getValueAt(int position) {
        // Index into chapterNames directly; an out-of-range position throws
        // IndexOutOfBoundsException.
        return this.chapterNames.get(position);
    }

    @Override
    public void onBindViewHolder(final ChapterViewHolder holder, final int pos) {
        if (chapterNames != null) {
            // Each view's visibility is set on every bind, so a recycled holder never keeps the
            // state it had for an earlier row.
            holder.tvChapterName.setText(chapterNames.get(pos));
            holder.tvChapterName.setVisibility(View.VISIBLE);
            holder.tvSize.setVisibility(View.GONE);
            holder.tvTerm.setVisibility(View.GONE);
            holder.tvHeadTermName.setVisibility(View.GONE);
            holder.tvLang.setVisibility(View.GONE);
            holder.tvStdName.setVisibility(View.GONE);
        }
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapterselect, parent, false);
        return new ChapterViewHolder(layoutView);
    }
}

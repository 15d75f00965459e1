/*
 * Looks up each child view of a book row once, in the constructor, and keeps them in public final
 * fields for the adapter to fill and wire. findViewById gives null for an id the layout lacks, so
 * a missing view fails only when it is used.
 */
package com.dalrimex.tamilnadu_textbooks.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.R;

/**
 * One book row: its texts, its Download/Open, favourite and delete actions, and the nested list of
 * its other mediums.
 */
public class ChapterViewHolder extends RecyclerView.ViewHolder {
    public final View mView;
    public final TextView tvChapterName, tvSize, tvTerm, tvHeadTermName, tvLang, tvStdName, tvID;
    public final TextView tvReadDownload, tvFav, tvDelete;
    /**
     * The nested list of the book's other mediums; BooksTest reaches the Tamil and English rows
     * through it.
     */
    public final RecyclerView rv;

    public ChapterViewHolder(View view) {
        super(view);
        mView = view;
        tvChapterName = (TextView) view.findViewById(R.id.tvChapterName);
        tvSize = (TextView) view.findViewById(R.id.tvSize);
        tvTerm = (TextView) view.findViewById(R.id.tvTerm);
        tvHeadTermName = (TextView) view.findViewById(R.id.tvHeadTermName);
        tvLang = (TextView) view.findViewById(R.id.tvLang);
        tvStdName = (TextView) view.findViewById(R.id.tvStdName);
        tvID = (TextView) view.findViewById(R.id.tvID);
        tvReadDownload = (TextView) view.findViewById(R.id.tvReadDownload);
        tvFav = (TextView) view.findViewById(R.id.tvFav);
        tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        rv = (RecyclerView) view.findViewById(R.id.rv);
    }
}

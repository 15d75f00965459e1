/*
 * Builds one page from the home layout: hides its progress view, requests a banner ad and fills
 * the list with a ChapterAdapter over the books BookUtil returns for this page's kind. The kind
 * and the host activity, cast to TabStripInterface, go to both BookUtil and the adapter, and the
 * list gets a fresh adapter on creation and each time the page reports visible.
 */
package com.dalrimex.tamilnadu_textbooks.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.adapter.ChapterAdapter;
import com.dalrimex.tamilnadu_textbooks.minterface.FragInterface;
import com.dalrimex.tamilnadu_textbooks.minterface.TabStripInterface;
import com.dalrimex.tamilnadu_textbooks.utility.Admob;
import com.dalrimex.tamilnadu_textbooks.utility.BookUtil;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * The Favourite ("EXTRA" 1) or Downloaded ("EXTRA" 2) page: the stored books with their standard.
 */
public class FavFragment extends Fragment implements FragInterface {
    private FastScrollRecyclerView rv;
    private int bookFavOrDown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The arguments must be set: a page made without them throws here, and a missing "EXTRA"
        // key reads as 0.
        bookFavOrDown = getArguments().getInt("EXTRA");
        rv = (FastScrollRecyclerView) rootView.findViewById(R.id.rvHome);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rootView.findViewById(R.id.progress).setVisibility(View.GONE);
        Admob.requestNewAd(getActivity(), (LinearLayout) rootView.findViewById(R.id.llAds), 0);
        reloadFragmentData();
        return rootView;
    }

    /**
     * Lists the stored books again and updates this page's tab count. Does nothing before the page
     * has a view.
     */
    public void reloadFragmentData() {
        // fragmentBecameVisible can arrive before onCreateView, while rv is still null.
        if (rv == null) {
            return;
        }
        // The host activity must implement TabStripInterface, or this cast throws.
        TabStripInterface tabStrip = (TabStripInterface) getActivity();
        rv.setAdapter(new ChapterAdapter(getActivity(), getActivity().getApplication(), 0,
                BookUtil.getAndSetValue(getActivity(), tabStrip, bookFavOrDown), tabStrip, bookFavOrDown, null, false));
    }

    @Override
    public void fragmentBecameVisible(boolean load) {
        reloadFragmentData();
    }
}

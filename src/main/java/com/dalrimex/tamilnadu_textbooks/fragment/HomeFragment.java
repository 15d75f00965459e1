/*
 * Displays book content in a three-column fast-scroll grid and keeps tab 0's title count in step
 * with it. When arguments are present, onCreateView stores the "EXTRA" int and starts
 * HomeLoadList. That task fills arrayList off the main thread and then calls setTitle and
 * setRvAdapter on the UI thread. A list of exactly one part shows that part's chapters through
 * ChapterAdapter, and a list of any other size shows the parts themselves through HomeAdapter.
 * fragmentBecameVisible later refreshes whichever adapter matches the list's shape and recomputes
 * the title.
 */
package com.dalrimex.tamilnadu_textbooks.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.activity.MainActivity;
import com.dalrimex.tamilnadu_textbooks.adapter.ChapterAdapter;
import com.dalrimex.tamilnadu_textbooks.adapter.HomeAdapter;
import com.dalrimex.tamilnadu_textbooks.minterface.FragInterface;
import com.dalrimex.tamilnadu_textbooks.minterface.TabStripInterface;
import com.dalrimex.tamilnadu_textbooks.model.PartModel;
import com.dalrimex.tamilnadu_textbooks.utility.Admob;
import com.dalrimex.tamilnadu_textbooks.utility.Analytic;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements FragInterface {
    View rootView;
    public FastScrollRecyclerView rv;
    /**
     * Starts empty and is replaced wholesale by HomeLoadList. Until then its size of 0 routes
     * fragmentBecameVisible to the homeAdapter branch, and since that adapter is still null
     * nothing is refreshed.
     */
    ArrayList<PartModel> arrayList = new ArrayList();
    HomeAdapter homeAdapter;
    ChapterAdapter chapterAdapter;
    TabStripInterface tabStripInterface;
    private FragmentActivity context;
    /**
     * Read from the "EXTRA" argument and passed unchanged to ChapterAdapter.
     */
    private int bookFavOrDown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        rv = (FastScrollRecyclerView) rootView.findViewById(R.id.rvHome);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The object held in MainActivity.context must implement TabStripInterface, or this cast
        // throws ClassCastException.
        tabStripInterface = (TabStripInterface) MainActivity.context;
        Bundle b = getArguments();
        // Without arguments no load is started, so the list stays empty and both adapters stay
        // null.
        if (b != null) {
            bookFavOrDown = b.getInt("EXTRA");
            new HomeLoadList(this, context).execute();
        }
        LinearLayout llAds = (LinearLayout) rootView.findViewById(R.id.llAds);
        Admob.requestNewAd(context, llAds, 0);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    final void setRvAdapter(ArrayList<PartModel> arrayList) {
        try {
            // For a single part with 12 chapters the grid lists those 12 chapters, while for three
            // parts it lists the 3 parts.
            if (arrayList.size() == 1) {
                PartModel model = arrayList.get(0);
                if (model != null) {
                    chapterAdapter = new ChapterAdapter(context, getActivity().getApplication(), 0, model.chapters, tabStripInterface, bookFavOrDown, null, false);
                    rv.setAdapter(chapterAdapter);
                }
            } else {
                homeAdapter = new HomeAdapter(getActivity(), getActivity().getApplication(), arrayList, rv, tabStripInterface);
                rv.setAdapter(homeAdapter);
            }
        } catch (Exception e) {
            Analytic.sendException(e);
        }

    }

    final void setTitle() {
        //set tab title after calculation
        int cnt = 0;
        if (arrayList.size() == 1) {
            // When the id derived from the first chapter is empty, that chapter is left out of the
            // count. For example, 5 chapters give a title count of 4 in that case and 5 otherwise.
            String id = Constants.getChapteID(arrayList.get(0).chapters.get(0).id);
            if (id.equalsIgnoreCase("")) {
                cnt = arrayList.get(0).chapters.size() - 1;
            } else {
                cnt = arrayList.get(0).chapters.size();
            }
        } else {
            cnt = arrayList.size();
        }
        Constants.setTabTitle(tabStripInterface, 0, cnt);
    }


    @Override
    public void fragmentBecameVisible(boolean load) {
        // Posted to the UI thread, where RecyclerView adapters must be notified. Any exception,
        // including one from setTitle, is printed and otherwise ignored.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (arrayList != null && arrayList.size() == 1) {
                        if (chapterAdapter != null) {
                            chapterAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (homeAdapter != null) {
                            homeAdapter.notifyDataSetChanged();
                        }
                    }
                    setTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

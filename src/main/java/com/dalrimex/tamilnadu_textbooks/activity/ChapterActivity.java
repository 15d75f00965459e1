/*
 * Shows the chapters of one part, received as a PartModel in the intent, in a fast-scroll list.
 * onCreate reads the intent extras, loads a banner ad and starts LoadList. On a worker thread
 * LoadList groups the part's chapters by localized term name into sorted PartModels, but only when
 * isTerm is set. Its onPostExecute then groups the chapters by localized chapter name through
 * getNewChapter and passes both results to ChapterAdapter. partModels is written in the background
 * step and read afterwards on the main thread, which the AsyncTask ordering allows.
 */
package com.dalrimex.tamilnadu_textbooks.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.adapter.ChapterAdapter;
import com.dalrimex.tamilnadu_textbooks.model.ChapterModel;
import com.dalrimex.tamilnadu_textbooks.model.PartModel;
import com.dalrimex.tamilnadu_textbooks.utility.Admob;
import com.dalrimex.tamilnadu_textbooks.utility.Analytic;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.dalrimex.tamilnadu_textbooks.view.ProgressBarCircular;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class ChapterActivity extends BaseActivity {
    private Context context;
    /**
     * Read from the CHAPTERS extra. When it is null, onPostExecute only hides the spinner and
     * shows an empty content area.
     */
    PartModel partModel;
    int partPosition;
    boolean isTerm,isTermSubtitle;
    /**
     * Stays null unless isTerm is set, and is passed to the adapter as it is.
     */
    ArrayList<PartModel> partModels;
    ChapterAdapter adapter;

    /**
     * First writes the part name into every input chapter, changing the caller's list. It then
     * groups chapters by their localized chapter name and returns one summary ChapterModel per
     * group, sorted by that name. Each summary copies the fields of its group's first member and
     * keeps the whole group in chapters. For example, input names Algebra, Geometry, Algebra give
     * two entries: Algebra holding 2 chapters, then Geometry holding 1. Empty input gives an empty
     * list.
     */
    final ArrayList<ChapterModel> getNewChapter(ArrayList<ChapterModel> arr){
        for (int i = 0; i < arr.size(); i++) {
            arr.get(i).part_name =partModel.part_name;
        }
        // A LinkedHashMap keeps the input order of chapters inside each group. Only the order of
        // the groups is then changed by the TreeMap.
        Map<String, ArrayList<ChapterModel>> map = new LinkedHashMap<>();
        for (ChapterModel chapter:arr) {
            String termName = Constants.getTermLang(context, chapter.chapter_name_ta, chapter.chapter_name_en);
            if (map.containsKey(termName)) {
                map.get(termName).add(chapter);
            }else{
                ArrayList<ChapterModel> innerList = new ArrayList<>();
                innerList.add(chapter);
                map.put(termName, innerList);
            }
        }

        Map<String, ArrayList<ChapterModel>> treeMap = new TreeMap<>(new Comparator<String>() {

            @Override
            public int compare(String o1, String o2) {
                // Plain String.compareTo orders by character code, so capitals sort before
                // lowercase: "Zoo" comes before "apple".
                return o1.compareTo(o2);
            }
        });

        treeMap.putAll(map);
        ArrayList<ChapterModel> groupedChapters = new ArrayList<>();
        for (Map.Entry<String, ArrayList<ChapterModel>> itr : treeMap.entrySet()) {
            ArrayList<ChapterModel> group = itr.getValue();
            ChapterModel chapterModel = new ChapterModel();
            chapterModel.chapters = group;
            // get(0) cannot fail, because each group is created holding one chapter.
            chapterModel.chapter_name_en = group.get(0).chapter_name_en;
            chapterModel.chapter_name_ta = group.get(0).chapter_name_ta;
            chapterModel.encrypt_id = group.get(0).encrypt_id;
            chapterModel.id = group.get(0).id;
            chapterModel.term_ta = group.get(0).term_ta;
            chapterModel.term_en = group.get(0).term_en;
            chapterModel.part_name = group.get(0).part_name;
            chapterModel.part_name = group.get(0).part_name;
            chapterModel.lang_en = group.get(0).lang_en;
            chapterModel.lang_ta = group.get(0).lang_ta;
            chapterModel.size = group.get(0).size;
            groupedChapters.add(chapterModel);
        }
        return groupedChapters;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapters);
        context = this;
        LinearLayout adbanner = (LinearLayout) findViewById(R.id.adView);
        Admob.requestNewAd(context, adbanner, 0);
        // An empty subtitle hides it. onPostExecute replaces title and subtitle once the part is
        // known.
        setToolbar(getResources().getString(R.string.app_name),"");

        Intent data = getIntent();
        if (data != null) {
            // Defaults to 0 when the extra is absent. It is passed unchanged to the adapter.
            partPosition = data.getIntExtra(Constants.MODULE_NAME, 0);
            isTerm = data.getBooleanExtra(Constants.IS_TERM, false);
            isTermSubtitle = data.getBooleanExtra(Constants.IS_TERM_SUBTITLE, false);
            partModel = (PartModel) getIntent().getSerializableExtra(Constants.CHAPTERS);
            // Starts only after partModel and the flags are read, because the background step uses
            // them.
            new LoadList(context).execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        super.setMenu(menu);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Constants.doScreenRotation(this);
            // adapter is null until LoadList finishes. After that, each resume rebinds the rows.
            if (adapter!=null)
                adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Swaps a spinner for the content area around a background grouping step, then fills the list
     * on the main thread.
     */
    class LoadList extends AsyncTask<Void,Integer,Integer> {
        private ProgressBarCircular progress;
        private Context context;
        private LinearLayout llContent;
        public LoadList(Context context) {
            this.context = context;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Any exception is reported and swallowed, so onPostExecute still runs, with
            // partModels possibly null or partly filled.
            try {
                System.out.println("Chapter Activity doInBackground start");
                if (isTerm) {
                    // Group chapters by term
                    Map<String, ArrayList<ChapterModel>> map = new LinkedHashMap<>();
                    for (ChapterModel chapter:partModel.chapters) {
                        // The key is the term name in the current language, so grouping and sort
                        // order change with the language setting.
                        String termName = Constants.getTermLang(context, chapter.term_ta, chapter.term_en);
                        if (map.containsKey(termName)) {
                            map.get(termName).add(chapter);
                        }else{
                            ArrayList<ChapterModel> innerList = new ArrayList<>();
                            innerList.add(chapter);
                            map.put(termName, innerList);
                        }
                    }

                    Map<String, ArrayList<ChapterModel>> treeMap = new TreeMap<>(new Comparator<String>() {

                        @Override
                        public int compare(String o1, String o2) {
                            return o1.compareTo(o2);
                        }
                    });

                    treeMap.putAll(map);
                    partModels = new ArrayList<>();
                    for (Map.Entry<String, ArrayList<ChapterModel>> itr : treeMap.entrySet()) {
                        PartModel model = new PartModel();
                        String key = itr.getKey();
                        model.part_name = partModel.part_name;
                        // The key is stored in term_en whichever language produced it.
                        model.term_en = key;
                        ArrayList<ChapterModel> group = itr.getValue();
                        for (int i = 0; i < group.size(); i++) {
                            group.get(i).part_name =model.part_name;
                            // Chapters with an empty term name each get their own freshly built
                            // grouped list of the whole group in chapters.
                            if (key.equalsIgnoreCase("")){
                                group.get(i).chapters = getNewChapter(group);
                            }
                        }
                        model.chapters = group;
                        Log.i("chapter_is",key);
                        partModels.add(model);
                    }
                }
            }catch (Exception e){
                Analytic.sendException(e);
            }
            System.out.println("Chapter Activity doInBackground finished");
            // The result is unused; onPostExecute reads shared fields instead.
            return null;
        }

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                // The views are looked up here on the main thread and kept for onPostExecute.
                progress = (ProgressBarCircular) findViewById(R.id.circle_progress_bar);
                llContent = (LinearLayout) findViewById(R.id.llContent);
                progress.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
                System.out.println("Chapter Activity onPreExecute start");
            }catch (Exception e){
                Analytic.sendException(e);
            }
        }

        @Override
        protected void onPostExecute(Integer num) {
            super.onPostExecute(num);
            try {
                System.out.println("Chapter Activity on Post execute called");
                progress.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                if (partModel != null) {
                    Analytic.sendScreenImageName(ChapterActivity.this,getApplication(),partModel.part_name);
                    FastScrollRecyclerView mRecyclerView = (FastScrollRecyclerView) findViewById(R.id.recyclerview);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    String title="";
                    // Uses the first chapter's term, so an empty chapter list throws here. The
                    // catch below reports it and the list gets no adapter.
                    if (isTermSubtitle)
                        title = Constants.getTermLang(context, partModel.chapters.get(0).term_ta, partModel.chapters.get(0).term_en);
                    setToolbar(partModel.part_name,
                            title
                    );
                    // Receives the chapters grouped by name, plus partModels, which is null when
                    // isTerm is false.
                    adapter = new ChapterAdapter(context, ChapterActivity.this.getApplication(), partPosition, getNewChapter(partModel.chapters),null,0,partModels,false);
                    mRecyclerView.setAdapter(adapter);
                }
            }catch (Exception e){
                Analytic.sendException(e);
            }

        }
    }
}

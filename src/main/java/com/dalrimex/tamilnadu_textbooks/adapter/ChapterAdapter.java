/*
 * Shows textbook chapters in a RecyclerView, built either from a flat chapter list or from a list
 * of parts, and gives each chapter row open/download, favourite and delete actions.
 * onBindViewHolder picks the data source, and setInnerRecylerView decides whether a row holds a
 * nested ChapterAdapter (created with fromInner true) or acts as a single chapter row. The action
 * listeners read and write the LocalStore download and favourite lists, then call
 * notifyDataSetChanged and, if present, tabStripInterface.UpdateFav so every row is rebound with
 * fresh labels. A download runs through DownloadCurrentFile: onPreExecute builds a modal progress
 * dialog, doInBackground streams the file to the BookUtil internal path, and onPostExecute records
 * the id in LocalStore. bookFavOrDown selects the screen variant: 2 shows delete buttons, 1
 * confirms before changing a favourite, and 0 is what nested adapters use.
 */
package com.dalrimex.tamilnadu_textbooks.adapter;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.activity.ChapterActivity;
import com.dalrimex.tamilnadu_textbooks.minterface.TabStripInterface;
import com.dalrimex.tamilnadu_textbooks.model.ChapterModel;
import com.dalrimex.tamilnadu_textbooks.model.PartModel;
import com.dalrimex.tamilnadu_textbooks.utility.Admob;
import com.dalrimex.tamilnadu_textbooks.utility.Analytic;
import com.dalrimex.tamilnadu_textbooks.utility.BookUtil;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.dalrimex.tamilnadu_textbooks.utility.LocalStore;
import com.dalrimex.tamilnadu_textbooks.utility.NetWorkUtil;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.dalrimex.tamilnadu_textbooks.viewholder.ChapterViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Implements FastScrollRecyclerView.SectionedAdapter so the fast-scroll bubble can ask
 * getSectionName for a label while the user drags.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterViewHolder> implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * Screen variant flag: nonzero shows the part name on rows, 1 puts a confirmation dialog in
     * front of favourite changes, 2 enables the delete-download button; nested adapters are always
     * built with 0.
     */
    final int bookFavOrDown;
    Context context;
    /**
     * May be null, since nested adapters receive null; every call site checks it before calling
     * UpdateFav.
     */
    TabStripInterface tabStripInterface;
    private ArrayList<ChapterModel> arrChapter;
    private Application application;
    /**
     * True only for the nested adapter created in setInnerRecylerView; it selects the row layout
     * and the branch taken in setInnerRecylerView, and it stops nesting from going deeper than one
     * level.
     */
    private boolean fromInner;
    /**
     * When non-null, rows come from these parts and arrChapter is ignored both for the count and
     * for binding.
     */
    private final ArrayList<PartModel> partModels;
    private final int partPosition;


    /**
     * Keeps the given lists by reference rather than copying them, so a caller's later changes
     * show up on the next bind or notifyDataSetChanged.
     */
    public ChapterAdapter(Context context, Application application, int partPosition, ArrayList<ChapterModel> array, TabStripInterface tabStripInterface, int bookFavOrDown,  ArrayList<PartModel> partModels, boolean fromInner) {
        arrChapter = array;
        this.application = application;
        this.context = context;
        this.partPosition = partPosition;
        this.tabStripInterface = tabStripInterface;
        this.bookFavOrDown = bookFavOrDown;
        this.partModels=partModels;
        this.fromInner=fromInner;

    }

    /**
     * Shows or hides the read/download and favourite buttons together; delete follows the flag
     * only in variant 2 and is forced GONE otherwise, so no other variant can reveal it.
     */
    private void hideOrVisibleIcon(ChapterViewHolder holder, int flag) {
        holder.tvReadDownload.setVisibility(flag);
        holder.tvFav.setVisibility(flag);
        if (bookFavOrDown == 2) {
            holder.tvDelete.setVisibility(flag);
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 parts give 3 rows whatever the size of arrChapter; with no parts the
        // chapter list sets the count.
        return partModels != null ? partModels.size() : arrChapter.size();
    }

    @Override
    public String getSectionName(int position) {
        // One-based label for the fast-scroll bubble, so position 0 shows "1".
        return String.valueOf(position + 1);
    }

    @Override
    public void onBindViewHolder(final ChapterViewHolder holder, final int i) {
        // Stays null for heading rows (a non-empty term other than CBSE) and when term_en is null,
        // so the action wiring at the end of this method is skipped for those rows.
        ChapterModel chapterModel = null;

        if (partModels == null) {
            holder.tvHeadTermName.setVisibility(View.GONE);
            chapterModel = arrChapter.get(i);
            // The formatted id is written into tvID, but both branches below end with tvID hidden.
            final String strID = Constants.getChapteID(chapterModel.id);
            try {
                // Any exception while filling the row is printed and binding goes on, so the icons
                // and the nested list below are still set up.
                BookUtil.setChapterContent(context, holder, chapterModel);
                // Favourite and download screens mix chapters from different parts, so they show
                // the part name; the plain chapter screen hides it.
                if (bookFavOrDown != 0) {
                    holder.tvStdName.setText(chapterModel.part_name);
                    holder.tvStdName.setVisibility(View.VISIBLE);
                    holder.tvID.setText(strID);
                    holder.tvID.setVisibility(View.GONE);
                } else {
                    holder.tvStdName.setVisibility(View.GONE);
                    holder.tvID.setVisibility(View.VISIBLE);
                    holder.tvID.setVisibility(View.GONE);
                }

                if (bookFavOrDown == 2) {
                    holder.tvDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.tvDelete.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Icons are shown first and setInnerRecylerView may hide them again when the chapter
            // has sub-chapters, so this call order matters.
            hideOrVisibleIcon(holder, View.VISIBLE);
            setInnerRecylerView(holder, chapterModel.chapters);
        } else {
            holder.tvHeadTermName.setVisibility(View.GONE);
            // Part rows: an empty term nests the part's chapters, CBSE shows the first chapter as
            // a plain row, and any other term becomes a heading that opens a new screen.
            final PartModel partModel = partModels.get(i);
            holder.tvStdName.setVisibility(View.GONE);
            if (partModel.term_en != null) {
                // Both of the first two branches read chapters.get(0), so a part with such a term
                // must hold at least one chapter or get throws.
                if (partModel.term_en.equalsIgnoreCase("") ) {

                    // The row title comes from the first chapter, and setInnerRecylerView then
                    // decides between a nested list (more than one chapter) and a single
                    // actionable row.
                    holder.tvChapterName.setText(Constants.getTermLang(context, partModel.chapters.get(0).chapter_name_ta, partModel.chapters.get(0).chapter_name_en));
                    chapterModel = partModel.chapters.get(0);
                    setInnerRecylerView(holder, partModel.chapters);
                } else if(partModel.term_en.equalsIgnoreCase("CBSE")) {
                    // CBSE parts skip nesting entirely: the first chapter is bound directly with
                    // its actions visible.
                    holder.tvChapterName.setText(Constants.getTermLang(context, partModel.chapters.get(0).chapter_name_ta, partModel.chapters.get(0).chapter_name_en));
                    chapterModel = partModel.chapters.get(0);
                    hideOrVisibleIcon(holder, View.VISIBLE);
                    BookUtil.setChapterContent(context, holder, chapterModel);

                }else {
                    // Heading row: only the term name stays visible, and a tap opens
                    // ChapterActivity for this part.
                    holder.tvHeadTermName.setText(partModel.term_en);
                    holder.tvHeadTermName.setVisibility(View.VISIBLE);
                    holder.tvTerm.setVisibility(View.GONE);
                    holder.tvChapterName.setVisibility(View.GONE);
                    holder.tvLang.setVisibility(View.GONE);
                    hideOrVisibleIcon(holder, View.GONE);
                    holder.tvSize.setVisibility(View.GONE);
                    holder.mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ChapterActivity.class);
                            intent.putExtra(Constants.CHAPTERS, partModel);
                            intent.putExtra(Constants.IS_TERM_SUBTITLE, true);
                            // Passes the adapter position captured at bind time, not a module id.
                            intent.putExtra(Constants.MODULE_NAME, i);
                            context.startActivity(intent);

                        }
                    });
                }
            }


        }

        // Everything below wires the actions of a single chapter and runs only when one of the
        // branches above picked a chapterModel.
        if (chapterModel != null) {
            final ChapterModel finalChapterModel = chapterModel;
            holder.tvReadDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's current label is the state: the download label starts a
                    // download, and any other label means the file is already recorded and should
                    // be opened.
                    if (holder.tvReadDownload.getText().toString().equalsIgnoreCase(context.getString(R.string.action_download))) {
                        if (NetWorkUtil.checkNetworkStatus(context)) {
                            new DownloadCurrentFile(context, finalChapterModel).execute();
                        } else {
                            Constants.setToast(context, "Unable to connect to Internet! Please Check Internet");
                        }
                    } else {
                        // Opening needs the file on disk; if LocalStore lists it but the file is
                        // gone, the user is told to delete and download it again.
                        String strDst = BookUtil.getBookPathInternal(context, finalChapterModel);
                        File direct = new File(strDst);
                        if (direct.exists()) {
                            Uri path = Uri.fromFile(direct);
                            String chapterName=  Constants.getTermLang(context, finalChapterModel.chapter_name_ta, finalChapterModel.chapter_name_en);
                            BookUtil.openPdf(context, chapterName, path);
                        } else {
                            Toast.makeText(context, "File Not Exists. Please delete and download again.", Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });

            // Scans the whole downloaded-id list case-insensitively on every bind; the result only
            // picks the button label.
            ArrayList<String> arrDownload = LocalStore.getAllDownLoadedBook(context);
            boolean isDownloaded = false;
            for (int k = 0; k < arrDownload.size(); k++) {
                if (arrDownload.get(k).equalsIgnoreCase(chapterModel.id)) {
                    isDownloaded = true;
                    break;
                }
            }

            if (isDownloaded) {
                holder.tvReadDownload.setText(context.getString(R.string.action_open));
            } else {
                holder.tvReadDownload.setText(context.getString(R.string.action_download));
            }

            // The same scan over favourite ids picks the favourite button's label.
            boolean isFav = false;
            ArrayList<String> arrFav = LocalStore.getAllFavBook(context);
            for (int k = 0; k < arrFav.size(); k++) {
                if (arrFav.get(k).equalsIgnoreCase(chapterModel.id)) {
                    isFav = true;
                    break;
                }
            }

            if (isFav) {
                holder.tvFav.setText(context.getResources().getString(R.string.action_fav));
            } else {
                holder.tvFav.setText(context.getResources().getString(R.string.action_un_fav));
            }

            holder.tvFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Variant 1 puts a confirmation dialog in front of the favourite change; other
                    // variants call LocalStore.setFavBook at once.
                    if (bookFavOrDown == 1) {
                        try {


                            final Dialog dialog = new Dialog(context);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.layout_dialog_box);
                            dialog.setCancelable(true);

                            TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
                            tvTitle.setText("Confirm");

                            TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
                            tvMessage.setText("Are you sure want to delete " + Constants.getTermLang(context, finalChapterModel.chapter_name_ta, finalChapterModel.chapter_name_en) + " from Favourites?");
                            final TextView btn_no = (TextView) dialog.findViewById(R.id.btn_no);
                            final TextView btn_yes = (TextView) dialog.findViewById(R.id.btn_yes);
                            btn_no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            btn_yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LocalStore.setFavBook(context, finalChapterModel.id);
                                    // Rebinding every row makes each one re-read LocalStore, so
                                    // labels and list contents reflect the change.
                                    notifyDataSetChanged();
                                    if (tabStripInterface != null) {
                                        tabStripInterface.UpdateFav();
                                    }
                                    dialog.dismiss();
                                }
                            });

                            // Starts from the dialog window's current attributes so that only
                            // width and height change, giving a full-width dialog.
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.copyFrom(dialog.getWindow().getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                            dialog.show();
                            dialog.getWindow().setAttributes(lp);


                        } catch (Exception e) {
                            // Failures while building the dialog are reported through Analytic
                            // instead of crashing the click handler.
                            Analytic.sendException(e);
                        }

                    } else {
                        LocalStore.setFavBook(context, finalChapterModel.id);
                        notifyDataSetChanged();
                        if (tabStripInterface != null) {
                            tabStripInterface.UpdateFav();
                        }
                    }

                }
            });

            // Asks for confirmation, then removes the local file and passes the id to
            // LocalStore.setDownloadedBook, the same call that records a finished download.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.layout_dialog_box);
                        dialog.setCancelable(true);

                        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
                        tvTitle.setText("Confirm");

                        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
                        tvMessage.setText("Are you sure want to delete " + Constants.getTermLang(context, finalChapterModel.chapter_name_ta, finalChapterModel.chapter_name_en) + " from Downloaded?");
                        final TextView btn_no = (TextView) dialog.findViewById(R.id.btn_no);
                        final TextView btn_yes = (TextView) dialog.findViewById(R.id.btn_yes);
                        btn_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btn_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String strDst = BookUtil.getBookPathInternal(context, finalChapterModel);
                                File file = new File(strDst);
                                // The file is deleted only if present, so a file already removed
                                // from disk still lets the stored entry be updated.
                                if (file.exists()) {
                                    file.delete();
                                }
                                LocalStore.setDownloadedBook(context, finalChapterModel.id);
                                notifyDataSetChanged();
                                if (tabStripInterface != null) {
                                    tabStripInterface.UpdateFav();
                                }
                                dialog.dismiss();
                            }
                        });

                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                        dialog.show();
                        dialog.getWindow().setAttributes(lp);


                    } catch (Exception e) {
                        Analytic.sendException(e);
                    }

                }
            });
        }


    }


    /**
     * On the outer adapter, a row with more than one chapter becomes a header over a nested list;
     * otherwise it acts as a single chapter row. For example, a part with 3 chapters gets a nested
     * adapter of 3 rows while its own buttons, size, term and language are hidden; with 1 chapter
     * the nested list is hidden and the buttons show.
     */
    private void setInnerRecylerView(ChapterViewHolder holder, ArrayList<ChapterModel> chapterModels) {
        if (!fromInner) {
            if (chapterModels != null && chapterModels.size() > 1) {
                // Nested adapter: variant 0, no tab callback, no parts, and fromInner true, so its
                // own rows never nest again.
                ChapterAdapter chapterAdapter = new ChapterAdapter(context, application, partPosition, chapterModels, null, 0,null,true);
                holder.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                holder.rv.setVisibility(View.VISIBLE);
                holder.rv.setAdapter(chapterAdapter);
                holder.tvChapterName.setVisibility(View.VISIBLE);
                holder.tvTerm.setVisibility(View.GONE);
                hideOrVisibleIcon(holder,View.GONE);
                holder.tvSize.setVisibility(View.GONE);
                holder.tvLang.setVisibility(View.GONE);
            } else {
                holder.rv.setVisibility(View.GONE);
                hideOrVisibleIcon(holder, View.VISIBLE);
                holder.tvChapterName.setVisibility(View.VISIBLE);
                holder.tvSize.setVisibility(View.VISIBLE);
                // Language is made visible only when its label holds text.
                if (!holder.tvLang.getText().toString().equalsIgnoreCase("")) {
                    holder.tvLang.setVisibility(View.VISIBLE);
                }
                // Term text is shown only on favourite/download screens and only when it is
                // non-empty.
                if (bookFavOrDown != 0) {
                    if (holder.tvTerm.getText().toString().equalsIgnoreCase("")) {
                        holder.tvTerm.setVisibility(View.GONE);
                    } else {
                        holder.tvTerm.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tvTerm.setVisibility(View.GONE);
                }
            }
        } else  {
            // Rows inside a nested list hide the chapter name and show size, language and buttons.
            holder.tvChapterName.setVisibility(View.GONE);
            holder.tvSize.setVisibility(View.VISIBLE);
            if (!holder.tvLang.getText().toString().equalsIgnoreCase("")) {
                holder.tvLang.setVisibility(View.VISIBLE);
            }
            holder.tvTerm.setVisibility(View.GONE);
            holder.rv.setVisibility(View.VISIBLE);
            hideOrVisibleIcon(holder, View.VISIBLE);
        }
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Nested rows and outer rows inflate different layouts; both must provide every view the
        // holder reads, including rv.
        if(fromInner) {
            itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.row_chapter, parent, false);
        }else {
            itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.row_chapter_recycler, parent, false);
        }
        return new ChapterViewHolder(itemView);

    }

    /**
     * Background download of one chapter. The result string is "Success", an error description, or
     * null when the loop stops on cancellation, and onPostExecute branches on it.
     */
    class DownloadCurrentFile extends AsyncTask<String, Integer, String> {

        final Context context;
        String strPercent = "Downloading in Progress...";
        AsyncTask<String, Integer, String> downloadTask;
        private TextView tvPercent;
        ChapterModel chapterModel;
        Button btnOpen;
        private Button btnCancel;
        private ProgressBar mProgressDialog;
        Dialog dialog;
        private long lastDownload;

        public DownloadCurrentFile(Context context, ChapterModel chapterModel) {
            this.chapterModel = chapterModel;
            // Keeps a reference to itself so the dialog's cancel listener can cancel this task.
            downloadTask = this;
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try {
                // The request URL is DOWNLOAD_URL followed by the chapter's encrypt_id and
                // "&export=download"; the execute arguments are not used.
                URL url = new URL(Constants.DOWNLOAD_URL + chapterModel.encrypt_id + "&export=download");
                connection = (HttpURLConnection) url.openConnection();

                connection.setRequestProperty("Connection", "close");

                connection.setDoOutput(false);
                connection.connect();

                // Any status other than 200 returns the status text, which onPostExecute treats as
                // a failure and offers a retry.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                long total = 0, count;
                // getContentLength gives -1 when the server sends no length; the chapter's stored
                // size is then parsed instead, and a non-numeric size throws and is returned as a
                // failure string by the catch below.
                long fileLength = connection.getContentLength();

                if (fileLength < 0) {
                    fileLength = Long.parseLong(chapterModel.size);
                }

                // download the file
                input = connection.getInputStream();

                // Writes straight to the final internal path, so a failed or cancelled download
                // leaves a partial file there until something deletes it.
                output = new FileOutputStream(BookUtil.getBookPathInternal(context, chapterModel));

                byte data[] = new byte[1024];

                while ((count = input.read(data)) != -1) {
                    // Checked once per 1024-byte chunk, so a cancel takes effect after the current
                    // read returns.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;

                    // A length of 0 skips progress to avoid dividing by zero. Long arithmetic
                    // keeps total*100 from overflowing: 512000 of 1024000 bytes gives
                    // 51200000/1024000 = 50 %.
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, (int) count);
                }

            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            } finally {
                // Streams are closed before the connection is disconnected, and a close error is
                // only printed.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (connection != null) {
                    connection.disconnect();
                }
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {

            // If onPreExecute failed, the dialog views are still null here; the catch absorbs that
            // so no error escapes to the UI thread.
            try {
                if (result != null) {

                    // Success refreshes storage for the new file, switches the button to "Open",
                    // allows dismissing the dialog, records the id in LocalStore and rebinds the
                    // list so the row's label becomes open.
                    if (result.equalsIgnoreCase("Success")) {
                        String strDst = BookUtil.getBookPathInternal(context, chapterModel);
                        File storageFile = new File(strDst);
                        Constants.refreshStorage(context, storageFile);
                        Constants.setToast(context, "Downloaded Successfully");
                        tvPercent.setText("Downloaded Successfully");
                        btnOpen.setText("Open");
                        dialog.setCancelable(true);
                        LocalStore.setDownloadedBook(context, chapterModel.id);
                        ChapterAdapter.this.notifyDataSetChanged();
                        if (tabStripInterface != null) {
                            tabStripInterface.UpdateFav();
                        }
                        btnCancel.setEnabled(true);
                    } else {
                        // Any other result leaves the file unrecorded and turns the button into
                        // "Retry", which the btnOpen listener handles by starting a fresh task.
                        btnCancel.setEnabled(true);
                        Constants.setToast(context, "Download Failed Please Retry");
                        btnOpen.setText("Retry");
                    }
                } else {
                    Constants.setToast(context, "Download Canceled");
                }

                super.onPostExecute(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            try {
                // The dialog is not cancellable while downloading, so it closes only through its
                // buttons; success makes it cancellable again.
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_download_dialog);
                dialog.setCancelable(false);
                dialog.setTitle("Downloading File");
                LayoutInflater.from(context).
                        inflate(R.layout.layout_download_dialog, null, false);
                TextView tvName = (TextView) dialog.findViewById(R.id.tvName);
                TextView tvLang = (TextView) dialog.findViewById(R.id.tvLang);

                // Name and language lines are shown only when the English field is non-empty, and
                // the text shown comes from Constants.getTermLang.
                if (chapterModel.chapter_name_en != null && !chapterModel.chapter_name_en.equalsIgnoreCase("")) {
                    tvName.setText(Constants.getTermLang(context, chapterModel.chapter_name_ta, chapterModel.chapter_name_en));
                    tvName.setVisibility(View.VISIBLE);
                } else {
                    tvName.setVisibility(View.GONE);
                }
                if (chapterModel.lang_en != null && !chapterModel.lang_en.equalsIgnoreCase("")) {
                    tvLang.setText(Constants.getTermLang(context, chapterModel.lang_ta, chapterModel.lang_en));
                    tvLang.setVisibility(View.VISIBLE);
                } else {
                    tvLang.setVisibility(View.GONE);
                }

                LinearLayout adLayout = (LinearLayout) dialog.findViewById(R.id.adLayout);
                // Requests an ad into the dialog's ad container while the download runs.
                Admob.requestNewAd(context, adLayout, 1);

                tvPercent = (TextView) dialog.findViewById(R.id.tvPercent);
                btnOpen = (Button) dialog.findViewById(R.id.btn_yes);
                btnCancel = (Button) dialog.findViewById(R.id.btn_no);

                // btnOpen's label drives both listeners: "Wait..." while downloading, "Open" after
                // success, "Retry" after failure.
                btnOpen.setText("Wait...");
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Before success, cancel stops the task with interruption, deletes
                        // whatever was written so far and closes the dialog; after success it only
                        // closes the dialog.
                        if (!btnOpen.getText().toString().equalsIgnoreCase("Open")) {
                            downloadTask.cancel(true);
                            Constants.setToast(context, "Download Canceled...");
                            File file = new File(BookUtil.getBookPathInternal(context, chapterModel));
                            if (file.delete()) {
                                String strDst = BookUtil.getBookPathInternal(context, chapterModel);
                            }
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                btnOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // These label checks are case-sensitive; the Retry case starts a new
                            // task, which shows its own dialog, and closes this one.
                            if (btnOpen.getText().equals("Open")) {
                                String strDst = BookUtil.getBookPathInternal(context, chapterModel);
                                Uri path = Uri.fromFile(new File(strDst));
                                String chapterName=  Constants.getTermLang(context, chapterModel.chapter_name_ta, chapterModel.chapter_name_en);
                                BookUtil.openPdf(context, chapterName, path);
                            } else if (btnOpen.getText().equals("Wait...")) {
                                Log.i("Downloding", "Not Completed");
                            } else {
                                new DownloadCurrentFile(context, chapterModel).execute();
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                mProgressDialog = (ProgressBar) dialog.findViewById(R.id.progress_bar);
                // A determinate 0–100 bar, matching the percentages published from doInBackground.
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMax(100);

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                dialog.show();
                dialog.getWindow().setAttributes(lp);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            try {
                super.onProgressUpdate(progress);
                tvPercent.setText(strPercent + " " + progress[0] + " %");
                mProgressDialog.setProgress(progress[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}

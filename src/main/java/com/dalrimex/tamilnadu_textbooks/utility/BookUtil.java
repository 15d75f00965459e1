/*
 * Static helpers for the textbook catalogue and chapter files. getBookContent parses the bundled
 * "book.json" asset once and caches it. getAndSetValue, getChapters and
 * getViewPagerSelectedPosition all build on that cached list of parts and chapters. Other helpers
 * build storage paths for chapter PDFs, format sizes, convert HTML, launch MuPDFActivity, and fill
 * a ChapterViewHolder. Callers share the cached lists, so changes one caller makes to those models
 * are seen by every later caller.
 */
package com.dalrimex.tamilnadu_textbooks.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.artifex.mupdflib.MuPDFActivity;
import com.google.gson.Gson;
import com.dalrimex.tamilnadu_textbooks.minterface.TabStripInterface;
import com.dalrimex.tamilnadu_textbooks.model.BookModel;
import com.dalrimex.tamilnadu_textbooks.model.ChapterModel;
import com.dalrimex.tamilnadu_textbooks.model.PartModel;
import com.dalrimex.tamilnadu_textbooks.viewholder.ChapterViewHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jsoup.Jsoup;

public class BookUtil {

    /**
     * Lazily filled by getBookContent and kept for the life of the process; it is never reset to
     * null.
     */
    private static ArrayList<PartModel> arrBookContent = null;
    /**
     * Lazily filled by getChapters with copies of the chapters in arrBookContent, numbered by
     * position.
     */
    private static ArrayList<ChapterModel> arrChapter = null;

    /**
     * Returns the chapters whose ids appear in the LocalStore list chosen by tabType, grouped in
     * part order, and sets the tab title count to match.
     */
    public static ArrayList<ChapterModel> getAndSetValue(Context context, TabStripInterface act, int tabType) {
        ArrayList<PartModel> bookList = new ArrayList<>();
        ArrayList<String> selectedChapters = new ArrayList<>();
        // Any tabType other than 1 or 2 keeps the empty list, so the method returns an empty
        // result with a count of 0.
        if (tabType == 1) {
            selectedChapters = LocalStore.getAllFavBook(context);
        } else if (tabType == 2) {
            selectedChapters = LocalStore.getAllDownLoadedBook(context);
        }
        if (selectedChapters.size() > 0) {
            // These are the cached models, so the part and number fields set below stay on the
            // shared objects.
            ArrayList<PartModel> list = BookUtil.getBookContent(context);
            for (int mainpos = 0; mainpos < list.size(); mainpos++) {
                ArrayList<ChapterModel> chapters = list.get(mainpos).chapters;
                ArrayList<ChapterModel> filterChapters = new ArrayList<>();
                boolean isAdded = false;
                // Within a part, matches follow the order of selectedChapters, not the book order;
                // an id listed twice is added twice.
                for (int fInd = 0; fInd < selectedChapters.size(); fInd++) {
                    for (int subPos = 0; subPos < chapters.size(); subPos++) {
                        if (selectedChapters.get(fInd).equalsIgnoreCase(chapters.get(subPos).id)) {
                            // Numbers are 1-based positions in the book: the third chapter of the
                            // first part gets part_num 1 and chapter_num 3.
                            chapters.get(subPos).part = list.get(mainpos).part;
                            chapters.get(subPos).part_num = mainpos + 1;
                            chapters.get(subPos).chapter_num = subPos + 1;
                            chapters.get(subPos).part_name = list.get(mainpos).part_name;
                            filterChapters.add(chapters.get(subPos));
                            isAdded = true;
                            // Stops at the first chapter with this id, so a duplicate id later in
                            // the same part is not matched.
                            break;
                        }
                    }
                }
                // Parts with no matching chapter are left out, so empty groups never reach the
                // flattened result.
                if (isAdded) {
                    PartModel model = new PartModel();
                    model.chapters = filterChapters;
                    model.part_name = list.get(mainpos).part_name;
                    model.part = list.get(mainpos).part;
                    bookList.add(model);
                }
            }

            ArrayList<ChapterModel> arrDownloadBook = new ArrayList<>();
            for (int ind = 0; ind < bookList.size(); ind++) {
                arrDownloadBook.addAll(bookList.get(ind).chapters);
            }
            // The count is the number of chapters after flattening, including duplicates from a
            // repeated selected id.
            Constants.setTabTitle(act, tabType, arrDownloadBook.size());

            return arrDownloadBook;
        } else {
            Constants.setTabTitle(act, tabType, 0);
            return new ArrayList<>();
        }
    }

    public static ArrayList<PartModel> getBookContent(Context context) {
        // The asset is read and parsed only on the first call; later calls skip the file and the
        // parse.
        if (arrBookContent == null) {
            String jsonObject = getTextString(context, "book.json");
            // The asset text goes through Constants.doDecryption before Gson parses it into a
            // BookModel.
            jsonObject = Constants.doDecryption(jsonObject);
            Gson gson = new Gson();
            arrBookContent = gson.fromJson(jsonObject, BookModel.class).result;
        }
        return arrBookContent;
    }

    public static String getBookPath(Context context, String folderName) {
        File file;
        // Uses app-specific external storage when it is mounted and internal storage otherwise; in
        // both cases the folder is created if it is missing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = context.getExternalFilesDir(null);
        } else {
            file = context.getFilesDir();
        }
        File file1 = new File(file, folderName);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        return file1.getAbsolutePath();
    }

    public static String getBookPathInternal(Context context, ChapterModel model) {
        File file;
        file = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so this falls back
        // to internal storage.
        if (file == null)
            file = context.getFilesDir();
        File file1 = new File(file.getAbsolutePath() + "/" + model.part_name + "/");
        if (!file1.exists()) {
            file1.mkdirs();
        }

        // For part_name "Part1" and id "abc", the result is "<base>/Part1/abc.pdf". The part
        // folder is created first, but the file itself is not.
        return file1.getAbsolutePath() + "/" + model.id + ".pdf";
    }

    public static ArrayList<ChapterModel> getChapters(Context context) {
        ArrayList<PartModel> bookModels = getBookContent(context);
        // getBookContent runs on every call, but its result is used only while this cache is being
        // built.
        if (arrChapter == null) {
            arrChapter = new ArrayList<>();
            for (int i = 0; i < bookModels.size(); i++) {
                PartModel partModel = bookModels.get(i);
                for (int ind = 0; ind < partModel.chapters.size(); ind++) {
                    ChapterModel model = partModel.chapters.get(ind);
                    // Copies the fields into a new model, so the numbers set here do not change
                    // the shared chapter objects in arrBookContent.
                    ChapterModel chapterModel = new ChapterModel();
                    chapterModel.chapter_num = ind + 1;
                    chapterModel.chapter_name_ta = model.chapter_name_ta;
                    chapterModel.chapter_name_en = model.chapter_name_en;
                    chapterModel.id = model.id;
                    chapterModel.encrypt_id = model.encrypt_id;
                    chapterModel.size = model.size;
                    chapterModel.term_ta = model.term_ta;
                    chapterModel.term_en = model.term_en;
                    chapterModel.lang_ta = model.lang_ta;
                    chapterModel.lang_en = model.lang_en;
                    chapterModel.chapter_name_en = model.chapter_name_en;
                    chapterModel.content_found = model.content_found;
                    chapterModel.search_text = model.search_text;
                    chapterModel.content = model.content;
                    chapterModel.part = partModel.part;
                    chapterModel.part_num = i + 1;
                    // A null part_name leaves the field at the default set by ChapterModel.
                    if (partModel.part_name != null) {
                        chapterModel.part_name = partModel.part_name;
                    }
                    chapterModel.url = model.url;
                    chapterModel.singer_details = model.singer_details;
                    arrChapter.add(chapterModel);
                }
            }
        }
        return arrChapter;
    }

    public static String getFileSize(long size) {
        // Zero and negative sizes give "0" with no unit.
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is floor(log base 1024 of size). For 1536, log10(1536)/log10(1024) is
        // about 1.06, which gives index 1, and 1536/1024 is shown as "1.5 KB". For 500 the index
        // is 0, giving "500 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String getTextString(Context ctx, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = ctx.getAssets();
            InputStream is = am.open(fileName);
            BufferedReader r = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            // readLine drops line terminators, so the lines are joined with no separators. This
            // works for the single-value asset this class reads.
            while ((line = r.readLine()) != null) {
                sb.append(line);
            }
            r.close();
        } catch (Exception e) {
            // Any failure is reported to Analytic, and the text read so far is returned, which may
            // be empty.
            Analytic.sendException(e);
        }
        return sb.toString();
    }

    /**
     * Maps a part index and a chapter index within that part to one flat index over all chapters
     * in book order.
     */
    public static int getViewPagerSelectedPosition(Context context, int PartPosition, int SubPosition) {
        int selVPPos = 0;
        ArrayList<PartModel> mainModels = BookUtil.getBookContent(context);
        ArrayList<ChapterModel> models = new ArrayList<>();
        for (int mInd = 0; mInd < mainModels.size(); mInd++) {
            for (int subInd = 0; subInd < mainModels.get(mInd).chapters.size(); subInd++) {
                models.add(mainModels.get(mInd).chapters.get(subInd));
                if ((PartPosition == mInd) && (SubPosition == subInd)) {
                    // With parts of 3 and 4 chapters, PartPosition 1 and SubPosition 2 give 3 + 3
                    // models, so the result is 5.
                    selVPPos = models.size() - 1;
                    break;
                }
            }
        }
        // If no pair matches, the result is 0, the first page.
        return selVPPos;
    }

    public static String html2text(String html) {
        // An empty base URI is passed; text() returns only the visible text, with whitespace
        // normalized.
        return Jsoup.parse(html, "").text();
    }

    public static void openPdf(Context context, String docName, Uri uri) {
        try {
            //set pdfViewMode
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Writes "prefKeyLanguage" = "en" to the default preferences before the viewer starts,
            // overwriting any earlier value.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String pdfViewMode = "en";
            editor.putString("prefKeyLanguage", pdfViewMode);
            editor.apply();

            // The PDF is opened in MuPDFActivity through an explicit intent; the extras are flags
            // and the display name for that activity.
            Intent intent = new Intent(context, MuPDFActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.putExtra("linkhighlight", true);
            intent.putExtra("idleenabled", true);
            intent.putExtra("docname", docName);
            intent.putExtra("fromApp", true);
            context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // Only this exception shows a message to the user; other failures are only printed to
            // the log.
            Constants.setToast(context, "No Application Available to View PDF");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setChapterContent(Context context, ChapterViewHolder holder, ChapterModel model) {
        // Every row hides itself when its English value is null or empty; Constants.getTermLang
        // chooses between the Tamil and English text.
        if (holder.tvChapterName != null) {
            if (model.chapter_name_en != null && model.chapter_name_en.length() > 0) {
                holder.tvChapterName.setText(Constants.getTermLang(context, model.chapter_name_ta, model.chapter_name_en));
                holder.tvChapterName.setVisibility(View.VISIBLE);
            } else {
                holder.tvChapterName.setVisibility(View.GONE);
            }
        }
        if (holder.tvSize != null) {
            if (model.size != null && !model.size.equalsIgnoreCase("")) {
                // A size string that is not numeric makes Long.parseLong throw
                // NumberFormatException, and nothing here catches it.
                holder.tvSize.setText(BookUtil.getFileSize(Long.parseLong(model.size)));
                holder.tvSize.setVisibility(View.VISIBLE);
            } else {
                holder.tvSize.setVisibility(View.GONE);
            }
        }
        if (holder.tvTerm != null) {
            if (model.term_en != null && !model.term_en.equalsIgnoreCase("")) {
                holder.tvTerm.setText(Constants.getTermLang(context, model.term_ta, model.term_en));
                holder.tvTerm.setVisibility(View.VISIBLE);
            } else {
                holder.tvTerm.setVisibility(View.GONE);
            }
        }
        if (holder.tvLang != null) {
            if (model.lang_en != null && !model.lang_en.equalsIgnoreCase("")) {
                holder.tvLang.setText(Constants.getTermLang(context, model.lang_ta, model.lang_en));
                holder.tvLang.setVisibility(View.VISIBLE);
            } else {
                holder.tvLang.setVisibility(View.GONE);
            }
        }
    }

    public static void setTVText(TextView tvSong, String songDetails) {
        // On Android N and later, the flags make div and paragraph ends produce line breaks; older
        // versions use the single-argument fromHtml.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvSong.setText(Html.fromHtml(songDetails, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        } else {
            tvSong.setText(Html.fromHtml(songDetails));
        }
    }
}

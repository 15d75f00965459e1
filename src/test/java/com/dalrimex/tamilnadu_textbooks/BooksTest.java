/*
 * Serves a fixed PDF for one book id from an HttpServer on the loopback address, answers 404 for
 * any other id, and points Constants.DOWNLOAD_URL at it, which AppTest restores after each test.
 * The tests drive the Tamil and English rows of Std10 Mathematics, and one Std12 book, through
 * download, open, cancel, offline and delete, checking dialogs, toasts, the file under the
 * external files folder, the downloaded flag in LocalStore and the viewer intent.
 */
package com.dalrimex.tamilnadu_textbooks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.artifex.mupdflib.MuPDFActivity;
import com.dalrimex.tamilnadu_textbooks.activity.MainActivity;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.dalrimex.tamilnadu_textbooks.utility.LocalStore;
import com.dalrimex.tamilnadu_textbooks.viewholder.ChapterViewHolder;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Download, open and delete a book, against a server on the loopback address. */
public class BooksTest extends AppTest {
    /** The book the server has: Std10 Mathematics, Tamil medium (id 2_1). */
    private static final String SERVED_ID = "bk05x7q";
    /**
     * The served body; the saved file must match it byte for byte.
     */
    private static final byte[] PDF = "%PDF-1.4 a small book".getBytes(StandardCharsets.US_ASCII);
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/uc", exchange -> {
            // The query must start with the served id followed by "&", so the request has to carry
            // a further parameter after the id, and an id that merely begins with SERVED_ID isn't
            // matched.
            boolean served = exchange.getRequestURI().getQuery().startsWith("id=" + SERVED_ID + "&");
            // A length of -1 sends no body, which the 404 needs none of.
            exchange.sendResponseHeaders(served ? 200 : 404, served ? PDF.length : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                if (served) {
                    body.write(PDF);
                }
            }
        });
        server.start();
        // The URL ends at "?id=", so the app appends the book's key straight after it.
        Constants.DOWNLOAD_URL = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/uc?id=";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadSavesTheBookAndTheRowOpensIt() throws Exception {
        ChapterViewHolder row = mediumRow(0);
        row.tvReadDownload.performClick();
        // The dialog is taken before idle, while the download's posted results are still pending.
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        assertEquals("Downloaded Successfully", text(dialog, R.id.tvPercent));
        assertEquals("Open", text(dialog, R.id.btn_yes));
        // The book is saved as standard/id.pdf under the app's external files folder, here
        // Std10/2_1.pdf.
        File book = bookFile("Std10", "2_1");
        assertArrayEquals(PDF, Files.readAllBytes(book.toPath()));
        assertTrue(LocalStore.isDownloadedBook(app(), "2_1"));

        dialog.findViewById(R.id.btn_yes).performClick();
        assertViewerOpened(book, "Mathematics");

        // The row is taken again from a freshly opened list, whose button now reads Open and
        // starts the viewer directly.
        row = mediumRow(0);
        assertEquals("Open", row.tvReadDownload.getText().toString());
        row.tvReadDownload.performClick();
        assertViewerOpened(book, "Mathematics");

        MainActivity main = startMain();
        assertEquals("Downloaded (1)", MainScreenTest.tabTitle(main, 2));
    }

    @Test
    public void failedDownloadOffersRetryAndRecordsNothing() {
        // Medium 1 is book 2_2, for which the server answers 404.
        mediumRow(1).tvReadDownload.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        assertEquals("Download Failed Please Retry", ShadowToast.getTextOfLatestToast());
        assertEquals("Retry", text(dialog, R.id.btn_yes));
        assertFalse(LocalStore.isDownloadedBook(app(), "2_2"));

        // Retry closes the failed dialog and a new one takes its place.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
    }

    @Test
    public void cancelRemovesThePartialFile() {
        mediumRow(0).tvReadDownload.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The target file already exists right after the click, before the main thread has run
        // anything posted.
        assertTrue(bookFile("Std10", "2_1").exists());
        // Cancel is pressed before idle; afterwards the file is gone, no flag is set and the
        // dialog is closed.
        dialog.findViewById(R.id.btn_no).performClick();
        idle();
        assertFalse(bookFile("Std10", "2_1").exists());
        assertFalse(LocalStore.isDownloadedBook(app(), "2_1"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutNetworkNothingStarts() {
        // The row is looked up before the network is cut, so the list itself builds normally.
        ChapterViewHolder row = mediumRow(0);
        ConnectivityManager networks = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : networks.getAllNetworkInfo()) {
            shadowOf(networks).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    network.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        row.tvReadDownload.performClick();
        assertEquals("Unable to connect to Internet! Please Check Internet", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void openingAMissingFileSaysSo() {
        // The flag is set with no file on disk, so the row treats the book as downloaded but finds
        // no file and starts nothing.
        LocalStore.setDownloadedBook(app(), "2_1");
        mediumRow(0).tvReadDownload.performClick();
        assertEquals("File Not Exists. Please delete and download again.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void downloadedPageDeletesAfterConfirming() throws Exception {
        // A Std12 book is written to disk and flagged, so the Downloaded page lists it with its
        // standard.
        File book = bookFile("Std12", "4_10");
        Files.write(book.toPath(), PDF);
        LocalStore.setDownloadedBook(app(), "4_10");
        MainActivity main = startMain();
        assertEquals("Downloaded (1)", MainScreenTest.tabTitle(main, 2));
        RecyclerView list = (RecyclerView) MainScreenTest.page(main, 2).getView().findViewById(R.id.rvHome);
        ChapterViewHolder row = (ChapterViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Std12", row.tvStdName.getText().toString());

        // Delete asks first; Yes removes the file and the flag, drops the count from the tab title
        // and empties the list.
        row.tvDelete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to delete Economic Theory from Downloaded?", text(confirm, R.id.tvMessage));
        confirm.findViewById(R.id.btn_yes).performClick();
        assertFalse(book.exists());
        assertFalse(LocalStore.isDownloadedBook(app(), "4_10"));
        assertEquals("Downloaded", MainScreenTest.tabTitle(main, 2));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The row of a Std10 Mathematics medium: 0 Tamil, 1 English. */
    private static ChapterViewHolder mediumRow(int medium) {
        // openStandard(1) opens the Std10 list; its first row is Mathematics, whose nested list
        // holds one row per medium.
        RecyclerView list = (RecyclerView) MainScreenTest.openStandard(1).findViewById(R.id.recyclerview);
        RecyclerView mediums = ((ChapterViewHolder) list.findViewHolderForAdapterPosition(0)).rv;
        return (ChapterViewHolder) mediums.findViewHolderForAdapterPosition(medium);
    }

    private static File bookFile(String standard, String id) {
        File folder = new File(app().getExternalFilesDir(null), standard);
        // The folder is made here so a test can write a book before the app does.
        folder.mkdirs();
        return new File(folder, id + ".pdf");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The viewer is MuPDFActivity, given the file's URI and the book name as "docname".
     */
    private static void assertViewerOpened(File book, String name) {
        Intent viewer = nextStarted();
        assertEquals(MuPDFActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Uri.fromFile(book), viewer.getData());
        assertEquals(name, viewer.getStringExtra("docname"));
    }
}

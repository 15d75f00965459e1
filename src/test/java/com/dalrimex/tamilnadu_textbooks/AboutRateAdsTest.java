/*
 * Robolectric tests for the About dialog, the share, feedback, other-apps and rate menu items, the
 * rate prompt, the update reminder, analytics logging and ad views. Started intents are read from
 * a queue by nextStarted, with chosen unwrapping a chooser, so each click's intent is checked
 * before the next click adds another.
 */
package com.dalrimex.tamilnadu_textbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.activity.ChapterActivity;
import com.dalrimex.tamilnadu_textbooks.activity.MainActivity;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.dalrimex.tamilnadu_textbooks.utility.LocalStore;
import com.dalrimex.tamilnadu_textbooks.utility.RateThisApp;
import com.google.android.gms.ads.g;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** About, sharing, rate prompt, update reminder, analytics and ads. */
public class AboutRateAdsTest extends AppTest {
    /**
     * The data string that the Rate actions and the update button are expected to start.
     */
    private static final String STORE_PAGE = "market://details?id=com.dalrimex.tamilnadu_textbooks";

    @Test
    public void aboutUsOpensFromDrawerAndMenuWithItsFourButtons() {
        MainActivity main = startMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(38, 0);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) about.findViewById(R.id.tvText)).getText().toString().startsWith("Tamilnadu Textbooks"));
        // Other apps and Rate start a view intent directly, while Feedback and Share go through a
        // chooser, hence chosen() for those two.
        about.findViewById(R.id.btnOtherApp).performClick();
        assertTrue(nextStarted().getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
        about.findViewById(R.id.btnRate).performClick();
        assertEquals(STORE_PAGE, nextStarted().getDataString());
        about.findViewById(R.id.btnFeedback).performClick();
        assertEquals(Intent.ACTION_SEND, chosen().getAction());
        about.findViewById(R.id.btnShare).performClick();
        assertEquals("text/plain", chosen().getType());

        // The menu item shows a new dialog instance, not the one just used.
        shadowOf(main).clickMenuItem(R.id.menu_about_us);
        assertTrue(ShadowDialog.getLatestDialog() != about);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void menuSharesSendsFeedbackAndFallsBackToTheWebStorePage() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_share);
        assertTrue(chosen().getStringExtra(Intent.EXTRA_TEXT).startsWith("I've been using 'Tamilnadu Textbooks'"));
        shadowOf(main).clickMenuItem(R.id.menu_feedback);
        Intent mail = chosen();
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail body carries an information block that begins with the OS line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("---INFORMATION---\nOS : "));
        shadowOf(main).clickMenuItem(R.id.menu_other_app);
        assertTrue(nextStarted().getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        // without a store app, Rate opens the store's web page
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalrimex.tamilnadu_textbooks"));
        // Only the web page intent gets a handler, and checkActivities makes any start without one
        // throw, so the store intent from Rate fails and the web page intent is expected instead.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(app()).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.menu_rate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle runs what the click posted to the main thread before the queue is read.
        idle();
        assertEquals(web.getData(), nextStarted().getData());
    }

    @Test
    public void ratePromptShowsAtFiftyLaunchesOrDaysUntilRated() {
        // Forty-eight launches are counted directly; the test then expects no prompt after the
        // first main-screen start and a prompt after the second.
        for (int launch = 1; launch < 49; launch++) {
            RateThisApp.onStart(app());
        }
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity main = startMain();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        // Later clears the counts, so the check right after sees 0 launches and, with no install
        // time, 0 days.
        prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        ShadowDialog.reset();
        RateThisApp.showRateDialogIfNeeded(app(), main);
        assertNull(ShadowDialog.getLatestDialog());
        // An install time 50 days back is enough to prompt on days alone, with the launch count
        // still 0.
        app().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("rta_install_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(50)).apply();
        RateThisApp.showRateDialogIfNeeded(app(), main);
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Intent.ACTION_SEND, chosen().getAction());
        // Feedback stores nothing; Rate now sets the rated flag, which the final check must
        // respect.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(STORE_PAGE, nextStarted().getDataString());

        // Resetting first means a null latest dialog proves this check showed nothing.
        ShadowDialog.reset();
        RateThisApp.showRateDialogIfNeeded(app(), main);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateReminderShowsOnlyForAnotherStoredVersion() {
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
        LocalStore.setAppVersion(app(), 2);
        startMain();
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) reminder.findViewById(R.id.tvText)).getText().toString().contains("Do you want to update?"));
        reminder.findViewById(R.id.btnUpdate).performClick();
        assertEquals(STORE_PAGE, nextStarted().getDataString());
        reminder.findViewById(R.id.btnLater).performClick();
        assertFalse(reminder.isShowing());
    }

    @Test
    public void analyticsGoToTheStandInsForFlavourOneAndToToastsForZero() {
        MainActivity main = startMain();
        // With FLAVOUR 1, which AppTest restores after each test, screen and event names go to the
        // log under the tag Analytics.
        assertTrue(logged("Analytics", "screen: Home"));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(1, 0);
        assertTrue(logged("Analytics", "event: Navigation Drawer"));
        // Text that isn't a valid catalogue decrypts to null and leaves a report line under the
        // tag FirebaseCrash.
        assertNull(Constants.doDecryption("not a catalogue"));
        assertTrue(logged("FirebaseCrash", "report"));

        // With FLAVOUR 0 the screen name shows as a toast instead.
        Constants.FLAVOUR = 0;
        startMain();
        assertEquals("Home", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerContainersGetTheAdViewAndWatchVideoStaysHidden() {
        ChapterActivity chapters = Robolectric.buildActivity(ChapterActivity.class).setup().get();
        assertTrue(((ViewGroup) chapters.findViewById(R.id.adView)).getChildAt(0) instanceof g);
        MainActivity main = startMain();
        // The watch-video item is in the toolbar menu but not visible.
        assertFalse(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_watch_video).isVisible());
    }

    /** The intent inside the chooser that the app started last. */
    private static Intent chosen() {
        // The chooser must be the next started intent; the intent it offers sits in EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // A prefix match on the message; a tag with no logs gives false.
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Drives the favourite, language, screen rotation and settings choices through real screens and
 * checks both what they show and what LocalStore keeps afterwards. Each test sets choices by
 * tapping views or by calling LocalStore directly, then reads them back through LocalStore getters
 * and view text. Two private helpers carry the shared steps: favouriteRow idles and takes the
 * first row of the list on pager page 1, and chooseFromMenu opens a menu dialog and taps one of
 * its rows. Static helpers of MainScreenTest supply the opened standard screen, the pager pages
 * and the tab titles.
 */
package com.dalrimex.tamilnadu_textbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.activity.ChapterActivity;
import com.dalrimex.tamilnadu_textbooks.activity.MainActivity;
import com.dalrimex.tamilnadu_textbooks.activity.SettingsActivity;
import com.dalrimex.tamilnadu_textbooks.utility.LocalStore;
import com.dalrimex.tamilnadu_textbooks.viewholder.ChapterViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Favourites, language, screen rotation and settings. */
public class ChoicesTest extends AppTest {

    /**
     * Tapping the star on a book row stores its id, and the Favourite tab then counts it. On the
     * favourite page the same tap only asks first: the id stays stored until btn_yes in the
     * confirmation dialog is clicked, after which the tab title loses its count.
     */
    @Test
    public void favouriteButtonTogglesAndFavouritePageConfirmsRemoval() {
        // The standard at Home position 3 opens a chapter list whose first row is Accountancy, and
        // its favourite id is expected to be 4_11.
        RecyclerView list = (RecyclerView) MainScreenTest.openStandard(3).findViewById(R.id.recyclerview);
        ChapterViewHolder accountancy = (ChapterViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("☆ Favourite", accountancy.tvFav.getText().toString());
        accountancy.tvFav.performClick();
        assertEquals(Arrays.asList("4_11"), LocalStore.getAllFavBook(app()));

        // A new main screen is started so that the Favourite page loads the stored id, and the tab
        // title shows the count in brackets.
        MainActivity main = startMain();
        assertEquals("Favourite (1)", MainScreenTest.tabTitle(main, 1));
        ChapterViewHolder row = favouriteRow(main);
        assertEquals("Accountancy", row.tvChapterName.getText().toString());
        assertEquals("Std12", row.tvStdName.getText().toString());
        assertEquals("★ Favourite", row.tvFav.getText().toString());

        row.tvFav.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Checked between the tap and the confirmation, so the dialog alone must remove nothing.
        assertEquals(Arrays.asList("4_11"), LocalStore.getAllFavBook(app()));
        confirm.findViewById(R.id.btn_yes).performClick();
        assertTrue(LocalStore.getAllFavBook(app()).isEmpty());
        assertEquals("Favourite", MainScreenTest.tabTitle(main, 1));
    }

    /**
     * setFavBook and setDownloadedBook act as toggles, and each call with an id already stored
     * removes it. Tracing the loop: 1_1 is added, 1_10 is added, then 1_1 is removed, which must
     * leave 1_10 even though it begins with 1_1.
     */
    @Test
    public void removingAnIdKeepsLongerIdsThatStartWithIt() {
        for (String id : new String[]{"1_1", "1_10", "1_1"}) {
            LocalStore.setFavBook(app(), id);
            LocalStore.setDownloadedBook(app(), id);
        }
        assertEquals(Arrays.asList("1_10"), LocalStore.getAllFavBook(app()));
        assertEquals(Arrays.asList("1_10"), LocalStore.getAllDownLoadedBook(app()));
        // Toggling 1_10 off and 1_1 back on checks the other direction: removing the longer id
        // must leave the shorter one alone.
        LocalStore.setFavBook(app(), "1_10");
        LocalStore.setFavBook(app(), "1_1");
        assertEquals(Arrays.asList("1_1"), LocalStore.getAllFavBook(app()));
    }

    /**
     * Choosing row 1 of the language dialog stores language 1 and relabels the row already on the
     * Favourite page without restarting the screen.
     */
    @Test
    public void languageSwitchesTheLabelsOfTheOpenPages() {
        LocalStore.setFavBook(app(), "4_1");
        MainActivity main = startMain();
        assertEquals("Physics", favouriteRow(main).tvChapterName.getText().toString());
        chooseFromMenu(main, R.id.menu_language, 1);
        assertEquals(1, LocalStore.getLanguage(app()));
        assertEquals("இயற்பியல்", favouriteRow(main).tvChapterName.getText().toString());
        assertEquals("தமிழ்", favouriteRow(main).tvLang.getText().toString());
    }

    /**
     * recreate() rebuilds the activity and its pages before the choice is made, so the relabelling
     * must reach the pages of the new instance.
     */
    @Test
    public void languageSwitchReachesThePagesShownAfterTheScreenIsRecreated() {
        LocalStore.setFavBook(app(), "4_1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        idle();
        chooseFromMenu(main, R.id.menu_language, 1);
        assertEquals("இயற்பியல்", favouriteRow(main).tvChapterName.getText().toString());
    }

    /**
     * Row 2 of the orientation dialog stores rotation 2, which means landscape both for the open
     * main screen and for a ChapterActivity set up afterwards.
     */
    @Test
    public void screenRotationAppliesNowAndOnEveryResume() {
        MainActivity main = startMain();
        chooseFromMenu(main, R.id.menu_screen_orentation, 2);
        assertEquals(2, LocalStore.getScreenRotation(app()));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        ChapterActivity other = Robolectric.buildActivity(ChapterActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, other.getRequestedOrientation());
    }

    /**
     * Settings opens with each spinner on the stored choice, and changing a spinner stores the new
     * value. Rotation index 1 stores 1 and applies portrait to the settings screen itself, and
     * language index 0 stores 0.
     */
    @Test
    public void settingsShowAndStoreBothChoices() {
        LocalStore.setLanguage(app(), 1);
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_setting);
        // Robolectric only records the intent of an activity that is started, so that intent is
        // built into SettingsActivity here.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, nextStarted()).setup().get();
        idle();
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.tvAppName)).getText().toString());
        Spinner language = (Spinner) settings.findViewById(R.id.spLanguage);
        assertEquals("தமிழ்", language.getSelectedItem());
        Spinner rotation = (Spinner) settings.findViewById(R.id.spScreenRotation);
        assertEquals("Auto Rotation", rotation.getSelectedItem());

        rotation.setSelection(1);
        language.setSelection(0);
        idle();
        assertEquals(1, LocalStore.getScreenRotation(app()));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, settings.getRequestedOrientation());
        assertEquals(0, LocalStore.getLanguage(app()));
    }

    /**
     * Idles first so the page has bound its rows, then returns the first row holder of rvHome
     * inside the fragment at pager position 1. It is null when that row is not laid out.
     */
    private static ChapterViewHolder favouriteRow(MainActivity main) {
        idle();
        RecyclerView list = (RecyclerView) MainScreenTest.page(main, 1).getView().findViewById(R.id.rvHome);
        return (ChapterViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    /** Opens a choice dialog from the options menu and taps one of its rows. */
    private static void chooseFromMenu(MainActivity main, int menuItem, int choice) {
        // The dialog that the menu item shows is taken as the latest dialog. performItemClick,
        // with the row index as both position and id, imitates a tap on that row.
        shadowOf(main).clickMenuItem(menuItem);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, choice, choice);
        idle();
    }
}

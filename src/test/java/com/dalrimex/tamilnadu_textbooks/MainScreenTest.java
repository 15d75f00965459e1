/*
 * Covers the path from the splash to the main screen, the pager and drawer that must mirror each
 * other, the Home list of standards and the screens a standard opens. Tests build activities from
 * the intents returned by nextStarted() and idle the looper so lists bind before their rows are
 * read. The static helpers are also used by the other test classes. page finds a pager fragment by
 * the tag FragmentPagerAdapter gives it, homeList and tabTitle build on page, and openStandard
 * chains startMain, a tap on a Home row and the build of the ChapterActivity that tap started.
 */
package com.dalrimex.tamilnadu_textbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.activity.ChapterActivity;
import com.dalrimex.tamilnadu_textbooks.activity.MainActivity;
import com.dalrimex.tamilnadu_textbooks.activity.SplashActivity;
import com.dalrimex.tamilnadu_textbooks.fragment.HomeFragment;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.dalrimex.tamilnadu_textbooks.utility.LocalStore;
import com.dalrimex.tamilnadu_textbooks.view.CircularTextView;
import com.dalrimex.tamilnadu_textbooks.viewholder.ChapterViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Start, main screen, the standards and a standard's books. */
public class MainScreenTest extends AppTest {

    /**
     * Idling 900 ms must start nothing. The further 100 ms reaches one second, at which point
     * MainActivity is started and the splash is finishing.
     */
    @Test
    public void splashOpensMainAfterOneSecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * The drawer, pager and tabs must stay in step whichever one is used. The Favourite tab sits
     * at index 1 and About Us is the fourth drawer entry, with the first entry checked at the
     * start.
     */
    @Test
    public void mainScreenKeepsDrawerAndPagesInStep() {
        MainActivity main = startMain();
        assertEquals("Tamilnadu Textbooks", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.viewpagertab);
        assertEquals("Favourite", ((TextView) tabs.getChildAt(1)).getText().toString());
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertEquals("About Us", drawer.getItem(3).getTitle().toString());
        assertTrue(drawer.getItem(0).isChecked());

        // Runs the drawer item with id 2. The pager must follow to page 2, and the check must move
        // from item 0 to item 2.
        drawer.performIdentifierAction(2, 0);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(drawer.getItem(2).isChecked());
        assertFalse(drawer.getItem(0).isChecked());

        // Tapping tab 1 must move the pager, move the drawer check to item 1 and mark that tab
        // selected.
        tabs.getChildAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(drawer.getItem(1).isChecked());
        assertFalse(drawer.getItem(2).isChecked());
        assertTrue(tabs.getChildAt(1).isSelected());

        // With the drawer open, back must close the drawer rather than finish the screen.
        DrawerLayout drawerLayout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(Gravity.START, false);
        main.onBackPressed();
        idle();
        drawerLayout.computeScroll(); // the frame that ends the closing slide
        idle();
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
    }

    /**
     * The Home list shows five standards, each drawn in a CircularTextView, and the Standard tab
     * title carries the count.
     */
    @Test
    public void homeListsTheStandardsOfTheCatalogue() {
        MainActivity main = startMain();
        RecyclerView home = homeList(main);
        assertEquals(5, home.getAdapter().getItemCount());
        View circle = home.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_partname);
        assertTrue(circle instanceof CircularTextView);
        assertEquals("Std10", ((TextView) circle).getText().toString());
        assertEquals("Standard (5)", tabTitle(main, 0));
    }

    /**
     * In Tamil, standard 1 lists two subjects. A subject with several mediums shows them in its
     * nested rv and hides its own read/download label, and the second medium, English, still
     * offers Download.
     */
    @Test
    public void standardWithoutTermsListsSubjectsWithTheirMediums() {
        LocalStore.setLanguage(app(), 1);
        ChapterActivity chapters = openStandard(1);
        RecyclerView list = (RecyclerView) chapters.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // subjects are sorted by their name in the chosen language: Science comes first in Tamil
        ChapterViewHolder maths = (ChapterViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("கணிதவியல்", maths.tvChapterName.getText().toString());
        assertEquals(View.VISIBLE, maths.rv.getVisibility());
        assertEquals(View.GONE, maths.tvReadDownload.getVisibility());
        assertEquals(2, maths.rv.getAdapter().getItemCount());
        ChapterViewHolder english = (ChapterViewHolder) maths.rv.findViewHolderForAdapterPosition(1);
        assertEquals("ஆங்கிலம்", english.tvLang.getText().toString());
        assertEquals("Download", english.tvReadDownload.getText().toString());
    }

    /**
     * A standard with terms lists three term rows. Tapping one starts ChapterActivity with
     * IS_TERM_SUBTITLE set, and that screen names the term in tvCurrentTab and lists its subjects
     * with their mediums.
     */
    @Test
    public void standardWithTermsListsTermsThatOpenTheirBooks() {
        ChapterActivity chapters = openStandard(0);
        RecyclerView terms = (RecyclerView) chapters.findViewById(R.id.recyclerview);
        assertEquals(3, terms.getAdapter().getItemCount());
        ChapterViewHolder first = (ChapterViewHolder) terms.findViewHolderForAdapterPosition(0);
        assertEquals("First Term", first.tvHeadTermName.getText().toString());
        first.mView.performClick();

        Intent termIntent = nextStarted();
        assertTrue(termIntent.getBooleanExtra(Constants.IS_TERM_SUBTITLE, false));
        ChapterActivity term = Robolectric.buildActivity(ChapterActivity.class, termIntent).setup().get();
        idle();
        assertEquals("First Term", ((TextView) term.findViewById(R.id.tvCurrentTab)).getText().toString());
        RecyclerView books = (RecyclerView) term.findViewById(R.id.recyclerview);
        ChapterViewHolder subject = (ChapterViewHolder) books.findViewHolderForAdapterPosition(0);
        assertEquals("Science & Social Science", subject.tvChapterName.getText().toString());
        assertEquals(2, subject.rv.getAdapter().getItemCount());
    }

    static RecyclerView homeList(MainActivity main) {
        return ((HomeFragment) page(main, 0)).rv;
    }

    /**
     * FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>. This lookup
     * therefore returns null until the pager has added that page.
     */
    static Fragment page(MainActivity main, int position) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    /**
     * Idles first so that any pending change to a tab's text is applied before the text is read.
     */
    static String tabTitle(MainActivity main, int position) {
        idle();
        return ((TextView) ((ViewGroup) main.findViewById(R.id.viewpagertab)).getChildAt(position)).getText().toString();
    }

    /** Taps the circle of a standard on the Home page and opens the screen it starts. */
    static ChapterActivity openStandard(int position) {
        // The tapped row records a ChapterActivity intent. That intent is built into the activity,
        // and the looper is idled so the activity's list has bound rows.
        homeList(startMain()).findViewHolderForAdapterPosition(position).itemView.performClick();
        ChapterActivity chapters = Robolectric.buildActivity(ChapterActivity.class, nextStarted()).setup().get();
        idle();
        return chapters;
    }
}

/*
 * Feeds push messages to MyFirebaseMessagingService and follows each one through its notification
 * to the screen it opens, the stored push history and the token-sharing menu. deliver builds the
 * message extras, runs the service once, checks the latest posted notification and returns the
 * intent saved in its content PendingIntent, which the tests then build into an activity.
 * openNotice instead opens PushNotificationActivity directly, passing a PushNotificationModel
 * under Constants.MODULE_NAME. Activities started by taps are read back through nextStarted(), and
 * chooser intents are unwrapped through EXTRA_INTENT.
 */
package com.dalrimex.tamilnadu_textbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.activity.MainActivity;
import com.dalrimex.tamilnadu_textbooks.activity.PushNotificationActivity;
import com.dalrimex.tamilnadu_textbooks.fcm.MyFirebaseMessagingService;
import com.dalrimex.tamilnadu_textbooks.fcm.PushNotificationModel;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.dalrimex.tamilnadu_textbooks.utility.LocalStore;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Push notices, reading one, their history and the messaging token. */
public class PushTest extends AppTest {

    /**
     * The push_id chooses the target. Id 3 opens MainActivity on the Favourite page, id 5 opens
     * MainActivity, which starts the store page for the package_name extra, and id 7 opens
     * PushNotificationActivity showing the message. After these three deliveries, the stored list
     * holds 3 entries and the notification id reads 3.
     */
    @Test
    public void pushIsStoredAndItsNotificationLeadsToTheRightScreen() {
        Intent favourite = deliver(3, "Exam dates", "Timetable out", "");
        assertEquals(MainActivity.class.getName(), favourite.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, favourite).setup().get();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());

        Intent store = deliver(5, "New app", "Try it", "");
        // The model travels as a Serializable extra under Constants.NOTIFY, with push_id read from
        // the string extra as the int 5.
        assertEquals(5, ((PushNotificationModel) store.getSerializableExtra(Constants.NOTIFY)).push_id);
        Robolectric.buildActivity(MainActivity.class, store).setup();
        assertEquals("market://details?id=com.example.other", nextStarted().getDataString());

        Intent notice = deliver(7, "Results", "Results are out", "http://results.example/list");
        assertEquals(PushNotificationActivity.class.getName(), notice.getComponent().getClassName());
        PushNotificationActivity screen = Robolectric.buildActivity(PushNotificationActivity.class, notice).setup().get();
        assertEquals("Results are out", ((TextView) screen.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(3, LocalStore.getPushList(app()).size());
        assertEquals(3, LocalStore.getNotificationId(app()));
    }

    /**
     * Share goes through a chooser whose wrapped intent carries the title as subject and the
     * message followed by the URL as text. For the PDF link, Open first shows a dialog and only
     * btnDownload starts viewing the URL. For the news link, Open starts ACTION_VIEW on the URL.
     */
    @Test
    public void noticeShowsItsTextAndSharesAndOpensItsLink() {
        PushNotificationActivity screen = openNotice("Syllabus", "New syllabus", "http://tn.example/syllabus.pdf");
        assertEquals("Syllabus", ((TextView) screen.findViewById(R.id.tvMainTitle)).getText().toString());
        assertEquals("http://tn.example/syllabus.pdf", ((TextView) screen.findViewById(R.id.tvURLTxt)).getText().toString());

        screen.findViewById(R.id.llShare).performClick();
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Syllabus", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("New syllabus\nhttp://tn.example/syllabus.pdf"));

        screen.findViewById(R.id.llOpen).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload).performClick();
        assertEquals("http://tn.example/syllabus.pdf", nextStarted().getDataString());

        openNotice("News", "Read more", "http://tn.example/news").findViewById(R.id.llOpen).performClick();
        Intent tab = nextStarted();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("http://tn.example/news", tab.getDataString());
    }

    /**
     * With no stored pushes, tvHistory is visible. Two pushes delivered while the screen is open
     * must hide it and list both, newest first, and tapping a row opens that row's URL.
     */
    @Test
    public void historyListsNewestFirstAndReloadsWhenAPushArrives() {
        PushNotificationActivity screen = openNotice("Only", "One", "");
        View noHistory = screen.findViewById(R.id.tvHistory);
        assertEquals(View.VISIBLE, noHistory.getVisibility());

        deliver(7, "First", "older", "http://tn.example/first");
        deliver(7, "Second", "newer", "http://tn.example/second");
        idle();
        assertEquals(View.GONE, noHistory.getVisibility());
        RecyclerView history = (RecyclerView) screen.findViewById(R.id.rvHome);
        assertEquals(2, history.getAdapter().getItemCount());
        View newest = history.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Second", ((TextView) newest.findViewById(R.id.tv_push_title)).getText().toString());
        newest.performClick();
        assertEquals("http://tn.example/second", nextStarted().getDataString());
    }

    /**
     * The notification menu item is hidden on the first screen and visible on a screen opened
     * after FLAVOUR is set to 0. Its click shares text containing the messaging token on a line of
     * its own.
     */
    @Test
    public void notificationItemSharesTheTokenUnlessFlavourIsOne() {
        assertFalse(notificationItem(openNotice("A", "B", "")).isVisible());
        Constants.FLAVOUR = 0;
        PushNotificationActivity screen = openNotice("A", "B", "");
        assertTrue(notificationItem(screen).isVisible());
        shadowOf(screen).clickMenuItem(R.id.action_notification);
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("\n" + FirebaseInstanceId.getInstance().getToken() + "\n"));
    }

    private static android.view.MenuItem notificationItem(PushNotificationActivity screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notification);
    }

    /** Hands a message to the app's messaging service; returns the intent its notification opens. */
    private static Intent deliver(int pushId, String title, String message, String url) {
        // Every value goes in as a string extra, so push_id is converted with String.valueOf.
        // package_name is fixed to the package that the store link points at.
        Intent push = new Intent().putExtra("push_id", String.valueOf(pushId)).putExtra("main_title", title)
                .putExtra("message", message).putExtra("url", url).putExtra("package_name", "com.example.other");
        // create() followed by one startCommand hands the intent to the service with flags 0 and
        // start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // The last posted notification is taken, so each of several deliveries checks its own
        // notification. Its title must match the pushed title before its saved intent is returned.
        List<Notification> posted = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Notification latest = posted.get(posted.size() - 1);
        assertEquals(title, shadowOf(latest).getContentTitle().toString());
        return shadowOf(latest.contentIntent).getSavedIntent();
    }

    /**
     * push_id is fixed at 7, the id that deliver's callers see routed to this screen.
     */
    private static PushNotificationActivity openNotice(String title, String message, String url) {
        PushNotificationModel model = new PushNotificationModel();
        model.push_id = 7;
        model.main_title = title;
        model.message = message;
        model.url = url;
        Intent intent = new Intent(app(), PushNotificationActivity.class).putExtra(Constants.MODULE_NAME, model);
        PushNotificationActivity screen = Robolectric.buildActivity(PushNotificationActivity.class, intent).setup().get();
        idle();
        return screen;
    }
}

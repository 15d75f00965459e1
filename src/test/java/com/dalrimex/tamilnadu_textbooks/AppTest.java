package com.dalrimex.tamilnadu_textbooks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalrimex.tamilnadu_textbooks.activity.MainActivity;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the tests: the app's background tasks run at once, on the thread that starts them, and
 * the app's shared settings are put back after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final String downloadUrl = Constants.DOWNLOAD_URL;

    @Before
    public void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void restoreSettings() {
        Constants.FLAVOUR = 1;
        Constants.DOWNLOAD_URL = downloadUrl;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the app has posted to its main thread, drawing frames for a moment. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The main screen, started and settled. */
    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The next activity the app started, or null. */
    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }
}

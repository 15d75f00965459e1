/*
 * Starts the app the way a launcher would, then prints the main screen's toolbar title, tabs,
 * drawer entries with their check marks, and Home standards to standard output. It asserts
 * nothing, so it fails only if a step throws. The splash is given one second on the main looper,
 * and the intent it starts is built into MainActivity.
 */
package com.dalrimex.tamilnadu_textbooks;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrimex.tamilnadu_textbooks.activity.MainActivity;
import com.dalrimex.tamilnadu_textbooks.activity.SplashActivity;
import com.dalrimex.tamilnadu_textbooks.adapter.HomeAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: fires the launcher intent at the app, lets the splash pass and prints the main screen.
 * Run it with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        // getLaunchIntentForPackage resolves the launcher activity declared for the app's own
        // package, and that intent is what SplashActivity is built with.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // One second is the delay after which MainScreenTest expects the splash to start the main
        // screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();

        System.out.println("Toolbar: " + ((TextView) main.findViewById(R.id.toolbar_title)).getText());
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.viewpagertab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + ((TextView) tabs.getChildAt(i)).getText());
        }
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("Drawer: " + drawer.getItem(i).getTitle() + (drawer.getItem(i).isChecked() ? " (checked)" : ""));
        }
        // getValueAt gives the value behind each Home row, printed with a number counted from 1.
        HomeAdapter home = (HomeAdapter) MainScreenTest.homeList(main).getAdapter();
        for (int i = 0; i < home.getItemCount(); i++) {
            System.out.println("Standard " + (i + 1) + ": " + home.getValueAt(i));
        }
    }
}

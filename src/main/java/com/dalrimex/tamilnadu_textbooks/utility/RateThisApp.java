/*
 * Keeps an install time, a launch count and a rated flag in its own SharedPreferences file:
 * onStart writes the first two, showRateDialogIfNeeded compares them with the static Config, and
 * the dialog's buttons set the flag or clear the other two. The check only sees launches that
 * onStart has counted.
 */
package com.dalrimex.tamilnadu_textbooks.utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import com.dalrimex.tamilnadu_textbooks.R;

import java.util.Date;

/**
 * Asks for a rating once the app has been installed for a number of days or launched a number of
 * times, until the user rates it.
 */
public class RateThisApp {
    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "rta_install_date";
    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    private static final String KEY_RATED = "rta_rated";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * By default the prompt comes after 7 whole days or 10 counted launches; init swaps this for
     * every later check.
     */
    private static Config sConfig = new Config(7, 10);

    public static void init(Config config) {
        sConfig = config;
    }

    /**
     * Stores the install date on the first call and counts every call as a launch.
     */
    public static void onStart(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // 0 means no time is stored, on the first call or after Later removed it.
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, new Date().getTime());
        }
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    public static void showRateDialogIfNeeded(Application application, Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (pref.getBoolean(KEY_RATED, false)) {
            return;
        }
        // A missing install time defaults to now, giving 0 days; the division rounds down, so 6
        // days and 23 hours count as 6.
        long days = (new Date().getTime() - pref.getLong(KEY_INSTALL_DATE, new Date().getTime())) / DAY_MILLIS;
        // Either limit is enough, each compared with >=, so with the default Config the 10th
        // counted launch prompts even on the install day.
        if (pref.getInt(KEY_LAUNCH_TIMES, 0) >= sConfig.launchTimes || days >= sConfig.installDays) {
            showRateDialog(application, activity);
        }
    }

    /**
     * Rate now opens the store page and asks no more; Later starts the count again; Feedback opens
     * the mail chooser.
     */
    public static void showRateDialog(final Application application, final Activity activity) {
        final SharedPreferences pref = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        new AlertDialog.Builder(activity)
                .setTitle("Rate " + activity.getString(R.string.app_name))
                .setMessage("If you enjoy using " + activity.getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this button sets the flag, so after Feedback or a dismissal the
                        // prompt stays due.
                        pref.edit().putBoolean(KEY_RATED, true).apply();
                        Constants.sendRate(activity, application, Analytic.RATE_DIALOG_RATE_NOW);
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With both keys gone the check sees 0 launches and 0 days until onStart
                        // stores a new install time, so both intervals start over.
                        pref.edit().remove(KEY_INSTALL_DATE).remove(KEY_LAUNCH_TIMES).apply();
                        Analytic.sendEventName(application, Analytic.RATE_DIALOG_RATE_LATER);
                    }
                })
                .setNegativeButton("Feedback", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is stored, so while the counts still meet a limit the next check
                        // shows the dialog again.
                        Constants.sendFeedback(activity, application, Analytic.RATE_DIALOG_FEEDBACK);
                    }
                })
                .show();
    }

    public static class Config {
        final int installDays;
        final int launchTimes;

        public Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }
    }
}

/*
 * Serves as the shared parent screen. It builds the options menu, routes each menu choice to
 * dialogs, settings, sharing or analytics helpers, and stores language and rotation choices
 * through LocalStore. It also re-applies the stored rotation on every resume and styles the
 * toolbar and system bars. On creation it fills mRewardedVideoAd, registers itself as that
 * object's listener and starts a load through Admob. The load callbacks can reveal the watch-video
 * menu item only once menu has been set, either by onCreateOptionsMenu or, in subclasses that
 * inflate their own menu, by setMenu.
 */
package com.dalrimex.tamilnadu_textbooks.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.d.a_2;
import com.google.android.gms.ads.d.b;
import com.google.android.gms.ads.d.c;
import com.google.android.gms.internal.tf;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.model.SpinnerModel;
import com.dalrimex.tamilnadu_textbooks.minterface.TabStripInterface;
import com.dalrimex.tamilnadu_textbooks.utility.Admob;
import com.dalrimex.tamilnadu_textbooks.utility.Analytic;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.dalrimex.tamilnadu_textbooks.utility.LocalStore;
import com.dalrimex.tamilnadu_textbooks.utility.RateThisApp;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, c {
    private String TAG = "BaseActivity";
    private boolean flag = true;
    /**
     * Null until onCreateOptionsMenu or setMenu runs. The ad callbacks can fire before that, so
     * their NullPointerException is caught and reported.
     */
    private Menu menu;
    private b mRewardedVideoAd;

    /**
     * Builds a single-choice list from the display names in Constants.getArrLang and checks the
     * stored language. List position and stored value are the same index, so picking the third
     * entry stores 2.
     */
    private void showLangDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Language");
        builder.setCancelable(true);
        ArrayList<SpinnerModel> arrLang = Constants.getArrLang();
        CharSequence[] names = new CharSequence[arrLang.size()];
        for (int i = 0; i < arrLang.size(); i++) {
            names[i] = arrLang.get(i).getDisplayName();
        }
        builder.setSingleChoiceItems(names, LocalStore.getLanguage(context), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Saving happens before dismiss, so the choice is kept even though the dialog
                // closes on the first tap.
                saveLanguage(context, which);
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Stores the language choice and reloads the lists of the main screen. The cast or
     * MainActivity.context can fail when that screen is absent. The failure is reported rather
     * than thrown, so the choice is still saved.
     */
    static void saveLanguage(Context context, int language) {
        LocalStore.setLanguage(context, language);
        try {
            ((TabStripInterface) MainActivity.context).UpdateFav();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    /**
     * Uses the same pattern as the language dialog. The list index is stored as the rotation
     * setting and applied to this screen at once instead of waiting for the next onResume.
     */
    private void showScreenRotationDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Screen Rotation");
        builder.setCancelable(true);
        ArrayList<SpinnerModel> arrScreenRotaion = Constants.getArrScreenRotaion();
        CharSequence[] names = new CharSequence[arrScreenRotaion.size()];
        for (int i = 0; i < arrScreenRotaion.size(); i++) {
            names[i] = arrScreenRotaion.get(i).getDisplayName();
        }
        builder.setSingleChoiceItems(names, LocalStore.getScreenRotation(context), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                LocalStore.setScreenRotation(context, which);
                Constants.doScreenRotation(BaseActivity.this);
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    private void turnoffRotation(boolean autoRotate) {
        Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, autoRotate ? 1 : 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is registered before the first load starts, so every load callback reaches
        // this activity.
        this.mRewardedVideoAd = tf.a().a(this);
        this.mRewardedVideoAd.a(this);
        Admob.LoadRewardedVideoAd(this, this.mRewardedVideoAd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.menu = menu;
        MenuItem notificationItem = menu.findItem(R.id.action_notification);
        // The notification item is hidden only when FLAVOUR is 1 and shown for any other value.
        if (Constants.FLAVOUR == 1) {
            notificationItem.setVisible(false);
        } else {
            notificationItem.setVisible(true);
        }
        SearchView sv = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            sv.animate();
        }
        // Both query handlers return false, so the search view keeps its default behaviour and no
        // filtering happens here.
        sv.setOnQueryTextListener(this);
        sv.clearFocus();

        Constants.showMenu(menu, R.id.menu_screen_orentation);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        // Every listed item returns true to mark it consumed. Only unknown items reach the
        // superclass.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // This calls the superclass back handling directly, so an onBackPressed override
                // in a subclass, such as the finish in ChapterActivity, is not run from the up
                // arrow.
                super.onBackPressed();
                handled = true;
                break;
            case R.id.menu_feedback:
                Constants.sendFeedback(this, getApplication(), Analytic.OPTION_MENU_FEEDBACK);
                handled = true;
                break;
            case R.id.action_setting:
                startActivity(new Intent(this, SettingsActivity.class));
                handled = true;
                break;
            case R.id.menu_about_us:
                Constants.showAoutUs(this, getApplication(), Analytic.OPTION_MENU_ABOUT_US);
                handled = true;
                break;
            case R.id.menu_language:
                showLangDialog(this);
                handled = true;
                break;
            case R.id.menu_other_app:
                Constants.gotoOtherApp(this, getApplication(), Analytic.OPTION_MENU_OTHER_APP);
                handled = true;
                break;
            case R.id.menu_rate:
                handled = true;
                RateThisApp.showRateDialog(getApplication(), this);
                Analytic.sendEventName(getApplication(), Analytic.OPTION_MENU_RATE);
                break;
            case R.id.menu_screen_orentation:
                showScreenRotationDialog(this);
                handled = true;
                break;
            case R.id.menu_share:
                Constants.sendShare(this, getApplication(), Analytic.OPTION_MENU_SHARE);
                handled = true;
                break;
            case R.id.action_notification:
                // Shares the Firebase instance-ID token with a label built from the app name.
                Constants.ShareMessage(this, getApplication(), getString(R.string.app_name) + " Notification ID ", FirebaseInstanceId.getInstance().getToken(), null);
                handled = true;
                break;
            case R.id.action_watch_video:
                // Plays only when the check on mRewardedVideoAd returns true. Otherwise the tap is
                // still consumed and nothing happens.
                if (this.mRewardedVideoAd.a()) {
                    this.mRewardedVideoAd.b();
                }
                handled = true;
                break;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                handled = super.onOptionsItemSelected(menuItem);
                break;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to a screen, so a rotation chosen on one screen takes effect on
        // each screen as it resumes.
        Constants.doScreenRotation(this);
    }

    @Override
    public void onRewarded(a_2 reward) {
        Log.i(TAG, "Rewarded:  onRewarded! currency: " + reward.a() + "  amount: " + reward.b());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Starts the next load right away, so the watch-video item can be shown again by
        // onRewardedVideoAdLoaded.
        Admob.LoadRewardedVideoAd(this, mRewardedVideoAd);
        Log.i(TAG, "Rewarded: onRewardedVideoAdClosed");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.i(TAG, "Rewarded: onRewardedVideoAdFailedToLoad: "+errorCode);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.i(TAG, "Rewarded: onRewardedVideoAdLeftApplication ");
    }

    /**
     * The item is only ever made visible here and in setMenu. If the load finishes before the menu
     * exists, the NullPointerException is reported and setMenu later repeats the check.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        Log.i(TAG, "Rewarded: onRewardedVideoAdLoaded");
        try {
            if (this.mRewardedVideoAd.a()) {
                this.menu.findItem(R.id.action_watch_video).setVisible(true);
            }
        }catch (NullPointerException e){
            Analytic.sendException(e);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.i(TAG, "Rewarded: onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.i(TAG,"Rewarded: onRewardedVideoStarted");
    }

    /**
     * Lets subclasses that inflate their own menu register it. It repeats the check in case the
     * load finished before the menu existed.
     */
    public void setMenu(Menu menu) {
        this.menu = menu;
        try {
            if (this.mRewardedVideoAd.a()) {
                this.menu.findItem(R.id.action_watch_video).setVisible(true);
            }
        }catch (NullPointerException e){
            Analytic.sendException(e);
        }
    }

    /**
     * Looks up views in the current layout, so call it after setContentView. A null or empty
     * subtitle hides the subtitle view.
     */
    public void setToolbar(String title, String subtitle) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvAppName = (TextView) findViewById(R.id.tvAppName);
        TextView tvCurrentTab = (TextView) findViewById(R.id.tvCurrentTab);
        // Both null and "" hide the subtitle. ChapterActivity relies on passing "" to hide it
        // until loading ends.
        if (subtitle == null || subtitle.equalsIgnoreCase("")) {
            tvCurrentTab.setVisibility(View.GONE);
        } else {
            tvCurrentTab.setText(subtitle);
            tvCurrentTab.setVisibility(View.VISIBLE);
        }
        // The title goes to both the custom app-name view and the toolbar title.
        tvAppName.setText(title);
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // The toolbar must be the support action bar before the up arrow can be enabled. That
        // arrow arrives in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw system bar backgrounds for the status and navigation bar
            // colours below to take effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_500));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blue_300));
        }
    }
}

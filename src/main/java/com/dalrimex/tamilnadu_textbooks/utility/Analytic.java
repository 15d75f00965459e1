/*
 * Sends named screens and events to Firebase Analytics, or only shows them as a Toast in the dev
 * flavour (Constants.FLAVOUR 0). The String arrays are fixed triples of category, action and
 * label. sendEventName(Application, String[]) logs the category as the event name and puts the
 * action and label in the bundle. The screen and event helpers reach the tracker by casting to
 * AnalyticsApplication, while sendFCMToken builds it from a Context. Each failure, including a bad
 * cast or a short array, goes to sendException and is never thrown to the caller.
 */
package com.dalrimex.tamilnadu_textbooks.utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.dalrimex.tamilnadu_textbooks.AnalyticsApplication;

public class Analytic {


    /**
     * These two strings fill the first two slots of the navigation drawer triples.
     */
    public static final String NAVIGATION_DRAWER = "Navigation Drawer";
    public static final String CLICKED = "Clicked";

    /**
     * Slot 0 is the category, slot 1 the action and slot 2 the label, read by index in
     * sendEventName(Application, String[]).
     */
    public static final String[]  NAVDRAWER_HOME = {NAVIGATION_DRAWER, CLICKED, Constants.HOME};
    public static final String[] NAVDRAWER_FAVOURITE = {NAVIGATION_DRAWER, CLICKED, Constants.FAVOURITE};
    public static final String[] NAVDRAWER_DOWNLOADED = {NAVIGATION_DRAWER, CLICKED, Constants.DOWNLOADED};
    public static final String[] NAVDRAWER_NOTIFICATION = {NAVIGATION_DRAWER, CLICKED, Constants.NOTIFICATIONS};
    public static final String[] NAVDRAWER_HELP = {NAVIGATION_DRAWER, CLICKED, Constants.HELP};
    /**
     * This uses the literal "About Us", which the ABOUT_US_* triples below also use as their
     * category.
     */
    public static final String[] NAVDRAWER_ABOUT_US = {NAVIGATION_DRAWER, CLICKED, "About Us"};

    /**
     * The leading space matters: "Maths" + LISTING gives "Maths Listing".
     */
    public static final String LISTING = " Listing";
    /**
     * Unlike LISTING, these are not final and can be reassigned at runtime.
     */
    public static String WEBVIEW = " Webview";
    public static String GA_PDF = " PDF";
    public static String GA_DOC = " DOC";
    public static String CGPA_GPA = "Cgpa Calc";
    public static String CGPA_GPA_DEPT_LISITING = "Cgpa Calc Dept Listing";
    public static String CGPA_GPA_SEM = "Cgpa Calc Semester";
    public static String UPDATE = "Update";
    public static String DOWNLOAD = "Download";
    public static String STARS = "Stars";
    public static String FCM_TOKEN = "FCM_TOKEN";

    /**
     * Each array copies the current string values when the class initialises, so reassigning
     * CGPA_GPA later leaves this triple unchanged.
     */
    public static String NAVDRAWER_CGPA[] = {NAVIGATION_DRAWER, CLICKED, Analytic.CGPA_GPA};

    public static String OPTION_MENU = "Option Menu";
    public static String FEEDBACK = "Feedback";
    public static String SHARE = "Share";
    public static String SHARE_URL = "Share URL";
    public static String RATE = "Rate";
    public static String CGPA_SHARE = "Cgpa Share";
    public static String REPORT_ERROR = "Cgpa Report Error";
    public static String OTHER_APP = "Other App";

    public static String OPTION_MENU_ABOUT_US[] = {OPTION_MENU, CLICKED, "About Us"};

    public static String OPTION_MENU_FEEDBACK[] = {OPTION_MENU, CLICKED, FEEDBACK};
    public static String OPTION_MENU_OTHER_APP[] = {OPTION_MENU, CLICKED, OTHER_APP};
    public static String OPTION_MENU_RATE[] = {OPTION_MENU, CLICKED, RATE};
    public static String OPTION_MENU_SHARE[] = {OPTION_MENU, CLICKED, SHARE};
    public static String OPTION_MENU_CGPA_SHARE[] = {OPTION_MENU, CLICKED, CGPA_SHARE};
    public static String OPTION_MENU_CPGA_REPORT_ERROR[] = {OPTION_MENU, CLICKED, REPORT_ERROR};
    public static String OPTION_MENU_SHARE_URL[] = {OPTION_MENU, CLICKED, SHARE_URL};

    public static String SHARE_SCREEN = "Save & Share Screen";
    public static String OPTION_MENU_SHARE_SCREEN[] = {OPTION_MENU, CLICKED, SHARE_SCREEN};
    public static String UPDATE_REMAINDER = "Update Remainder";
    /**
     * The label here is UPDATE, so this logs category "Update Remainder" with label "Update".
     */
    public static String UPDATE_REMAINDER_RATE[] = {UPDATE_REMAINDER, CLICKED, UPDATE};

    public static String DOWNLOAD_DIALOG = "Download Dialog";
    public static String VIEW = "view";
    public static String DOWNLOAD_DIALOG_VIEW[] = {DOWNLOAD_DIALOG, CLICKED, VIEW};
    public static String DOWNLOAD_DIALOG_DOWNLOAD[] = {DOWNLOAD_DIALOG, CLICKED, DOWNLOAD};
    public static String DOWNLOAD_DIALOG_SHARE[] = {DOWNLOAD_DIALOG, CLICKED, SHARE};


    public static String ABOUT_US_OTHER_APP[] = {"About Us", CLICKED, OTHER_APP};
    public static String ABOUT_US_FEEDBACK[] = {"About Us", CLICKED, FEEDBACK};
    public static String ABOUT_US_RATE[] = {"About Us", CLICKED, RATE};

    public static String RATE_NOW = "Rate Now";
    public static String RATE_LATER = "Rate Later";
    public static String RATE_DIALOG = "Rate Dialog";

    public static String RATE_DIALOG_RATE_NOW[] = {RATE_DIALOG, CLICKED, RATE_NOW};
    public static String RATE_DIALOG_RATE_LATER[] = {RATE_DIALOG, CLICKED, RATE_LATER};
    public static String RATE_DIALOG_FEEDBACK[] = {RATE_DIALOG, CLICKED, FEEDBACK};


    public static String ABOUT_US_SHARE[] = {"About Us", CLICKED, SHARE};

    public static String SCREEN_NAME="screen_name";

    public static String PUSH_NOTIFICATION="Push Notification";
    /**
     * Here the label is UPDATE_REMAINDER, a string that also serves as a category in
     * UPDATE_REMAINDER_RATE.
     */
    public static final String PUSH_UPDATE[] = {PUSH_NOTIFICATION, CLICKED, UPDATE_REMAINDER};
    public static final String[] PUSH_HOME = {PUSH_NOTIFICATION, CLICKED, Constants.HOME};


    public static final String[] PUSH_FAVOURITE = {PUSH_NOTIFICATION, CLICKED, Constants.FAVOURITE};



    /**
     * mActivity is used only in the live branch, where setCurrentScreen needs it.
     */
    public static void sendScreenImageName(Activity mActivity, Application mApplication, String mScreenName) {
        try {
            if (Constants.FLAVOUR == 0) {
                Toast.makeText(mApplication.getApplicationContext(), mScreenName, Toast.LENGTH_SHORT).show();
            } else {
                // If mApplication is not an AnalyticsApplication, this cast throws, and the outer
                // catch sends the exception on.
                FirebaseAnalytics mTracker = ((AnalyticsApplication) mApplication).getDefaultTracker();
                try {
                    mTracker.setCurrentScreen(mActivity, mScreenName, null);
                    // Besides setting the current screen, this logs an event named after the
                    // screen, with an empty bundle.
                    mTracker.logEvent(mScreenName, new Bundle());
                } catch (Exception e) {

                    sendException(e);
                }
            }
        } catch (Exception e) {

            sendException(e);
        }
    }

    /**
     * Single-name variant that logs mEvent with an empty bundle and no action or label.
     */
    public static void sendEventName(Application mApplication, String mEvent) {
        try {
            if (Constants.FLAVOUR == 0) {
                Toast.makeText(mApplication.getApplicationContext(), mEvent, Toast.LENGTH_SHORT).show();
            } else {
                FirebaseAnalytics mTracker = ((AnalyticsApplication) mApplication).getDefaultTracker();
                try {
                    Bundle bundle = new Bundle();
                    mTracker.logEvent(mEvent, bundle);
                } catch (Exception e) {

                    sendException(e);
                }
            }
        } catch (Exception e) {
            sendException(e);
        }
    }

    public static void sendEventName(Application mApplication, String eventName[]) {
        try {
            // With an array shorter than three, the indexing throws and goes to the outer catch.
            // For example, NAVDRAWER_HOME in dev shows "Navigation Drawer__Clicked__" followed by
            // Constants.HOME. In any other flavour it logs event "Navigation Drawer" with Action
            // "Clicked" and Label Constants.HOME.
            String category = eventName[0], action = eventName[1], label = eventName[2], eventString = category + "__" + action + "__" + label;
            if (Constants.FLAVOUR == 0) {
                Toast.makeText(mApplication.getApplicationContext(), eventString, Toast.LENGTH_SHORT).show();
            } else {
                FirebaseAnalytics mTracker = ((AnalyticsApplication) mApplication).getDefaultTracker();
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("Action", action);
                    bundle.putString("Label", label);
                    mTracker.logEvent(category, bundle);
                } catch (Exception e) {

                    sendException(e);
                }
            }
        } catch (Exception e) {
            sendException(e);
        }
    }

    /**
     * Expects a triple of type, event and token. It needs only a Context, because the tracker
     * comes from FirebaseAnalytics.getInstance rather than from the application cast.
     */
    public static void sendFCMToken(Context mContext, String mFcmToken[]) {
        try {
            // The middle element, event, appears only in the dev Toast; the live branch ignores
            // it.
            String type = mFcmToken[0], event = mFcmToken[1], token = mFcmToken[2];
            if (Constants.FLAVOUR == 0) {
                Toast.makeText(mContext, type + "__" + event + "__" + token, Toast.LENGTH_SHORT).show();
            } else {
                FirebaseAnalytics mTracker = FirebaseAnalytics.getInstance(mContext);

                try {
                    Bundle bundle = new Bundle();

                    // The token goes under "transaction_id", and type serves as both the event
                    // name and the "item_category" value.
                    bundle.putString("item_category", type);
                    bundle.putString("transaction_id", token);

                    mTracker.logEvent(type, bundle);
                } catch (Exception e) {

                    sendException(e);
                }
            }
        } catch (Exception e) {

            sendException(e);
        }
    }

    /**
     * Every other method here sends its caught exceptions through this one.
     */
    public static void sendException(Exception mException){
        // This checks for exactly 1, while the other methods treat any non-zero FLAVOUR as live;
        // the stack trace below is printed for every flavour.
        if (Constants.FLAVOUR == 1) {
            FirebaseCrash.a(mException);
        }
        mException.printStackTrace();
    }



}

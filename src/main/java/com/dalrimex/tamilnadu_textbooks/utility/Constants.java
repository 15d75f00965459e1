/*
 * Shared constants and static helpers for the app. The constants are navigation ids, intent extra
 * keys, tab labels and URL prefixes; the helpers cover dialogs, share and email intents, store
 * links, screen rotation, storage and the decryption of bundled asset JSON. getJson reads an asset
 * and hands its text to doDecryption, which runs the bytes through StreamTransformImpl and then
 * DES-decrypts them with a key built from a fixed phrase. Most actions log an Analytic event when
 * an Application is given, start an Intent, and fall back to a second URL or a toast when no
 * activity can handle it. gotoBrowser and ShowViewDownloadDialog call each other: mode 0 opens the
 * dialog, and the dialog calls back with mode 1. The non-final public static fields are
 * process-wide state that any caller can change.
 */
package com.dalrimex.tamilnadu_textbooks.utility;

import a.ByteEncoder;
import a.StreamTransform;
import a.StreamTransformImpl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.adapter.CustomListviewAdapter;
import com.dalrimex.tamilnadu_textbooks.fcm.PushNotificationModel;
import com.dalrimex.tamilnadu_textbooks.minterface.TabStripInterface;
import com.dalrimex.tamilnadu_textbooks.model.SpinnerModel;
import com.dalrimex.tamilnadu_textbooks.model.UrlModel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Constants {


    /**
     * Appended to the developer-page URLs in gotoOtherApp, both for the web address and for the
     * market fallback.
     */
    private static final String DEV_PAGE_ID = "YOUR_DEVELOPER_PAGE_ID";
    /**
     * Toast text shown when a share or email chooser cannot be started because no activity can
     * handle the intent.
     */
    private static final String NO_APPLICATION_FOUND = "No Application can perform this operation!!";
    public static final String ABOUT_US = "About Us";

    public static int FLAVOUR = 1;
    /**
     * Address a book is downloaded from, up to its encrypt_id.
     */
    public static String DOWNLOAD_URL = "https://drive.google.com/uc?authuser=0&id=";

    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA = "EXTRA";
    public static final String SEARCH = "Search";
    public static final String SEARCH_TEXT = "Search Text";

    public static boolean AD_VISIBILITY = true;
    public static int BRIGHTNESS_DEFAULT_VALUE = -1;

    /**
     * doScreenRotation also reads these ids 0 to 3 as the stored rotation choice. They line up
     * with the ids in getArrScreenRotaion: 0 Auto, 1 Portrait, 2 Landscape, 3 Reverse Landscape.
     */
    public static final int NAV_FAVOURITE = 1;
    public static final int NAV_DOWNLOADED = 2;
    public static final int NAV_NOTIFICATION = 3;
    public static final int NAV_HOME = 0;

    /**
     * The group ids are 0 to 3, and each child id lies in its group's tens range: 10 to 15 for
     * group 1, 20 to 25 for group 2, 30 to 38 for group 3. Group values overlap with NAV_FAVOURITE
     * and the ids next to it, so compare them only where a group is expected.
     */
    public static final int NAV_AUKDC_GROUP = 1;
    public static final int NAV_AUKDC_LOGIN = 10;
    public static final int NAV_AUKDC_SIGN_UP = 11;
    public static final int NAV_AUKDC_FIS = 12;
    public static final int NAV_AUKDC_FEES = 13;
    public static final int NAV_AUKDC_STUDENT_MOBILE_REGISTRATION = 14;
    public static final int NAV_AUKDC_STUDENT_EMAIL_REGISTRATION = 15;

    public static final int NAV_ACOE_UD_GROUP = 2;
    public static final int NAV_UD_NEWS = 22;
    public static final int NAV_ACOE_UNIVERSITY_DEPARTMENT = 23;
    public static final int NAV_ACOE_CBCS = 24;
    public static final int NAV_SEMS_ACOE_UD = 25;


    public static final int NAV_SM_GROUP = 3;
    public static final int NAV_SM_RESULT_STUDENT_LOGIN = 30;
    public static final int NAV_SM_LATEST_EVENTS = 31;
    public static final int NAV_SM_AFFILIATED_COLLEGES_NEWS = 32;
    public static final int NAV_SM_DISTANCE_EDUCATION_NEWS = 33;
    public static final int NAV_SM_QUESTION_BANK = 34;
    public static final int NAV_SM_PART_TIME_RANK_ENQUIRY = 35;
    public static final int NAV_SM_UG_PG_SYLLABUS = 36;
    public static final int NAV_SM_ABOUT_US = 38;

    public static final int NAV_MAIN_GROUP = 0;

    public static final int NAV_ACOE_UD_STUDENT_LOGIN = 20;

    public static final String LAST_POSITION = "Last Position";

    public static String HOME = "Home";

    public static String STANDARD = "Standard";
    public static String FAVOURITE = "Favourite";
    public static String DOWNLOADED = "Downloaded";

    public static String NOTIFICATION = "Notification";
    public static String NOTIFICATIONS = "Notifications";
    public static String FLASH_NEWS = "Flash News";
    public static String HELP = "Help";
    public static String SETTINGS = "Settings";

    public static String KEY_1="key_1";
    public static String KEY_2="key_2";
    public static String CHAPTERS="chapters";
    public static String MODULE_NAME="module_name";
    public static String IS_TERM="is_term";
    public static String IS_TERM_SUBTITLE="is_term_subtitle";
    public static final String NOTIFY="notify";

    /**
     * The View button of the download dialog puts this prefix in front of the percent-encoded
     * document URL, so the document opens in the online viewer instead of downloading.
     */
    public static final String GOOGLE_DOCS_URL = "http://docs.google.com/viewer?url=";


    public static String json;


    /**
     * Dialog for a .pdf or .doc link. View opens the document through the viewer prefix, Download
     * opens the raw url, and Share sends the title and url. Both browser paths call gotoBrowser
     * with mode 1, so the dialog is not reopened. Any exception while building or showing it, such
     * as a view missing from the layout, is only reported to Analytic and no dialog appears.
     */
    private static void ShowViewDownloadDialog(final Context context, final Application application, final String title, final String url) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_view_download);
            dialog.setCancelable(true);

            // Loads an ad into the dialog's own container view; the ad is tied to this dialog's
            // lifetime.
            Admob.requestNewAd(context, (LinearLayout) dialog.findViewById(R.id.llAdMobView), 1);
            TextView tvShare = (TextView) dialog.findViewById(R.id.tvShare);
            Button btnDownload = (Button) dialog.findViewById(R.id.btnDownload);
            Button btnView = (Button) dialog.findViewById(R.id.btnView);
            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (application != null) {
                        Analytic.sendEventName(application, Analytic.DOWNLOAD_DIALOG_DOWNLOAD);
                    }
                    // Mode 1 skips the extension check in gotoBrowser, so the raw url goes
                    // straight to a custom tab.
                    gotoBrowser(context, application,1, title,  url);
                }
            });
            // Replaces the dismiss listener set above
            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check is case-sensitive, so a url ending ".PDF" only dismisses the
                    // dialog. For a url ending "a.pdf", Uri.encode turns ':' into %3A and '/' into
                    // %2F, so the whole address travels as one query value after the prefix.
                    if (url.endsWith(".pdf") || url.endsWith(".doc")) {
                        if (application != null) {
                            Analytic.sendEventName(application, Analytic.DOWNLOAD_DIALOG_VIEW);
                        }
                        gotoBrowser(context, application,1 ,title,  GOOGLE_DOCS_URL + Uri.encode(url));
                    }
                    dialog.dismiss();
                }
            });
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share event key is passed through; ShareMessage logs it only when
                    // application is non-null.
                    ShareMessage(context,application, title,url,Analytic.DOWNLOAD_DIALOG_SHARE);
                    dialog.dismiss();
                }
            });

            // Copies the window's current attributes so that only the width (full screen) and the
            // height (wrap content) change. The copy is applied after show().
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.show();
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }



    /**
     * Appends one SpinnerModel; the order of calls decides the order of the list, and the id is
     * what callers store and switch on.
     */
    private static void addSpinnerModel(ArrayList<SpinnerModel> arr, int id, String name, String Icons) {
        SpinnerModel scm = new SpinnerModel();
        scm.setId(id);
        scm.setDisplayName(name);
        scm.setFontNmae(Icons);
        arr.add(scm);
    }


    /**
     * True only when the calling process or this app holds CHANGE_CONFIGURATION.
     */
    public static boolean checkConfigPermission(Context context) {
        return (context.checkCallingOrSelfPermission("android.permission.CHANGE_CONFIGURATION") == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * DESKeySpec uses only the first 8 bytes of the phrase. The input text is passed through
     * StreamTransformImpl, the result is decrypted with the provider's default DES mode and
     * padding, and the plaintext is read as UTF-8. Every failure is reported to Analytic, and the
     * method then returns null, so getJson callers must handle null.
     */
    public static String doDecryption(String str) {
        String dec = null;
        try {
            KeySpec keySpec = new DESKeySpec(
                    "YOUR_DES_KEY_PHRASE"
                            .getBytes("UTF8"));
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            StreamTransform st = new StreamTransformImpl();
            // The deprecated getBytes(int,int,byte[],int) keeps only the low 8 bits of each char,
            // one byte per char. 'A' (0x41) stays 0x41, but a char 0x0BA4 becomes 0xA4, so the
            // input is only usable as single-byte text.
            byte[] intemediate = new byte[str.length()];
            str.getBytes(0, str.length(), intemediate, 0);
            InputStream in = new ByteArrayInputStream(intemediate);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            st.transform(in, out);
            byte[] data = out.toByteArray();

            // Without a mode or padding in the name, the provider default applies. Data whose
            // length does not fit the block size raises IllegalBlockSizeException, and a wrong key
            // or padding raises BadPaddingException; both are caught below.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] deciphertext = cipher.doFinal(data);
            dec = new String(deciphertext, "UTF-8");
        } catch (InvalidKeyException e) {
            Analytic.sendException(e);
        } catch (NoSuchAlgorithmException e) {
            Analytic.sendException(e);
        } catch (NoSuchPaddingException e) {
            Analytic.sendException(e);
        } catch (IllegalBlockSizeException e) {
            Analytic.sendException(e);
        } catch (InvalidKeySpecException e) {
            Analytic.sendException(e);
        } catch (IOException e) {
            Analytic.sendException(e);
        } catch (BadPaddingException e) {
            Analytic.sendException(e);
        }catch (Exception e) {
            Analytic.sendException(e);
        }

        return dec;
    }

    /**
     * Synchronized, so only one thread runs it at a time. It uses the same key phrase as
     * doDecryption, encrypts the UTF-8 bytes with default DES, and encodes the ciphertext with
     * ByteEncoder. On any failure it prints the message to stderr and returns null.
     */
    public synchronized static String doEncryption(String s) {
        String enc = null;
        try {
            KeySpec keySpec = new DESKeySpec(
                    "YOUR_DES_KEY_PHRASE"
                            .getBytes("UTF8"));
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            ByteEncoder base64encoder = new ByteEncoder();

            byte[] cleartext = s.getBytes("UTF8");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            enc = base64encoder.encode(cipher.doFinal(cleartext));

        } catch (Exception e) {
            System.err.println("Encode exception: " + e.getMessage());
        }
        return enc;
    }


    /**
     * Maps the stored rotation choice to an orientation request. For example, a stored 2 requests
     * landscape; any value outside 0 to 3 falls back to full sensor, the same as 0.
     */
    public static void doScreenRotation(Activity mContext) {
        switch (LocalStore.getScreenRotation(mContext)) {
            case Constants.NAV_HOME:
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case Constants.NAV_FAVOURITE:
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Constants.NAV_DOWNLOADED:
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case Constants.NAV_NOTIFICATION:
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            default:
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
        }
    }

    /**
     * An absent setting counts as 1 here, so nothing is written and true is returned. When the
     * value is not 1, it tries to write 1; the write can throw without permission to change system
     * settings, and that is only printed. The result comes from a fresh read, so it reports
     * whether the write took effect.
     */
    public static boolean enableAutoRotate(Context context) {
        if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1) != 1
                ) {
            try {
                Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return !(Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1) != 1
        );
    }

    /**
     * Language choices for the settings spinner; id 1 is the value for which getTermLang returns
     * its tam argument.
     */
    public static ArrayList<SpinnerModel> getArrLang() {

        ArrayList<SpinnerModel> arrRet = new ArrayList<>();
        addSpinnerModel(arrRet, 0, "English", "");
        addSpinnerModel(arrRet, 1, "தமிழ்", "");
        return arrRet;
    }


    /**
     * Ids 0 to 3 are the values doScreenRotation switches on; keep the two in step when adding an
     * option.
     */
    public static ArrayList<SpinnerModel> getArrScreenRotaion() {

        ArrayList<SpinnerModel> arrRet = new ArrayList<>();
        addSpinnerModel(arrRet, 0, "Auto Rotation", "");
        addSpinnerModel(arrRet, 1, "Portrait", "");
        addSpinnerModel(arrRet, 2, "Landscape", "");
        addSpinnerModel(arrRet, 3, "Reverse Landscape", "");
        return arrRet;
    }


    @SuppressWarnings("deprecation")
    public static String getAvailableExternalMemorySize() {
        long availableSize = -1L;
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
            availableSize = bytesAvailable / (1024 * 1024);
        } else {
            long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
            availableSize = bytesAvailable / (1024 * 1024);
        }
        Log.e("", "Available MB : " + availableSize);
        return availableSize + "";
    }

    /**
     * Returns the text between the first and second '_'. For example, "book_12_x" gives "12" and
     * "book_0" gives "". Input with no '_', or null input, throws inside the try and also yields
     * "".
     */
    public static String getChapteID(String string) {
        String chapteID = "";
        try {
            chapteID = string.split("_")[1];
            if (chapteID.equalsIgnoreCase("0")) {
                chapteID = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapteID;
    }

    /**
     * readLine strips line endings, so the asset's lines are joined with no separator before
     * decryption; the encrypted text may be wrapped across lines. If the asset cannot be opened,
     * the empty buffer still goes to doDecryption, and the result is whatever that returns.
     */
    public static String getJson(Context context,String jsn) {
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        try {
            json = context.getAssets().open(jsn);
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

            in.close();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return doDecryption(buf.toString());
    }


    /**
     * Maps an API level to its build codename; for example, 23 gives "MARSHMALLOW". Levels outside
     * 1 to 25 give "", which sendFeedback and sendReportError use to leave out the parenthesised
     * name.
     */
    private static String getOsName(int versioncode) {
        String str = "";
        switch (versioncode) {
            case 1:
                str = "BASE";
                break;
            case 2:
                str = "BASE_1_1";
                break;
            case 3:
                str = "CUPCAKE";
                break;
            case 4:
                str = "DONUT";
                break;
            case 5:
                str = "ECLAIR";
                break;
            case 6:
                str = "ECLAIR_0_1";
                break;
            case 7:
                str = "ECLAIR_MR1";
                break;
            case 8:
                str = "FROYO";
                break;
            case 9:
                str = "GINGERBREAD";
                break;
            case 10:
                str = "GINGERBREAD_MR1";
                break;
            case 11:
                str = "HONEYCOMB";
                break;
            case 12:
                str = "HONEYCOMB_MR1";
                break;
            case 13:
                str = "HONEYCOMB_MR2";
                break;
            case 14:
                str = "ICE_CREAM_SANDWICH";
                break;
            case 15:
                str = "ICE_CREAM_SANDWICH_MR1";
                break;
            case 16:
                str = "JELLY_BEAN";
                break;
            case 17:
                str = "JELLY_BEAN_MR1";
                break;
            case 18:
                str = "JELLY_BEAN_MR2";
                break;
            case 19:
                str = "KITKAT";
                break;
            case 20:
                str = "KITKAT_WATCH";
                break;
            case 21:
                str = "LOLLIPOP";
                break;
            case 22:
                str = "LOLLIPOP_MR1";
                break;
            case 23:
                str = "MARSHMALLOW";
                break;
            case 24:
                str = "NOUGAT";
                break;
            case 25:
                str = "NOUGAT_MR1";
                break;

        }
        return str;
    }

    /**
     * Store web page for this app's own package id.
     */
    public static String getPlaystoreUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }


    /**
     * Looks up a drawable by name in this app's package; getIdentifier returns 0 when no drawable
     * has that name, and 0 is also returned on an exception.
     */
    public static int getResourcIDByName(Context context, String name) {
        int resID = 0;
        try {
            resID = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resID;
    }

    /**
     * Share text made of the app name and the store page for this package; every share helper
     * below appends it.
     */
    public static String getShareDetails(Context context) {
        return "I've been using '" +
                context.getString(R.string.app_name) +
                "'. Check it out from your Android phone:\nhttps://play.google.com/store/apps/details?id=" +
                context.getPackageName();
    }

    /**
     * Returns "" instead of throwing when resID does not exist.
     */
    public static String getString(Context context, int resID) {
        String txt = "";
        try {
            txt = context.getResources().getString(resID);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return txt;
    }

    /**
     * Returns tam only when the stored language is 1; 0 and any unknown value give eng.
     */
    public static String getTermLang(Context context, String tam, String eng) {
        String retStr = "";
        switch (LocalStore.getLanguage(context)) {
            case 1:
                retStr = tam;
                break;
            default:
                retStr = eng;
                break;
        }
        return retStr;
    }

    /**
     * Turns on JavaScript, zoom controls, DOM, app-cache and database storage, plugins, file
     * access and wide viewport. setUserAgentString is called twice, and the second value, a mobile
     * browser string, is the one pages receive.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void getWebviewSettings(WebView webView) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUserAgentString("Android");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.4.2; Nexus 4 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.122 Mobile Safari/537.36");
        webView.getSettings().setUseWideViewPort(true);
    }

    // mode 0: .pdf/.doc links show the view/download dialog; everything else opens in a custom tab
    public static void gotoBrowser(Context context,Application application, int mode,String title, String url) {
        // Any other mode, or any URL that is not .pdf or .doc, opens directly.
        if ((url.endsWith(".pdf") || url.endsWith(".doc")) && mode == 0) {
            ShowViewDownloadDialog(context, application,title, url);

        } else {
            // Custom tabs are used from API 15 upward. On API 14 and below a plain ACTION_VIEW is
            // started outside any try, so a missing browser throws to the caller.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                try {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.addDefaultShareMenuItem();
                    builder.setShowTitle(true);
                    builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    builder.setInstantAppsEnabled(true);
                    CustomTabsIntent customTabsIntent = builder.build();
                    Uri _uri = Uri.parse(url);
                    customTabsIntent.intent.setData(_uri);
                    // Passing startAnimationBundle applies the tab's start animation. A failure
                    // here is only reported, and no fallback browser is opened.
                    ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
                } catch (Exception e) {
                    Analytic.sendException(e);
                }
            } else {
                Uri _uri = Uri.parse(url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, _uri));
            }
        }
    }

    /**
     * Tries the web developer page first and the market scheme second. If neither resolves, the
     * second startActivity throws to the caller.
     */
    public static void gotoOtherApp(Context context, Application application, String[] str) {
        if (application != null) {
            Analytic.sendEventName(application, str);
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=" + DEV_PAGE_ID)));
        } catch (android.content.ActivityNotFoundException anfe) {
            Analytic.sendException(anfe);
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://dev?id=" + DEV_PAGE_ID)));
        }
    }

    /**
     * findItem returns null for an id not in the menu, so an unknown id throws
     * NullPointerException.
     */
    public static void hidemenu(Menu ma, int i) {
        ma.findItem(i).setVisible(false);
    }

    /**
     * Unlike enableAutoRotate, an absent setting defaults to 0 here and is reported as off.
     */
    public static boolean isAutoRotation(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * Tries the market scheme first, so the store app opens when installed, and falls back to the
     * web page for the same package.
     */
    public static void openAppInPlayStore(Context context, Application application, String[] str, String packge) {
        if (application != null) {
            Analytic.sendEventName(application, str);
        }

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packge)));
        } catch (android.content.ActivityNotFoundException anfe) {
            Analytic.sendException(anfe);
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packge)));
        }
    }

    /**
     * Same market-then-web order as openAppInPlayStore, aimed at a fixed developer name instead of
     * a package.
     */
    public static void openOtherApp(Context context, Application application, String[] str) {
        if (application != null) {
            Analytic.sendEventName(application, str);
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://developer?id=" + "ExampleDeveloper")));
        } catch (android.content.ActivityNotFoundException anfe) {
            Analytic.sendException(anfe);
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=" + "ExampleDeveloper")));
        }
    }


    /**
     * Sends the legacy media-scanner broadcast and also calls MediaScannerConnection.scanFile, so
     * the file becomes visible to gallery apps. A null file fails in Uri.fromFile, and that is
     * only printed.
     */
    public static void refreshStorage(Context context, File file) {
        try {
            Uri contentUri = Uri.fromFile(file);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
            String[] filePath = new String[]{file.getAbsolutePath()};
            MediaScannerConnection.scanFile(context, filePath, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to <external storage>/<app name>/Screenshots/<app name>_yyyy_MM_dd_HH_mm_ss.png. Two
     * captures in the same second share a name, and the second overwrites the first. After saving
     * it shows a toast and opens a share chooser. The File is returned even when the write failed.
     */
    private static File saveBitmap(Context context, Bitmap bitmap) {
        File f = new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.app_name));
        f = new File(f, "/Screenshots");
        String fName = context.getString(R.string.app_name) + "_";

        Calendar c = Calendar.getInstance();
        String formattedDate = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(c.getTime());

        String finalName = fName + formattedDate;

        // The result of mkdirs is not checked; if the folder is still missing, FileOutputStream
        // throws and the catch reports it.
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(f, finalName + ".png");

        try {
            FileOutputStream fos = new FileOutputStream(f);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();

            setToast(context, "Screenshot Saved Successfully to "+f.getAbsolutePath());
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(String.valueOf(Uri.fromFile(f))));
            share.putExtra(Intent.EXTRA_SUBJECT, getString(context,R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, getShareDetails(context));
            context.startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            Analytic.sendException(e);
        }

        return f;
    }

    /**
     * Builds a device-information block and opens an email chooser. When getOsName returns a name,
     * API 23 on release "6.0" gives "OS : 6.0 ( MARSHMALLOW ) ". The app version lines are fixed
     * text and are not read from the package. If no app can send, a toast is shown and the
     * exception is reported.
     */
    public static void sendFeedback(Context context, Application application, String[] str) {
        try {
            if (application != null) {
                Analytic.sendEventName(application,str);
            }
            String os =getOsName(Build.VERSION.SDK_INT);

            String oos = os.length() <= 0 ?
                    "\nOS : " + Build.VERSION.RELEASE :
                    "\nOS : " + Build.VERSION.RELEASE + " ( " + os + " ) ";

            String sdk = "\nSDK : " + Build.VERSION.SDK_INT;
            String cname = "\nCode Name : " + Build.VERSION.CODENAME;
            String mf = " \n Manufacturer : " + Build.MANUFACTURER.toUpperCase();
            String mdl = "\nPhone Model : " + Build.MODEL;
            String brd = "\nPhone Board : " + Build.BOARD;
            String brn = "\nPhone Brand : " + Build.BRAND.toUpperCase();
            String appcode = "\n App Version Code : 3";
            String appname = "\n App Version Name : 3.0";

            String info = "\n ---INFORMATION---" + oos + sdk + cname + mf + mdl + brn
                    + appcode + appname + "\n\n\n Please Enter your feedback \n\n";

            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("text/plain");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Feedback on "  + context.getResources().getString(R.string.app_name));
            email.putExtra(Intent.EXTRA_TEXT, info);
            context.startActivity(Intent.createChooser(email, "Feedback " + context.getResources().getString(R.string.app_name)));

        } catch (android.content.ActivityNotFoundException anfe) {
            setToast(context, NO_APPLICATION_FOUND);
            Analytic.sendException(anfe);
        }
    }

    public static void sendRate(Context context, Application application, String[] str) {
        if (application != null) {
            Analytic.sendEventName(application, str);
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
            Analytic.sendException(anfe);
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Same mail body and recipient as sendFeedback, under a fixed report-error event. When no app
     * can send, it only shows the toast.
     */
    public static void sendReportError(Context context, Application application) {
        try {
            if (application != null) {
                Analytic.sendEventName(application, Analytic.OPTION_MENU_CPGA_REPORT_ERROR);
            }
            // Report error mail
            String os = getOsName(Build.VERSION.SDK_INT);

            String oos = os.length() <= 0 ?
                    "\nOS : " + Build.VERSION.RELEASE :
                    "\nOS : " + Build.VERSION.RELEASE + " ( " + os + " ) ";

            String sdk = "\nSDK : " + Build.VERSION.SDK_INT;
            String cname = "\nCode Name : " + Build.VERSION.CODENAME;
            String mf = " \n Manufacturer : " + Build.MANUFACTURER.toUpperCase();
            String mdl = "\nPhone Model : " + Build.MODEL;
            String brd = "\nPhone Board : " + Build.BOARD;
            String brn = "\nPhone Brand : " + Build.BRAND.toUpperCase();
            String appcode = "\n App Version Code : 3";
            String appname = "\n App Version Name : 3.0";

            String info = "\n ---INFORMATION---" + oos + sdk + cname + mf + mdl + brn
                    + appcode + appname + "\n\n\n Please Enter your feedback \n\n";

            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("text/plain");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Feedback on " + context.getString(R.string.app_name));
            email.putExtra(Intent.EXTRA_TEXT, info);
            context.startActivity(Intent.createChooser(email, "Feedback " + context.getString(R.string.app_name)));

        } catch (android.content.ActivityNotFoundException anfe) {
            setToast(context, NO_APPLICATION_FOUND);
        }

    }
    /**
     * Shares the app's store text through a chooser. The event is logged without a null check on
     * application.
     */
    public static void sendShare(Context context, Application application, String[] str) {
        try {
            Analytic.sendEventName(application,str);
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            share.putExtra(android.content.Intent.EXTRA_TEXT, getShareDetails(context));
            context.startActivity(Intent.createChooser(share, "Share via"));

        } catch (android.content.ActivityNotFoundException anfe) {
            setToast(context, NO_APPLICATION_FOUND);
            Analytic.sendException(anfe);
        }

    }

    /**
     * Puts the given result text, a blank line, and the app's share text into the body.
     */
    public static void ShareGPA(Context context, Application application, String info) {
        try {
            Analytic.sendEventName(application,Analytic.OPTION_MENU_CGPA_SHARE);
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            share.putExtra(android.content.Intent.EXTRA_TEXT, info + "\n\n" + getShareDetails(context));
            context.startActivity(Intent.createChooser(share, "Share via"));

        } catch (android.content.ActivityNotFoundException anfe) {
            setToast(context, NO_APPLICATION_FOUND);
        }

    }

    /**
     * No analytics event is sent. The title is both the subject and the first line of the body,
     * followed by the message and the share text.
     */
    public static void ShareHelpMessage(Context context, Application application, String title,String message) {
        try {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
            share.putExtra(android.content.Intent.EXTRA_TEXT, title+"\n"+message + "\n\n" + getShareDetails(context));
            context.startActivity(Intent.createChooser(share, "Share via"));

        } catch (android.content.ActivityNotFoundException anfe) {
            setToast(context, NO_APPLICATION_FOUND);
        }

    }

    /**
     * Same layout as ShareHelpMessage, but first logs the given event key when application is
     * non-null.
     */
    public static void ShareMessage(Context context, Application application, String title, String info, String[] str) {
        try {
            if(application!=null) {
                Analytic.sendEventName(application, str);
            }
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
            share.putExtra(android.content.Intent.EXTRA_TEXT, title+"\n"+info + "\n\n" + getShareDetails(context));
            context.startActivity(Intent.createChooser(share, "Share via"));

        } catch (android.content.ActivityNotFoundException anfe) {
            setToast(context, NO_APPLICATION_FOUND);
        }

    }

    /**
     * The subject is the notification's main_title; the body is its message, its url on the next
     * line, then the share text.
     */
    public static void sendShareDetail(Context context, Application application, PushNotificationModel sendObject) {
        try {
            if(application!=null) {
                Analytic.sendEventName(application, Analytic.OPTION_MENU_SHARE);
            }
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, sendObject.main_title);
            share.putExtra(android.content.Intent.EXTRA_TEXT, sendObject.message + "\n" + sendObject.url + "\n\n" + getShareDetails(context));
            context.startActivity(Intent.createChooser(share, "Share via"));

        } catch (android.content.ActivityNotFoundException anfe) {
            setToast(context, NO_APPLICATION_FOUND);
        }
    }

    /**
     * A null title becomes the app name; otherwise "Maths" becomes "Maths--<app name>". A null url
     * leaves only the share text; otherwise the share text follows the url on a new line.
     */
    public static void sendShareUrl(Context context, Application application, String title, String url) {
        try {
            Analytic.sendEventName(application,Analytic.OPTION_MENU_SHARE_URL);
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            if(title == null){
                title=context.getString(R.string.app_name);
            }else {
                title=title+"--"+context.getString(R.string.app_name);
            }
            if(url==null){
                url=getShareDetails(context);
            }else {
                url=url+"\n"+ getShareDetails(context);
            }
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
            share.putExtra(android.content.Intent.EXTRA_TEXT, url);
            context.startActivity(Intent.createChooser(share, "Share via"));

        } catch (android.content.ActivityNotFoundException anfe) {
            setToast(context, NO_APPLICATION_FOUND);
        }
    }

    /**
     * Positions 0, 1 and 2 get STANDARD, FAVOURITE and DOWNLOADED. Any higher position keeps the
     * "Favourite" set by the if above. A non-zero sum is appended, so position 1 with sum 5 sends
     * "Favourite (5)" to the tab strip.
     */
    public static void setTabTitle(TabStripInterface tabstrip, int position, int sum) {
        String tabstripTitle = "Part";
        if (position == 0) {
            tabstripTitle = "Part";
        } else {
            tabstripTitle = "Favourite";
        }

        switch (position) {
            case 0:
                tabstripTitle = STANDARD;
                break;
            case 1:
                tabstripTitle = FAVOURITE;
                break;
            case 2:
                tabstripTitle = DOWNLOADED;
                break;
            default:
                break;
        }

        if (sum == 0) {
            tabstrip.onResponseStatus(position, tabstripTitle);
        } else {
            tabstripTitle = (tabstripTitle + " (" + sum + ")");
            tabstrip.onResponseStatus(position, tabstripTitle);
        }
    }

    public static void setToast(Context conext, String str) {
        Toast.makeText(conext, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * The context must be an Activity, or the cast throws. The decor view's drawing cache is
     * cropped below the status bar using the display size. Example: a 1080x1920 display with
     * frame.top 72 gives a 1080x1848 bitmap starting at y 72. The crop is taken before
     * destroyDrawingCache releases the cache, and saveBitmap then stores it and opens sharing.
     */
    public static Bitmap shareScreenShot(Context context, Application application) {
        Activity activity = (Activity) context;
        Analytic.sendEventName(application,Analytic.OPTION_MENU_SHARE_SCREEN);
        Bitmap b = null;
        View v1 = activity.getWindow().getDecorView();
        v1.setDrawingCacheEnabled(true);
        v1.buildDrawingCache();
        Bitmap bmp = v1.getDrawingCache();

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        b = Bitmap.createBitmap(bmp, 0, statusBarHeight, activity.getWindowManager()
                .getDefaultDisplay().getWidth(), activity.getWindowManager()
                .getDefaultDisplay().getHeight() - statusBarHeight);
        v1.destroyDrawingCache();

        if (b != null) {
            saveBitmap(context, b);

        }

        return b;
    }

    /**
     * About dialog whose text is the about_us string parsed as HTML, with the legacy mode flag on
     * Android N and later. The four buttons start feedback, share, other-apps and rate, each with
     * its own event key. None of them dismisses the dialog, so it is still open when the user
     * returns.
     */
    public static void showAoutUs(final Context context, final Application application, String[] str) {
        try {
            Analytic.sendEventName(application,str);
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_about);
            dialog.setCancelable(true);
            dialog.setTitle(getString(context,R.string.about_us));
            TextView tvText = (TextView) dialog.findViewById(R.id.tvText);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvText.setText(Html.fromHtml(context.getResources().getString(R.string.about_us), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvText.setText(Html.fromHtml(context.getResources().getString(R.string.about_us)));
            }

            Button btnOtherApp = (Button) dialog.findViewById(R.id.btnOtherApp);
            Button btnFeedback = (Button) dialog.findViewById(R.id.btnFeedback);
            Button btnRate = (Button) dialog.findViewById(R.id.btnRate);
            Button btnShare = (Button) dialog.findViewById(R.id.btnShare);

            btnFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendFeedback(context,application,Analytic.ABOUT_US_FEEDBACK);
                }
            });
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendShare(context,application,Analytic.ABOUT_US_SHARE);
                }
            });
            btnOtherApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoOtherApp(context,application,Analytic.ABOUT_US_OTHER_APP);
                }
            });
            btnRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendRate(context,application,Analytic.ABOUT_US_RATE);
                }
            });

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.show();
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }
    /**
     * The layout passed in must contain tvName and lvUrlModel. Rows use dialog_file_list_item, and
     * the tag and the Application go to the adapter. Unlike the other dialogs, it has no try block
     * and keeps the default window size.
     */
    public static void showDialog(final Context context,Application application, String tag_miscellaneous, int dialog_file_list, String name, ArrayList<UrlModel> arrUrlMlodel) {
        Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialog_file_list);
        dialog.setCancelable(true);

        TextView tvName = (TextView) dialog.findViewById(R.id.tvName);
        ListView lvUrlModel=(ListView)dialog.findViewById(R.id.lvUrlModel);

        tvName.setText(name);
        CustomListviewAdapter customListviewAdapter=new CustomListviewAdapter(context,application,tag_miscellaneous,R.layout.dialog_file_list_item,arrUrlMlodel);
        lvUrlModel.setAdapter(customListviewAdapter);

        dialog.show();
    }
    /**
     * Makes the item visible and returns it so the caller can change it further; an unknown id
     * throws NullPointerException.
     */
    public static MenuItem showMenu(Menu ma, int i) {
        MenuItem mi = ma.findItem(i);
        mi.setVisible(true);
        return mi;
    }

    /**
     * Later dismisses the dialog. Update opens the store through sendRate with a null application,
     * so sendRate logs no event, and the dialog stays open behind the store page.
     */
    public static void showUpdateRemainder(final Context context) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_update_remainder);
            dialog.setCancelable(true);
            // The leading tabs indent the first line of the message inside the TextView.
            String msg = "\t\t\t\t\t\tAn Updated version of " + context.getString(R.string.app_name)+" Application Available now on Google Play. Users are strongly recommended to update the App, to get latest features, improvements and bugfixes of " + context.getString(R.string.app_name)  + " App .. Do you want to update?";
            TextView tvText = (TextView) dialog.findViewById(R.id.tvText);
            tvText.setText(msg);
            Button btnUpdate = (Button) dialog.findViewById(R.id.btnUpdate);
            Button btnLater = (Button) dialog.findViewById(R.id.btnLater);

            btnLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRate(context,null,Analytic.UPDATE_REMAINDER_RATE);
                }
            });
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.show();
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

}

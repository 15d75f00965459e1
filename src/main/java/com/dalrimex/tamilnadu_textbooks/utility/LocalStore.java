/*
 * Persists the app's reader settings, two saved book id lists and received push notices in one
 * private SharedPreferences file. Each setting has a static setter and getter pair keyed by a
 * fixed string: setters write with apply, and getters fall back to a per-key default when the key
 * is absent. The downloaded and favourite lists are each stored as one divider-joined string,
 * which the set methods toggle and the is and getAll methods split apart again. Push notices are
 * kept as a Gson JSON array that setPushList rewrites whole on each append and getPushList
 * decodes. Every public method catches its own exceptions instead of throwing.
 */
package com.dalrimex.tamilnadu_textbooks.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrimex.tamilnadu_textbooks.fcm.PushLocalStoreModel;
import com.dalrimex.tamilnadu_textbooks.fcm.PushNotificationModel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LocalStore {

    /**
     * Fallback that getFontSize returns when no FontSize value has been saved.
     */
    public static final int DEFAULT_FONT_SIZE = 14;
    /**
     * Fallback that getLineSpace returns when no LineSpace value has been saved.
     */
    public static final int DEFAULT_LINE_SPACE = 2;
    /**
     * Separator between ids in the saved book lists. Each entry is written with a leading divider,
     * so a list holding ids 12 and 7 reads "~12~7".
     */
    private static final String DIVIDER = "~";
    /**
     * Key of the divider-joined string of downloaded book ids.
     */
    private static final String BOOK_DOWNLOADED_ID = "book_downloaded_id";
    /**
     * Key of the divider-joined string of favourite book ids.
     */
    private static final String BOOK_FAV_ID = "book_fav_id";
    /**
     * Key of the JSON array of stored push notice records.
     */
    private static final String PUSH_LIST = "push_list";
    private static final String LANGUAGE = "language";
    private static final String SCREEN_ROTATION = "screen_rotation";
    private static final String BRIGHTNESS = "brightness";

    /**
     * Builds the name packageName + "_preferences", which is the same name
     * PreferenceManager.getDefaultSharedPreferences uses. The methods that open this name in
     * MODE_PRIVATE and the methods that use the default preferences therefore read and write one
     * file and share one key space.
     */
    private static String getDefaultName(Context mContext) {
        return mContext.getPackageName() + "_preferences";
    }

    /**
     * Stores the flag under "PermissionStorage". apply updates the in-memory preferences at once
     * and writes to disk in the background. Any exception is passed to Analytic.sendException, and
     * the call returns without saving.
     */
    public static void setPermissionStorage(Context mContext, boolean mStatus) {
        try {
            SharedPreferences.Editor Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).edit();
            Preferences.putBoolean("PermissionStorage", mStatus);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    /**
     * Returns false when the key has never been set or when the read throws.
     */
    public static boolean getPermissionStorage(Context mContext) {
        boolean mStatus = false;
        try {
            mStatus = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).getBoolean("PermissionStorage", false);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mStatus;
    }

    /**
     * Saves the value under "Font" in the default preferences. getFont returns 0 until this has
     * been called, and also when its read throws.
     */
    public static void setFont(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            Preferences.putInt("Font", mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    public static int getFont(Context mContext) {
        int mFont = 0;
        try {
            mFont = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("Font", 0);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    public static void setFontSize(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            Preferences.putInt("FontSize", mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    /**
     * Falls back to DEFAULT_FONT_SIZE (14) when the key is unset. The local starts at 0, so a read
     * that throws returns 0 rather than 14.
     */
    public static int getFontSize(Context mContext) {
        int mFont = 0;
        try {
            mFont = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("FontSize", DEFAULT_FONT_SIZE);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    public static void setLineSpace(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            Preferences.putInt("LineSpace", mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    /**
     * Same pattern as getFontSize: it returns DEFAULT_LINE_SPACE (2) when the key is unset, and 0
     * if the read throws.
     */
    public static int getLineSpace(Context mContext) {
        int mFont = 0;
        try {
            mFont = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("LineSpace", DEFAULT_LINE_SPACE);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    /**
     * Stores an int under "NotificationId" in the shared file. getNotificationId returns 0 until
     * then, and also if its read throws.
     */
    public static void setNotificationId(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).edit();
            Preferences.putInt("NotificationId", mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    public static int getNotificationId(Context mContext) {
        int mFont = 0;
        try {
            mFont = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).getInt("NotificationId", 0);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    /**
     * Stores an int under "SongListVersion". getSongListVersion returns 0 when the key is unset or
     * the read fails.
     */
    public static void setSongListVersion(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).edit();
            Preferences.putInt("SongListVersion", mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    public static int getSongListVersion(Context mContext) {
        int mFont = 0;
        try {
            mFont = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).getInt("SongListVersion", 0);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    public static void setScreenRotation(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            Preferences.putInt(SCREEN_ROTATION, mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    public static int getScreenRotation(Context mContext) {
        int mFont = 0;
        try {
            mFont = PreferenceManager.getDefaultSharedPreferences(mContext).getInt(SCREEN_ROTATION, 0);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    public static void setBrightness(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            Preferences.putInt(BRIGHTNESS, mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    /**
     * Returns -1 when no brightness has been saved. A read that throws returns 0 instead, the
     * local's starting value.
     */
    public static int getBrightness(Context mContext) {
        int mFont = 0;
        try {
            mFont = PreferenceManager.getDefaultSharedPreferences(mContext).getInt(BRIGHTNESS, -1);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    /**
     * Stores an int under "app_version". getAppVersion returns 0 when it is unset or the read
     * fails.
     */
    public static void setAppVersion(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            Preferences.putInt("app_version", mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    public static int getAppVersion(Context mContext) {
        int mFont = 0;
        try {
            mFont = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("app_version", 0);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    public static void setSlideShowDuration(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).edit();
            Preferences.putInt("SlideShowDuration", mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    /**
     * The local and the stored default are both 5, so an unset key and a failed read give the same
     * result.
     */
    public static int getSlideShowDuration(Context mContext) {
        int mFont = 5;
        try {
            mFont = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).getInt("SlideShowDuration", 5);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    /**
     * Saved in the default preferences under "ReadingMode". getReadingMode returns 0 when it is
     * unset or unreadable.
     */
    public static void setReadingMode(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            Preferences.putInt("ReadingMode", mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    /**
     * Saved under LANGUAGE. getLanguage returns 0 when it is unset or the read throws.
     */
    public static void setLanguage(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            Preferences.putInt(LANGUAGE, mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    public static int getLanguage(Context mContext) {
        int mFont = 0;
        try {
            mFont = PreferenceManager.getDefaultSharedPreferences(mContext).getInt(LANGUAGE, 0);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    public static int getReadingMode(Context mContext) {
        int mFont = 0;
        try {
            mFont = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("ReadingMode", 0);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    public static void setReplayCount(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).edit();
            Preferences.putInt("ReplayCount", mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    /**
     * Defaults to 2 both when the key is unset and when the read throws.
     */
    public static int getReplayCount(Context mContext) {
        int mFont = 2;
        try {
            mFont = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).getInt("ReplayCount", 2);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    /**
     * Saves the string as given under "LastPosition". In SharedPreferences a null value removes
     * the key, after which getLastPosition returns "" again.
     */
    public static void setLastPosition(Context mContext, String mFont) {
        try {
            SharedPreferences.Editor Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).edit();
            Preferences.putString("LastPosition", mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    public static String getLastPosition(Context mContext) {
        String mFont = "";
        try {
            mFont = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).getString("LastPosition", "");
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    public static void setPlayDurationTime(Context mContext, int mFont) {
        try {
            SharedPreferences.Editor Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).edit();
            Preferences.putInt("PlayDurationTime", mFont);
            Preferences.apply();
        } catch (Exception e) {
            Analytic.sendException(e);
        }
    }

    /**
     * Defaults to 1 both when the key is unset and when the read throws.
     */
    public static int getPlayDurationTime(Context mContext) {
        int mFont = 1;
        try {
            mFont = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE).getInt("PlayDurationTime", 1);
        } catch (Exception e) {
            Analytic.sendException(e);
        }
        return mFont;
    }

    /**
     * Removes the whole entry of id together with its divider, e.g. "~12~7" without "12" becomes
     * "~7", so the leading-divider format is kept and a longer id that starts with it stays.
     */
    private static String removeEntry(String list, String id) {
        return (list + DIVIDER).replace(DIVIDER + id + DIVIDER, DIVIDER).replaceAll(DIVIDER + "$", "");
    }

    /**
     * Toggles mStrId in the downloaded list: an id that is present is removed, and an absent one
     * is appended. Calling it twice with the same id therefore restores the earlier string. Errors
     * are printed rather than passed to Analytic.
     */
    public static void setDownloadedBook(Context mContext, String mStrId) {
        try {
            SharedPreferences Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE);
            SharedPreferences.Editor PreferenceEditor = Preferences.edit();
            // A missing key is treated the same as an empty list.
            String mStr = (Preferences.getString(BOOK_DOWNLOADED_ID, null));
            if (mStr == null) {
                mStr = "";
            } else if (mStr.equalsIgnoreCase("")) {
                mStr = "";
            }
            // Splitting the leading-divider string gives an empty first element, so "~12~7" yields
            // ["", "12", "7"]. The match ignores case, so "AB" finds a stored "ab".
            String[] Str = mStr.split(DIVIDER);
            boolean flag = false;
            for (int loop = 0; loop < Str.length; loop++) {
                if (Str[loop].equalsIgnoreCase(mStrId)) {
                    flag = true;
                    break;
                }
            }
            // Toggle: remove the id when present, append it otherwise
            if (flag) {
                mStr = removeEntry(mStr, mStrId);
            } else {
                // Appends with a leading divider: "" with id 12 becomes "~12", and then id 7 gives
                // "~12~7".
                mStr = mStr + DIVIDER + mStrId;
            }
            // The whole string is rewritten on each toggle, and apply stores it asynchronously.
            PreferenceEditor.putString(BOOK_DOWNLOADED_ID, mStr);
            PreferenceEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the stored string and returns true at the first non-empty element equal to mStrId,
     * ignoring case. It returns false when the list is unset or empty, or when the read throws.
     */
    public static boolean isDownloadedBook(Context mContext, String mStrId) {
        boolean flag = false;
        try {
            SharedPreferences Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE);
            String mStr = (Preferences.getString(BOOK_DOWNLOADED_ID, null));
            if (mStr == null) {
                mStr = "";
            } else if (mStr.equalsIgnoreCase("")) {
                mStr = "";
            }
            String[] Str;
            Str = mStr.split(DIVIDER);
            if (Str != null && Str.length > 0) {
                for (int i = 0; i < Str.length; i++) {
                    if (Str[i] != null) {
                        if (!Str[i].equalsIgnoreCase("")) {
                            if (Str[i].equalsIgnoreCase(mStrId)) {
                                flag = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns the stored ids in the order they were appended, with empty elements dropped. An
     * unset or empty key gives an empty list, never null.
     */
    public static ArrayList<String> getAllDownLoadedBook(Context mContext) {
        ArrayList<String> mList = new ArrayList<>();
        try {
            SharedPreferences Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE);
            String mStr = (Preferences.getString(BOOK_DOWNLOADED_ID, null));
            String[] Str = null;
            if (mStr != null) {
                if (!mStr.equalsIgnoreCase("")) {
                    Str = mStr.split(DIVIDER);
                }
            }
            if (Str != null && Str.length > 0) {
                for (int i = 0; i < Str.length; i++) {
                    if (Str[i] != null) {
                        if (!Str[i].equalsIgnoreCase("")) {
                            mList.add(Str[i]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * Same toggle as setDownloadedBook, applied to the favourite list under BOOK_FAV_ID.
     */
    public static void setFavBook(Context mContext, String mStrId) {
        try {
            SharedPreferences Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE);
            SharedPreferences.Editor PreferenceEditor = Preferences.edit();
            String mStr = (Preferences.getString(BOOK_FAV_ID, null));
            if (mStr == null) {
                mStr = "";
            } else if (mStr.equalsIgnoreCase("")) {
                mStr = "";
            }
            String[] Str = mStr.split(DIVIDER);
            boolean flag = false;
            for (int loop = 0; loop < Str.length; loop++) {
                if (Str[loop].equalsIgnoreCase(mStrId)) {
                    flag = true;
                    break;
                }
            }
            // Toggle: remove the id when present, append it otherwise
            if (flag) {
                mStr = removeEntry(mStr, mStrId);
            } else {
                mStr = mStr + DIVIDER + mStrId;
            }
            PreferenceEditor.putString(BOOK_FAV_ID, mStr);
            PreferenceEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same case-insensitive lookup as isDownloadedBook, run over the favourite list.
     */
    public static boolean isFavBook(Context mContext, String mStrId) {
        boolean flag = false;
        try {
            SharedPreferences Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE);
            String mStr = (Preferences.getString(BOOK_FAV_ID, null));
            if (mStr == null) {
                mStr = "";
            } else if (mStr.equalsIgnoreCase("")) {
                mStr = "";
            }
            String[] Str;
            Str = mStr.split(DIVIDER);
            if (Str != null && Str.length > 0) {
                for (int i = 0; i < Str.length; i++) {
                    if (Str[i] != null) {
                        if (!Str[i].equalsIgnoreCase("")) {
                            if (Str[i].equalsIgnoreCase(mStrId)) {
                                flag = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Same parsing as getAllDownLoadedBook, run over the favourite list. It never returns null.
     */
    public static ArrayList<String> getAllFavBook(Context mContext) {
        ArrayList<String> mList = new ArrayList<>();
        try {
            SharedPreferences Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE);
            String mStr = (Preferences.getString(BOOK_FAV_ID, null));
            String[] Str = null;
            if (mStr != null) {
                if (!mStr.equalsIgnoreCase("")) {
                    Str = mStr.split(DIVIDER);
                }
            }
            if (Str != null && Str.length > 0) {
                for (int i = 0; i < Str.length; i++) {
                    if (Str[i] != null) {
                        if (!Str[i].equalsIgnoreCase("")) {
                            mList.add(Str[i]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * Appends one record built from the notice to the stored JSON array in four steps: decode the
     * array, add the record, encode the list, save it. The list grows by one per call and is
     * rewritten whole each time.
     */
    public static void setPushList(Context mContext, PushNotificationModel mModel) {
        try {
            ArrayList<PushLocalStoreModel> mList;
            PushLocalStoreModel mData;
            SharedPreferences Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE);
            SharedPreferences.Editor PreferenceEditor = Preferences.edit();
            // When no array has been saved yet, the record starts a new list.
            String mStr = (Preferences.getString(PUSH_LIST, null));
            if (mStr != null) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass carries the generic element type, so Gson
                // builds PushLocalStoreModel objects rather than maps.
                mList = gson.fromJson(mStr, new TypeToken<ArrayList<PushLocalStoreModel>>() {
                }.getType());
            } else {
                mList = new ArrayList<>();
            }
            mData = new PushLocalStoreModel();
            mData.setMainTitle(mModel.main_title);
            mData.setStrMessage(mModel.message);
            mData.setImageUrl(mModel.image_url);
            mData.setWebUrl(mModel.url);
            // The timestamp is stored as text, formatted with the device's default locale and
            // styles at the moment of saving, not as a number.
            mData.setTime((DateFormat.getDateTimeInstance().format(new Date())));
            mList.add(mData);
            Gson gson = new Gson();
            String json = gson.toJson(mList);
            PreferenceEditor.putString(PUSH_LIST, json);
            PreferenceEditor.apply();
        } catch (Exception e) {
            // On any failure, such as a stored value Gson cannot parse, the stack trace is only
            // printed and the notice is not saved.
            e.printStackTrace();
        }
    }

    /**
     * Decodes the stored array in saved order, oldest first. It returns an empty list when nothing
     * is stored, but null if decoding throws, because the local starts as null.
     */
    public static ArrayList<PushLocalStoreModel> getPushList(Context mContext) {
        ArrayList<PushLocalStoreModel> mList = null;
        try {
            SharedPreferences Preferences = mContext.getSharedPreferences(getDefaultName(mContext), Context.MODE_PRIVATE);
            String mStr = (Preferences.getString(PUSH_LIST, null));
            if (mStr != null) {
                Gson gson = new Gson();
                mList = gson.fromJson(mStr, new TypeToken<ArrayList<PushLocalStoreModel>>() {
                }.getType());
            } else {
                mList = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }
}

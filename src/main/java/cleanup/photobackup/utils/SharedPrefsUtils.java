/*
 * Reads and writes typed values in the context's default shared preferences. Each getter returns
 * the caller's default, or null for strings, when the preferences object is null or the key is
 * absent. Each setter writes one key and commits synchronously, returning whether the write
 * succeeded. The key constants name the stored entries, such as the pin and the auto-backup flag
 * that the settings screen reads on resume.
 */
package cleanup.photobackup.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class SharedPrefsUtils {
    /**
     * The pin is stored as a string; an empty or absent value means no passcode is set.
     */
    public static final String KEY_PIN = "pin";
    public static final String KEY_PASS_CODE = "pass_code";
    /**
     * Boolean flag toggled by the settings backup switch.
     */
    public static final String KEY_AUTO_BACKUP = "auto_backup";
    public static final String KEY_ONE_DRIVE_TOKEN = "token_one_drive";
    public static final String KEY_FLICKR_TOKEN = "token_flickr";
    public static final String KEY_GOOGLE_DRIVE_TOKEN = "token_google_drive";
    public static final String KEY_FLICKR_USER_ID = "flickrj-android-userId";
    public static final String KEY_FLICKR_USER_NAME = "flickrj-android-userName";
    public static final String KEY_FLICKR_OAUTH_TOKEN = "flickrj-android-oauthToken";
    public static final String KEY_FLICKR_TOKEN_SECRET = "flickrj-android-tokenSecret";
    public static final String KEY_DROPBOX_TOKEN = "token_dropbox";


    /**
     * The constructor is private because the class only offers static helpers.
     */
    private SharedPrefsUtils() {
    }

    /**
     * String
     */
    public static String getStringPreference(Context context, String key) {
        String value = null;
        // Every method opens the same default preferences file for the context, so a value written
        // by one helper is visible to all others using the same key.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            // A missing key yields null; a key holding a non-string value makes getString throw
            // ClassCastException.
            value = sharedPreferences.getString(key, null);
        }

        return value;
    }

    public static boolean setStringPreference(Context context, String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the string setter refuses a null or empty key and returns false; the other setters
        // pass any key through.
        if (sharedPreferences == null || TextUtils.isEmpty(key)) {
            return false;
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Passing a null value removes the key, because the editor treats putString with null
            // as a removal.
            editor.putString(key, value);
            // commit writes on the calling thread and blocks until done, returning whether the
            // write succeeded.
            return editor.commit();
        }
    }

    /**
     * Float
     */
    public static float getFloatPreference(Context context, String key, float defValue) {
        float value = defValue;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            // If the key holds another type, getFloat throws ClassCastException rather than
            // returning defValue.
            value = sharedPreferences.getFloat(key, defValue);
        }

        return value;
    }

    public static boolean setFloatPreference(Context context, String key, float value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences == null) {
            return false;
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putFloat(key, value);
            return editor.commit();
        }
    }

    /**
     * Long
     */
    public static long getLongPreference(Context context, String key, long defValue) {
        long value = defValue;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            value = sharedPreferences.getLong(key, defValue);
        }

        return value;
    }

    public static boolean setLongPreference(Context context, String key, long value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences == null) {
            return false;
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key, value);
            return editor.commit();
        }
    }

    /**
     * Int
     */
    public static int getIntegerPreference(Context context, String key, int defValue) {
        int value = defValue;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            // Ints and longs are separate types here, so a value stored with setLongPreference
            // cannot be read through getIntegerPreference.
            value = sharedPreferences.getInt(key, defValue);
        }

        return value;
    }

    public static boolean setIntegerPreference(Context context, String key, int value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences == null) {
            return false;
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            return editor.commit();
        }
    }

    /**
     * Boolean
     */
    public static boolean getBooleanPreference(Context context, String key, boolean defValue) {
        boolean value = defValue;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            // The settings screen passes false as the default for the auto-backup flag, so an
            // unset flag reads as off.
            value = sharedPreferences.getBoolean(key, defValue);
        }

        return value;
    }

    public static boolean setBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences == null) {
            return false;
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            return editor.commit();
        }
    }

    public static void init() {
    }
}

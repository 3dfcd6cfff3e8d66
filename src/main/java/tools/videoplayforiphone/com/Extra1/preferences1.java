/*
 * Keeps app settings in one private SharedPreferences file. Typed get and put pairs pass the
 * caller's key straight to a shared read or write helper, and each getter supplies its own default
 * for a key that is absent. The scan-path list sits under the fixed key "paths" as a JSON string.
 * The on/off switch for each path uses the path itself as its key, so paths share one key space
 * with every other setting.
 */
package tools.videoplayforiphone.com.Extra1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over one SharedPreferences file; each key is the one the caller passes.
 */
public class preferences1 {
    private static final String PREFS_NAME = "video_player_prefs";

    /**
     * The file is looked up on every call rather than cached. Android returns the same instance
     * for the same name within a process, so each helper sees the others' writes.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    private static void putString(Context context, String key, String value) {
        // With apply, the new value is visible to the next read at once and goes to disk in the
        // background. A failed disk write is not reported back to the caller.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * SharedPreferences throws ClassCastException when a key holds a value of a different type. A
     * key saved as a string through one setter therefore can't be read back with an int getter.
     */
    private static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * The JSON list of scan paths.
     */
    public static String getPaths(Context context) {
        // Gives an empty string when nothing has been saved. Gson turns an empty string into null,
        // not an empty list.
        return getString(context, "paths", "");
    }

    public static void setPaths(Context context, String paths) {
        putString(context, "paths", paths);
    }

    /**
     * "0" while the path is scanned, "1" once it is switched off.
     */
    public static String get_dialog_path(Context context, String path) {
        // A path that has never been switched gives "0". Every newly stored path therefore starts
        // switched on until "1" is written under it.
        return getString(context, path, "0");
    }

    public static void set_dialog_path(Context context, String path, String value) {
        putString(context, path, value);
    }

    public static int getSelectedIndex(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static void saveSelectedIndex(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static String getMultiSelectedIndex(Context context, String key) {
        return getString(context, key, "0:1:5");
    }

    public static void saveMultiSelectedIndex(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static int getThumbnail(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static void saveThumbnail(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static int getLength(Context context, String key) {
        return getInt(context, key, 1);
    }

    public static void saveLength(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static int getFileExtention(Context context, String key) {
        return getInt(context, key, 30);
    }

    public static void saveFileExtention(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static int getResolution(Context context, String key) {
        return getInt(context, key, 40);
    }

    public static void saveResolution(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static int getLocation(Context context, String key) {
        return getInt(context, key, 50);
    }

    public static void saveLocation(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static int getSize(Context context, String key) {
        return getInt(context, key, 5);
    }

    public static void saveSize(Context context, String key, int value) {
        putInt(context, key, value);
    }

    /**
     * Reads what saveToUserDefaults stored under the key.
     */
    public static String getSettings(Context context, String key) {
        // Gives an empty string for a key that was never saved.
        return getString(context, key, "");
    }

    public static void saveToUserDefaults(Context context, String key, String value) {
        putString(context, key, value);
    }
}

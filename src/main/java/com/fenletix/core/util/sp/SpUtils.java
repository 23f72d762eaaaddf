/*
 * Opens a private SharedPreferences file by name on every call and reads or writes a single key;
 * the singleton holds no state, so every method needs a Context. Writes use commit, which blocks
 * the calling thread until the data is stored and then returns whether the write succeeded.
 */
package com.fenletix.core.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes named SharedPreferences files (names and keys in SpConstants); writes commit at once.
 */
public class SpUtils {

    private SpUtils() {
    }

    private static class SingletonHolder {
        private static final SpUtils INSTANCE = new SpUtils();
    }

    public static SpUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SharedPreferences getSp(Context context, String spName) {
        // MODE_PRIVATE limits the file to this app. Android caches SharedPreferences per name, so
        // reopening the file on every call stays cheap.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String spName, String key, String defValue) {
        return getSp(context, spName).getString(key, defValue);
    }

    public boolean getBoolean(Context context, String spName, String key, boolean defValue) {
        // If the key holds a non-boolean value, SharedPreferences throws ClassCastException
        // instead of returning defValue.
        return getSp(context, spName).getBoolean(key, defValue);
    }

    public boolean saveStringWithCommit(Context context, String spName, String key, String value) {
        // Returns false when the write could not be stored, so callers can detect the failure.
        return getSp(context, spName).edit().putString(key, value).commit();
    }

    public boolean saveBoolWithCommit(Context context, String spName, String key, boolean value) {
        return getSp(context, spName).edit().putBoolean(key, value).commit();
    }
}

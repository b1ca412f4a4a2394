// Stand-in for Tencent MMKV (com.tencent:mmkv): its native core (libmmkv.so) cannot load on the JVM
// under Robolectric, so the same calls keep each store's values in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/** A key-value store by id; values read back under another type than they were stored give the default. */
public final class MMKV {

    private static Context sContext;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /** Must run before any store is opened; returns the stores' folder. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return new File(sContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
        // Always true here, while MMKV returns whether the write succeeded.
        return true;
    }

    public boolean encode(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
        return true;
    }

    public String decodeString(String key) {
        return decode(key, String.class, null);
    }

    public int decodeInt(String key) {
        return decode(key, Integer.class, 0);
    }

    public boolean decodeBool(String key) {
        return decode(key, Boolean.class, false);
    }

    public void clearAll() {
        mPreferences.edit().clear().apply();
    }

    private <T> T decode(String key, Class<T> type, T defaultValue) {
        Object value = mPreferences.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }
}

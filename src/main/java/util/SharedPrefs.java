package util;

import com.tencent.mmkv.MMKV;

/**
 * A named key-value store (the MMKV store of that name), opened on each call so that it may be
 * made before MMKV is initialised.
 */
public final class SharedPrefs {

    private final String name;

    private SharedPrefs(String name) {
        this.name = name;
    }

    public static SharedPrefs getInstance(String name) {
        // Each call makes a new wrapper, but wrappers of one name share the same MMKV store.
        return new SharedPrefs(name);
    }

    private MMKV store() {
        // The store is opened on every call, so each read or write needs MMKV to be initialised by
        // then.
        return MMKV.mmkvWithID(name);
    }

    public String getString(String key) {
        return store().decodeString(key);
    }

    public void putString(String key, String value) {
        store().encode(key, value);
    }

    public int getInt(String key) {
        return store().decodeInt(key);
    }

    public void putInt(String key, int value) {
        store().encode(key, value);
    }

    public void clear() {
        store().clearAll();
    }
}

package storage

import com.tencent.mmkv.MMKV

/**
 * The app's one key-value store (MMKV's default store): the sign-in token, the consent flag and
 * the other settings.
 */
object SpUtils {

    private val store: MMKV
        get() = MMKV.defaultMMKV()

    fun getString(key: String): String? = store.decodeString(key)

    fun putString(key: String, value: String?) {
        store.encode(key, value)
    }

    /**
     * An absent key reads as 0 here and as false in getBoolean.
     */
    fun getInt(key: String): Int = store.decodeInt(key)

    fun putInt(key: String, value: Int) {
        store.encode(key, value)
    }

    fun getBoolean(key: String): Boolean = store.decodeBool(key)

    /** Stores an Int or a Boolean as such, anything else as its text. */
    fun put(key: String, value: Any) {
        // A Long or Double is stored as text, so getInt can't read it back.
        when (value) {
            is Int -> store.encode(key, value)
            is Boolean -> store.encode(key, value)
            else -> store.encode(key, value.toString())
        }
    }

    operator fun get(key: String): String? = getString(key)
}

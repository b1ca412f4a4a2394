package util

import storage.SpUtils

/** The app's key-value store (storage.SpUtils) under the name one caller reads it by. */
object CacheHolder {
    fun getString(key: String): String? = SpUtils.getString(key)
}

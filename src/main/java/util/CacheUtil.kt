package util

import storage.SpUtils

/** The app's store (storage.SpUtils) under the name the plan screen reads its lists by. */
object CacheUtil {
    fun getString(key: String): String? = SpUtils.getString(key)
}

package cache

// The app's key-value store (storage.SpUtils) under the name the messages tab imports.
typealias CacheUtils = storage.SpUtils

package cache

// The app's key-value store (storage.SpUtils) under the name two callers import.
typealias CacheStore = storage.SpUtils

package cache

// storage.SpUtils under the name some callers import: one store, so the consent key holds.
typealias CacheStore = storage.SpUtils

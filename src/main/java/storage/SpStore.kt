package storage

// SpUtils under the names some callers import: one store, so the token and consent keys hold.

typealias SpStore = SpUtils

typealias Prefs = SpUtils

typealias KeyValueStore = SpUtils

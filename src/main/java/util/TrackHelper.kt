package util

// The app's key-value store (storage.SpUtils) under the name NewMineFragment uses.
typealias TrackHelper = storage.SpUtils

package util

// The app's key-value store (storage.SpUtils) under the name EditInformationActivity uses.
typealias SystemUtil = storage.SpUtils

package utils

// Helpers under the package one caller imports them from.
typealias GsonUtils = com.blankj.utilcode.util.GsonUtils
typealias CollectionUtils = com.blankj.utilcode.util.CollectionUtils

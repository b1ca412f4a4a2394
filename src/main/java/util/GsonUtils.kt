package util

// utilcode's GsonUtils under the names callers import from this package.
typealias GsonUtils = com.blankj.utilcode.util.GsonUtils
typealias JsonUtils = com.blankj.utilcode.util.GsonUtils

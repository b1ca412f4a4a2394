package jsonutil

// utilcode's GsonUtils under the name one caller imports.
typealias JsonUtils = com.blankj.utilcode.util.GsonUtils

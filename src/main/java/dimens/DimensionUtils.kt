package dimens

// util.DimensionUtils under the name one caller imports.
typealias DimensionUtils = util.DimensionUtils

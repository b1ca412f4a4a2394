package util

// DimensionUtils under the name one caller imports.
typealias DensityUtils = DimensionUtils

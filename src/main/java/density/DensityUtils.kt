package density

// util.DimensionUtils under the name one caller imports.
typealias DensityUtils = util.DimensionUtils

package util

// helper.AppChannel under the name one caller imports.
typealias AppChannel = helper.AppChannel

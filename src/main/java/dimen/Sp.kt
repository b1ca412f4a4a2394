package dimen

import util.sp as spToPx

/** [this] sp in px (util.sp under the package one caller imports). */
val Float.sp: Int get() = spToPx

package imagetransform

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** A chat portrait: cropped to a circle. */
class PortraitTransformation : CircleCrop()

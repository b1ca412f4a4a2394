package bitmap

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class CircleCropTransform : CircleCrop()

/** Corners rounded to [radius] px. */
class RoundedCornersTransform(radius: Int) : Transformation<Bitmap> by RoundedCorners(radius)

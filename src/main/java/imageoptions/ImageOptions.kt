package imageoptions

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

object ImageOptions {
    /** Request options that apply [transformation] to the loaded bitmap. */
    @JvmStatic
    fun ofTransformation(transformation: Transformation<Bitmap>): RequestOptions = RequestOptions.bitmapTransform(transformation)
}

package load

import android.graphics.Bitmap
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

/** Request options applying [transformations] one after the other. */
class CombinedTransform<T>(vararg transformations: Transformation<Bitmap>) : RequestOptions() {
    init {
        transform(MultiTransformation(*transformations))
    }
}

package style

import android.content.Context
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class ViewStyler {
    /** Request options for a card image: centre-cropped, corners rounded to [radius] px. */
    fun apply(context: Context, radius: Int): RequestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(radius))
}

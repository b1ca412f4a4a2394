/*
 * Turns a list of drawable resource ids into banner pages: every page uses one layout, and each
 * bind passes the page's id to its holder, which sets it on the page's image. Both classes are
 * open for subclassing.
 */
package banner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.evvodor.lb.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/** Banner pages that each show an image resource. */
open class ImageBannerAdapter : BaseBannerAdapter<Int, ImageBannerViewHolder>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.banner_image_item

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int) = ImageBannerViewHolder(itemView)

    override fun onBind(holder: ImageBannerViewHolder, data: Int, position: Int, pageSize: Int) = holder.bind(data)
}

/** A banner page showing an image resource. */
open class ImageBannerViewHolder(itemView: View) : BaseViewHolder<Int>(itemView) {

    fun bind(imageRes: Int) {
        // The data is a resource id, so it is set directly, with no loading step.
        findView<ImageView>(R.id.iv_banner_image).setImageResource(imageRes)
    }
}

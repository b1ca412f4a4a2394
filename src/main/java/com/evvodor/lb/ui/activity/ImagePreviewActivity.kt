/*
 * Full-screen image pager: the URL list and the start index come from the intent. A ViewPager2
 * adapter built in initData shows one Glide-loaded ImageView for each entry, and a page-change
 * callback keeps the "current/total" indicator in step.
 */
package com.evvodor.lb.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.glide.generated.GlideApp
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity

/**
 *    desc   : 查看大图: pages through the given images from the given index.
 */
class ImagePreviewActivity : AppActivity() {

    companion object {
        private const val INTENT_KEY_IN_IMAGE_LIST = "imageList"
        private const val INTENT_KEY_IN_IMAGE_INDEX = "imageIndex"

        fun start(context: Context, images: List<String?>, index: Int) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            // Copied into an ArrayList, the type that putStringArrayListExtra takes.
            intent.putStringArrayListExtra(INTENT_KEY_IN_IMAGE_LIST, ArrayList(images))
            intent.putExtra(INTENT_KEY_IN_IMAGE_INDEX, index)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewPager: ViewPager2? by lazy { findViewById(R.id.vp_image_preview) }
    private val indicatorView: TextView? by lazy { findViewById(R.id.tv_image_preview_indicator) }

    override fun getLayoutId(): Int = R.layout.image_preview_activity

    /**
     * Light status-bar text, the reverse of AppActivity's default.
     */
    override fun isStatusBarDarkFont(): Boolean = false

    override fun initView() {}

    override fun initData() {
        // A missing list gives an empty pager.
        val images = intent.getStringArrayListExtra(INTENT_KEY_IN_IMAGE_LIST) ?: arrayListOf()
        viewPager?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                // Each page fills the pager, since ViewPager2 requires its pages to be
                // match_parent.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // A tap on the picture closes the preview.
                setOnClickListener { finish() }
            }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Loaded with the activity as Glide's scope, so loads stop with the screen.
                GlideApp.with(this@ImagePreviewActivity).load(images[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = images.size
        }
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // One-based: page index 1 of 5 shows "2/5".
                indicatorView?.text = "${position + 1}/${images.size}"
            }
        })
        // The index is clamped to a real page: 7 with five images opens index 4, and any index
        // with an empty list gives 0. No smooth scroll is used, so the preview opens already on
        // that page.
        viewPager?.setCurrentItem(getInt(INTENT_KEY_IN_IMAGE_INDEX).coerceIn(0, maxOf(images.size - 1, 0)), false)
        // Written once from currentItem, so the indicator is right whether or not setCurrentItem
        // fired onPageSelected.
        indicatorView?.text = "${(viewPager?.currentItem ?: 0) + 1}/${images.size}"
    }
}

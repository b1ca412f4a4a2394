/*
 * Receives picked images from ImageSelectActivity, adds the first one to the activity's selection
 * and keeps the list at most three real images plus the trailing placeholder.
 */
package com.evvodor.lb.ui.activity

import android.os.Build
import androidx.annotation.RequiresApi

class ImageSelectListener(
    private val activity: BusinessTripAnnounActivity,
) : ImageSelectActivity.ImageSelectListener {

    /**
     * 选图成功回调
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onSelected(data: List<String>) {
        // Inserting at the front keeps "emptyImg", appended by ImageDeleteListener, last.
        activity.imgSelectData.add(0,data[0])
        activity.imgAdapter.notifyDataSetChanged()
        activity.tvImgNum?.text="图片介绍(${activity.imgSelectData.size-1}/3)"
        // Four entries means three real images plus placeholder; the counter above already reads
        // 3/3 before the placeholder is dropped.
        if(activity.imgSelectData.size==4){
            activity.imgSelectData.removeLast()
        }
    }
    /**
     * 取消选择回调
     */
    override fun onCancel() {
        super.onCancel()
    }
}

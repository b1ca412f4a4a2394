/*
 * Confirming the dialog removes the image at index from the activity's selection, restores the
 * placeholder if needed, then refreshes the grid and counter.
 */
package com.evvodor.lb.ui.activity

import base.BaseDialog
import com.evvodor.lb.ui.dialog.ConfirmDialog

class ImageDeleteListener(
    private val activity: BusinessTripAnnounActivity,
    private val index:Int
)  : ConfirmDialog.ConfirmListener {
    override fun onCancel(dialog: BaseDialog?) {

    }

    override fun onConfirm(dialog: BaseDialog?) {
        activity.imgSelectData.removeAt(index)
        // Keeps one "emptyImg" tile while under three entries, e.g. deleting from three real
        // images leaves two plus the placeholder.
        if(activity.imgSelectData.size<3 && !activity.imgSelectData.contains("emptyImg")){
            activity.imgSelectData.add("emptyImg")
        }
        activity.imgAdapter.notifyDataSetChanged()
        // Subtracts the placeholder, so two real images show 2/3.
        activity.tvImgNum?.text="图片介绍(${activity.imgSelectData.size-1}/3)"
    }
}

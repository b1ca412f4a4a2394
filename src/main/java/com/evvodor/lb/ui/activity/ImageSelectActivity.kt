/*
 * Lets a caller get image paths from the gallery. The static start checks the read permission and,
 * when it is missing, explains the reason in a ConfirmDialog and requests it; pick then opens this
 * screen through a one-off result launcher. The screen lists image files newest first and toggles
 * paths in selectImages on taps. The title bar's right button returns those paths under the shared
 * extra key, and pick's callback turns each result into one listener call.
 */
package com.evvodor.lb.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImageSelectAdapter
import base.BaseAdapter
import base.BaseDialog
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.ui.dialog.ConfirmDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 *    desc   : 选择图片: the device's images, newest first; taps tick them, the title bar's
 *             right button hands the ticked paths back.
 */
class ImageSelectActivity : AppActivity(), BaseAdapter.OnItemClickListener {

    /** Hears the picked image paths, or that none were picked. */
    interface ImageSelectListener {
        /**
         * Gets a non-empty list of paths, in the order they were ticked.
         */
        fun onSelected(data: List<String>)

        /**
         * Called when the reason dialog is cancelled, the permission is denied, or the screen
         * closes without a result or without paths; it does nothing unless overridden.
         */
        fun onCancel() {}
    }

    companion object {
        /**
         * Extra key written by onRightClick and read back in pick's callback.
         */
        private const val INTENT_KEY_OUT_IMAGE_LIST = "imageList"
        /**
         * Gives each registration its own key, e.g. the first pick registers ImageSelectActivity#1
         * and the second #2, so two pending picks never share a callback.
         */
        private val REQUESTS = AtomicInteger()
        /**
         * From API 33, reading images needs READ_MEDIA_IMAGES; older versions ask for
         * READ_EXTERNAL_STORAGE.
         */
        private val PERMISSION = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE

        /** Asks for the gallery, telling the user [reason] first, then opens the picker. */
        fun start(activity: Activity, reason: String, listener: ImageSelectListener) {
            if (XXPermissions.isGranted(activity, PERMISSION)) {
                pick(activity, listener)
                return
            }
            ConfirmDialog.Builder(activity).setMessage(reason).setListener(object : ConfirmDialog.ConfirmListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    XXPermissions.with(activity).permission(PERMISSION).request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) = pick(activity, listener)

                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) = listener.onCancel()
                    })
                }

                override fun onCancel(dialog: BaseDialog?) = listener.onCancel()
            }).show()
        }

        private fun pick(activity: Activity, listener: ImageSelectListener) {
            // One-slot holder, so the result callback, which is written before the launcher
            // exists, can reach the launcher and unregister it.
            val launcher = arrayOfNulls<ActivityResultLauncher<Intent>>(1)
            // Registering on the registry directly, rather than through registerForActivityResult,
            // works at any point in the caller's lifecycle. The caller must be a
            // ComponentActivity, or this cast throws.
            launcher[0] = (activity as ComponentActivity).activityResultRegistry.register(
                "ImageSelectActivity#" + REQUESTS.incrementAndGet(), ActivityResultContracts.StartActivityForResult()) {
                // The key is released as soon as its result arrives.
                launcher[0]?.unregister()
                val list = it.data?.getStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST)
                if (it.resultCode == RESULT_OK && !list.isNullOrEmpty()) listener.onSelected(list) else listener.onCancel()
            }
            launcher[0]?.launch(Intent(activity, ImageSelectActivity::class.java))
        }
    }

    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.rv_image_select_list) }
    private val selectImages = ArrayList<String>()
    private val adapter by lazy { ImageSelectAdapter(this, selectImages) }

    override fun getLayoutId(): Int = R.layout.image_select_activity

    override fun initView() {
        adapter.setOnItemClickListener(this)
        recyclerView?.adapter = adapter
    }

    /**
     * Reads only the DATA column, newest modified first; a null cursor leaves the grid empty.
     */
    override fun initData() {
        val images = ArrayList<String>()
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA),
            null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")?.use {
            while (it.moveToNext()) {
                val path = it.getString(0)
                // Rows whose file is gone are left out.
                if (path != null && File(path).isFile) {
                    images.add(path)
                }
            }
        }
        adapter.setData(images)
    }

    /**
     * Toggles the tapped path: remove succeeds for a ticked path and unticks it, and otherwise the
     * path is added. Only the tapped row is redrawn.
     */
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        val path = adapter.getItem(position)
        if (!selectImages.remove(path)) {
            selectImages.add(path)
        }
        adapter.notifyItemChanged(position)
    }

    override fun onRightClick(view: View) {
        // With nothing ticked, a toast appears and the screen stays open.
        if (selectImages.isEmpty()) {
            toast(R.string.image_select_empty)
            return
        }
        setResult(RESULT_OK, Intent().putStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST, selectImages))
        finish()
    }
}

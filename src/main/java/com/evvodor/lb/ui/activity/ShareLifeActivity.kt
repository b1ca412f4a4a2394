/*
 * Lets the user write a post with a title, content and up to three images, then publishes it.
 * Picked image paths are kept in imgSelectData, which feeds the adapter. A footer image at the end
 * of the horizontal list opens the image picker, and it hides once three paths are held. Text
 * watchers update the length counters and enable the release button only when both fields are
 * non-empty. Tapping release shows a loading dialog, encodes each existing image file to base64
 * off the main thread, posts title, content and images, and then handles the reply code on the
 * main thread.
 */
package com.evvodor.lb.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.RequiresApi
import aop.Log
import app.adapter.ShareImageAdapter
import base.BaseAdapter
import base.BaseDialog
import com.hjq.http.EasyHttp
import com.hjq.widget.layout.WrapRecyclerView
import com.hjq.widget.view.SubmitButton
import com.hjq.widget.view.SwitchButton
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.api.ShareLifeApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.ui.dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.gyf.immersionbar.ImmersionBar
import media.util.FileBase64Encoder
import java.io.File

class ShareLifeActivity : AppActivity(), BaseAdapter.OnItemClickListener, BaseAdapter.OnChildClickListener,
    SwitchButton.OnCheckedChangeListener {

    companion object {
        @Log
        fun start(context: Context) {
            val intent = Intent(context, ShareLifeActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android rejects the call.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val toolbar: Toolbar? by lazy { findViewById(R.id.tb_share_life) }
    private val rvImageSelectList: WrapRecyclerView? by lazy { findViewById(R.id.rv_image_select_list) }
    val etTitle: EditText? by lazy { findViewById(R.id.et_title) }
    val etContent: EditText? by lazy { findViewById(R.id.et_content) }
    val btnRelease: SubmitButton? by lazy { findViewById(R.id.btn_release) }
    private val tvTextNum: TextView? by lazy { findViewById(R.id.tv_text_num) }
    private val tvContentNum: TextView? by lazy { findViewById(R.id.tv_content_num) }
    private val imgBack: ImageView? by lazy { findViewById(R.id.img_back) }
    var footerView: ImageView? = null
    /**
     * Single source of selected paths; adapter positions are used as indexes into this list.
     */
    val imgSelectData = ArrayList<String>()
    var imgAdapter: ShareImageAdapter? = ShareImageAdapter(this)

    override fun getLayoutId(): Int {
        return R.layout.share_life_activity
    }

    override fun initView() {
        ImmersionBar.setTitleBar(this, toolbar)
        // The selection starts empty, so the footer is visible and no images are shown.
        imgSelectData.clear()
        setOnClickListener(btnRelease, imgBack)
        imgAdapter?.setOnChildClickListener(R.id.img_del, this)
        imgAdapter?.setOnItemClickListener(this)
        rvImageSelectList?.run {
            setAdapter(imgAdapter)
            layoutManager = LinearLayoutManager(
                this@ShareLifeActivity, LinearLayoutManager.HORIZONTAL, false)
            // The footer layout's root must be an ImageView, because the cast with as throws for
            // any other non-null view.
            footerView =
                addFooterView(R.layout.share_life_tjzp_item) as ImageView?
            footerView?.setOnClickListener { v: View? ->
                // 跳转到图片选择页
                ImageSelectActivity.start(
                    this@ShareLifeActivity, "APP需要访问手机的相册与视频的权限," +
                            "用于用户发表生活动态，是否允许?", object : ImageSelectActivity.ImageSelectListener {
                        @RequiresApi(Build.VERSION_CODES.O)
                        override fun onSelected(data: List<String>) {
                            // Only the first path of each picker result is kept, so each pick adds
                            // exactly one image.
                            imgSelectData.add(data[0])
                            imgAdapter?.data = imgSelectData
                            // Hiding the footer at exactly three stops a fourth pick from
                            // starting; after the third add the size is 3 and the footer becomes
                            // GONE.
                            footerView?.visibility = if (imgSelectData.size == 3) View.GONE else View.VISIBLE
                        }
                    })
            }
        }
    }

    override fun initData() {
        etTitle?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Shows the current length, for example "5/20"; this code only displays the 20 and
                // does not enforce it.
                tvTextNum?.text = "${s?.length}/20"
            }

            override fun afterTextChanged(s: Editable?) {
                val title: String = etTitle?.text.toString()
                val content: String = etContent?.text.toString()
                // Both fields are read from the views rather than from s, because either watcher
                // must judge the pair; clearing either field disables release.
                btnRelease?.isEnabled = title.isNotEmpty() && content.isNotEmpty()
            }
        })
        etContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                tvContentNum?.text = "${s?.length}/400"
            }

            override fun afterTextChanged(s: Editable?) {
                val title: String = etTitle?.text.toString()
                val content: String = etContent?.text.toString()
                // Same rule as the title watcher, so both fields stay in step whichever one
                // changes last.
                btnRelease?.isEnabled = title.isNotEmpty() && content.isNotEmpty()
            }
        })
    }

    /**
     * Required by the implemented interface; switch changes have no effect here.
     */
    override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
    }

    override fun onChildClick(
        recyclerView: RecyclerView?,
        childView: View?,
        position: Int
    ) {
        ConfirmDialog.Builder(this)
            .setTitle("删除提示")
            .setMessage("是否删除此张照片？")
            .setConfirm(getString(R.string.common_confirm))
            .setCancel(getString(R.string.common_cancel))
            .setListener(object : ConfirmDialog.ConfirmListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    // The clicked adapter position indexes imgSelectData directly, so the list and
                    // adapter order must stay identical.
                    imgSelectData.removeAt(position)
                    imgAdapter?.notifyDataSetChanged()
                    // After a removal the size is at most 2, so the footer is shown again; for
                    // example, going from 3 to 2 images makes it VISIBLE.
                    footerView?.visibility = if (imgSelectData.size == 3) View.GONE else View.VISIBLE
                }

                override fun onCancel(dialog: BaseDialog?) {}
            })
            .show()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onClick(view: View) {
        // Two independent checks rather than else-if; each view matches at most one branch.
        if (view === imgBack) {
            finish()
        }
        if (view === btnRelease) {
            // Progress starts before the upload, and every outcome in releaseShareLife ends it
            // with showSucceed or showError.
            btnRelease?.showProgress()
            releaseShareLife()
        }
    }

    override fun onItemClick(
        recyclerView: RecyclerView?,
        itemView: View?,
        position: Int
    ) {
        // The copy keeps the preview from changing the selection list.
        val previewImageList = ArrayList<String>(imgSelectData)
        ImagePreviewActivity.start(this, previewImageList, position)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun releaseShareLife() {
        showDialog()
        // Filled by the outer coroutine before the inner launch reads it, because the encoding
        // above runs first in sequence.
        val imgs = ArrayList<String>()
        lifecycleScope.launch(Dispatchers.IO) {

            // This try covers only image encoding; failures inside the inner launch are caught by
            // its own catch.
            try {
                // 获取所有imgAdapter中的数据
                imgAdapter?.data?.takeIf { it.isNotEmpty() }.let { imgPaths ->
                    // 转换每个图片路径为Base64字符串并存储在base64Images列表中
                    val base64Images = imgPaths?.mapNotNull { imgPath ->
                        val imgFile = File(imgPath)
                        // A missing file raises a toast and maps to null, which mapNotNull drops,
                        // so the post continues with fewer images.
                        if (!imgFile.exists()) {
                            // 文件不存在时在主线程显示提示
                            withContext(Dispatchers.Main) {
                                toast("文件不存在")
                            }
                            null
                        } else {
                            // 如果文件存在，进行Base64转换
                            FileBase64Encoder.instance.encodeFileToBase64(this@ShareLifeActivity, imgFile)
                        }
                    }

                    // 将转换后的Base64图片列表添加到要发送的数据中
                    imgs.addAll(base64Images?.map { base64 ->
                        "data:image/png;base64,$base64"
                    } ?: emptyList())
                }
                //发布
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // Runs in a separately launched coroutine, so its failures never reach the
                        // outer catch; with no images, imgAdapter data is empty or null and imgs
                        // stays empty.
                        val data: HttpData<ShareLifeApi.Bean>? =
                            EasyHttp.post(this@ShareLifeActivity)
                                .api(
                                    ShareLifeApi().apply {
                                        // Title and content are read from the views at send time,
                                        // not when release was tapped.
                                        setTitle(etTitle?.text.toString())
                                        setContent(etContent?.text.toString())
                                        setImages(imgs)
                                    }
                                )
                                .execute(UploadResponseType()) //返回自定义解析实体
                        withContext(Dispatchers.Main) {
                            hideDialog()
                            // Codes 0, 6 and 2 show the server message as a failure; 1 succeeds
                            // and closes the screen; any other code, including null data, falls to
                            // the generic error branch.
                            when (data?.code) {
                                0, 6, 2 -> {
                                    btnRelease?.showError(500)
                                    toast("发布失败" + data?.message)
                                }

                                1 -> {
                                    btnRelease?.showSucceed()
                                    toast("发布成功")
                                    // Closing the screen on success means the same post is not
                                    // sent a second time from this screen.
                                    finish()
                                }
                                else -> {
                                    btnRelease?.showError(500)
                                    toast("位置错误")
                                }
                            }
                        }
                    } catch (throwable: Throwable) {
                        // Network or parsing errors close the dialog and reset the button, so the
                        // user can tap release again.
                        withContext(Dispatchers.Main) {
                            toast("发布失败${throwable.message}")
                            hideDialog()
                            btnRelease?.showError(500)
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // A conversion failure closes the loading dialog and resets the button, so the
                    // user can try again.
                    toast("图片转换失败: ${e.message}")
                    hideDialog()
                    btnRelease?.showError(500)
                }
            }
        }
    }
}

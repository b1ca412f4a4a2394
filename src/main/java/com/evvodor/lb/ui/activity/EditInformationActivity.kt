/*
 * Edits the signed-in user's profile: nickname, self-introduction, birthday, height, weight,
 * figure, job and an album of up to three typed photos. On start it loads the profile from the
 * server and fills the fields; the two text watchers keep the character counters and the submit
 * button's enabled state in step with the inputs. Picker dialogs write their choices straight into
 * the setting bars' right-hand text, and saving reads the values back from those same views. Photo
 * changes go through their own upload and delete requests, and after a successful upload the
 * profile is fetched again to refresh only the album.
 */
package com.evvodor.lb.ui.activity

import android.Manifest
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
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import aop.Log
import aop.Permissions
import base.BaseDialog
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.model.ResponseClass
import com.hjq.widget.layout.SettingBar
import com.hjq.widget.view.SubmitButton
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.api.DelPhoneApi
import com.evvodor.lb.http.api.GetInformationApi
import com.evvodor.lb.http.api.SaveUserInformationApi
import com.evvodor.lb.http.api.UploadPhoneApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.ui.dialog.ConfirmDialog
import com.evvodor.lb.ui.dialog.DatePickerDialog
import app.glide.generated.GlideApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import options.ProfileOptions
import picker.PickerDialog
import com.gyf.immersionbar.ImmersionBar
import app.span.text
import media.util.FileBase64Encoder
import storage.SpUtils
import java.io.File
import java.time.LocalDate
import java.time.Period
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class EditInformationActivity : AppActivity(){

    /**
     * Opens this screen from any Context; the new-task flag is added only when the caller is not
     * an Activity.
     */
    companion object {
        @Log
        fun start( context: Context) {
            val intent = Intent(context, EditInformationActivity::class.java)
            //如果是在非Activity中启动Activity一定要添加一个Flag
            if (context !is Activity)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    /**
     * Views are looked up lazily so that findViewById runs only after the layout from getLayoutId
     * is set; each may be null, so callers use safe calls, except a few album views that are
     * force-unwrapped.
     */
    private val ivBack: AppCompatImageView? by lazy { findViewById(R.id.img_back) }
    private val toolbar: Toolbar? by lazy { findViewById(R.id.tb_edit_information) }
    private val btnRelease: SubmitButton? by lazy { findViewById(R.id.btn_release) }
    private val imgFmz: ImageView? by lazy { findViewById(R.id.img_fmz) }
    private val imgShz: ImageView? by lazy { findViewById(R.id.img_shz) }
    private val imgYsz: ImageView? by lazy { findViewById(R.id.img_ysz) }
    private val imgFmzCancel: ImageView? by lazy { findViewById(R.id.img_fmz_cancel) }
    private val imgShzCancel: ImageView? by lazy { findViewById(R.id.img_shz_cancel) }
    private val imgYszCancel: ImageView? by lazy { findViewById(R.id.img_ysz_cancel) }
    private val tvNicknameTitle: TextView? by lazy { findViewById(R.id.tv_nickname_title) }
    private val etNickname: EditText? by lazy { findViewById(R.id.et_nickname) }
    private val imgNicknameCancel: ImageView? by lazy { findViewById(R.id.img_nickname_cancel) }
    private val tvSelfIntroductionTitle: TextView? by lazy { findViewById(R.id.tv_self_introduction_title) }
    private val etSelfIntroduction: EditText? by lazy { findViewById(R.id.et_self_introduction) }
    private val imgLlSelfIntroductionCancel: ImageView? by lazy {
        findViewById(
            R.id.img_ll_self_introduction_cancel
        )
    }
    private val sbSr: SettingBar? by lazy { findViewById(R.id.sb_sr) }
    private val sbSg: SettingBar? by lazy { findViewById(R.id.sb_sg) }
    private val sbTz: SettingBar? by lazy { findViewById(R.id.sb_tz) }
    private val sbSc: SettingBar? by lazy { findViewById(R.id.sb_sc) }
    private val sbZy: SettingBar? by lazy { findViewById(R.id.sb_zy) }
    private val writeReadPermissions: Array<String> =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Local copy of the server album; every photo is kept, and each typeRaw of 1, 2 or 3 picks the
     * slot it is shown in. It is replaced wholesale by initUserView and trimmed by delPhone.
     */
    private val phoneList: ArrayList<GetInformationApi.Album> = arrayListOf()
    override fun getLayoutId(): Int = R.layout.edit_information_activity

    /**
     * Puts the toolbar under the status bar and routes every tappable view to onClick below.
     */
    override fun initView() {
        ImmersionBar.setTitleBar(this, toolbar)
        setOnClickListener(
            ivBack, btnRelease, imgFmz, imgShz, imgYsz,
            imgFmzCancel, imgShzCancel, imgYszCancel, imgNicknameCancel,
            imgLlSelfIntroductionCancel, sbSr, sbSg, sbTz, sbSc, sbZy
        )
    }

    /**
     * The profile request starts first. Once the watchers are registered, the setText calls in
     * initUserView run through them like user typing.
     */
    override fun initData() {
        getUserInformation(1)
        // Each keystroke in the nickname field rebuilds the title with a live length counter and
        // updates the clear icon and submit button.
        etNickname?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The title is a grey span, "昵称" at 14dp followed by a smaller 12dp "length/15"
            // suffix. For example, a 4-character nickname shows 4/15.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val builder = app.span.spannable { val span = this
                    span.color(ContextCompat.getColor(this@EditInformationActivity, R.color.color_8C9093))
                    span.size(SizeUtils.dp2px(14f))
                    span.setText("昵称")
                    span.text("${s?.length}/15") { val countSpan = this
                        countSpan.size(SizeUtils.dp2px(12f))
                        countSpan.color(ContextCompat.getColor(this@EditInformationActivity ,R.color.color_8C9093) )
                    }
                }
                tvNicknameTitle?.text = builder
            }

            // The clear icon is shown only while the field has text, so an empty field has nothing
            // to clear.
            override fun afterTextChanged(s: Editable?) {
                if (etNickname?.text.toString().isNotEmpty()) {
                    imgNicknameCancel?.visibility = View.VISIBLE
                } else {
                    imgNicknameCancel?.visibility = View.GONE
                }
                // The submit button is enabled only when both nickname and self-introduction are
                // non-empty; otherwise execution falls through to disable it. The bio watcher
                // repeats the same rule, so editing either field re-evaluates it.
                if (!etNickname?.text?.toString().isNullOrEmpty()) {
                    if (!etSelfIntroduction?.text?.toString().isNullOrEmpty()) {
                        btnRelease?.isEnabled = true
                        return
                    }
                }
                btnRelease?.isEnabled = false
            }
        })
        // Mirrors the nickname watcher for the self-introduction field, with a "/40" counter in
        // its title.
        etSelfIntroduction?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val builder = app.span.spannable { val span = this
                    span.color(ContextCompat.getColor(this@EditInformationActivity, R.color.color_8C9093))
                    span.size(SizeUtils.dp2px(14f))
                    span.setText("自我介绍")
                    span.text("${s?.length}/40") { val countSpan = this
                        countSpan.size(SizeUtils.dp2px(12f))
                        countSpan.color(ContextCompat.getColor(this@EditInformationActivity ,R.color.color_8C9093) )
                    }
                }
                tvSelfIntroductionTitle?.text = builder
            }

            // The clear icon and the shared submit-button rule work the same way as in the
            // nickname watcher.
            override fun afterTextChanged(s: Editable?) {
                if (etSelfIntroduction?.text.toString().isNotEmpty()) {
                    imgLlSelfIntroductionCancel?.visibility = View.VISIBLE
                } else {
                    imgLlSelfIntroductionCancel?.visibility = View.GONE
                }
                if (!etNickname?.text?.toString().isNullOrEmpty()) {
                    if (!etSelfIntroduction?.text?.toString().isNullOrEmpty()) {
                        btnRelease?.isEnabled = true
                        return
                    }
                }
                btnRelease?.isEnabled = false
            }

        })
    }

    /**
     * Dispatches taps by view id. Album slots preview or pick photos, the cancel icons replace or
     * delete them, the setting bars open pickers, and the clear icons empty their text field,
     * which in turn fires the matching watcher.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_release -> {
                // The button shows progress until saveUserInformation reports success or error.
                btnRelease?.showProgress()
                saveUserInformation()
            }
            R.id.img_back -> {
                finish()
            }

            // The cover slot always opens the preview with every album photo, starting at the last
            // index. With three photos, the preview opens at index 2.
            R.id.img_fmz -> {
                val list: ArrayList<String> = arrayListOf()
                phoneList.forEach {
                    list.add(it.srcRaw)
                }
                ImagePreviewActivity.start(this,list,list.size-1)
            }

            // The slot for type 2 opens the picker when no photo of that type exists. Otherwise it
            // previews all album photos, not only those of type 2.
            R.id.img_shz -> {
                val list: ArrayList<String> = arrayListOf()
                var b=false
                phoneList.forEach {
                    list.add(it.srcRaw)
                    if(it.typeRaw==2){
                        b=true
                    }
                }
                if(!b){
                    selectPhone(2)
                }else{
                    ImagePreviewActivity.start(this,list,list.size-1)
                }

            }
            // Same choice as the type 2 slot, but for typeRaw 3. An existing photo opens the
            // preview and returns early; otherwise the picker opens.
            R.id.img_ysz -> {
                val list: ArrayList<String> = arrayListOf()
                var b=false
                phoneList.forEach {
                    list.add(it.srcRaw)
                    if(it.typeRaw==3){
                        b=true
                    }
                }

                if(b){
                    ImagePreviewActivity.start(this@EditInformationActivity,list,list.size-1)
                    return
                }
                selectPhone(3)
            }
            // The cover is replaced by picking a new image rather than deleted, so it goes through
            // selectPhone instead of the delete dialog.
            R.id.img_fmz_cancel -> {
                selectPhone(1)
            }

            // Types 2 and 3 are removed only after the user confirms in a dialog.
            R.id.img_shz_cancel -> {
                showDelPhoneDialog(2)
            }

            R.id.img_ysz_cancel -> {
                showDelPhoneDialog(3)
            }
            R.id.sb_sr->{
                showTimeSelection()
            }
            R.id.sb_sg->{
                showHeight()
            }
            R.id.sb_tz->{
                showWeight()
            }
            R.id.sb_sc->{
                showSelectFigure()
            }
            R.id.sb_zy->{
                showSelectJob()
            }
            R.id.img_ll_self_introduction_cancel -> {
                etSelfIntroduction?.setText("")
            }
            R.id.img_nickname_cancel -> {
                etNickname?.setText("")
            }
        }
    }
    /**
     * Opens the image picker for one album slot. Only the first returned path is used; for type 2
     * or 3 its delete icon is shown before the upload starts, and the path is then handed to
     * uploadPhoto with the same type.
     */
    private fun selectPhone(type:Int) {
        val listener: ImageSelectActivity.ImageSelectListener =   object : ImageSelectActivity.ImageSelectListener {
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onSelected(data: List<String>) {
                // An empty first path means nothing was picked, so nothing is shown or uploaded.
                if (data[0].isNotEmpty()){
                    when(type){
                        1->{

                        }
                        2->{
                            imgShzCancel!!.visibility = View.VISIBLE
                        }
                        3->{
                            imgYszCancel!!.visibility = View.VISIBLE
                        }
                    }
                    uploadPhoto(type,data[0])
                }
            }
        }
        // The message is the permission prompt the picker shows before it opens the gallery.
        ImageSelectActivity.start(this, "APP需要访问手机的相册与视频的权限,用于用户完善个人资料，是否允许?", listener)
    }

    /**
     * 获取用户信息
     */
    fun getUserInformation(updatesType:Int) {
        // Fetches the profile and hands it to initUserView. updatesType 1 fills every field and
        // the album; 2 refreshes only the album, as after an upload.
        EasyHttp.get(this)
            .api(GetInformationApi())
            .request(object : HttpCallbackProxy<HttpData<GetInformationApi.Bean>>(this) {
                override fun onHttpSuccess(result: HttpData<GetInformationApi.Bean>?) {
                    // A successful HTTP call with no data payload is still reported as a failure.
                    if (result?.data != null) {
                        initUserView(result?.data!!,updatesType)
                    } else {
                        toast("获取用户信息失败")
                    }
                }

                override fun onHttpFail(throwable: Throwable?) {
                    toast("获取用户信息失败${throwable?.message}")
                }
            })
    }

    /**
     * Applies a fetched profile to the screen. Text fields are written only when updatesType is 1,
     * while the album list and images are refreshed on every call.
     */
    private fun initUserView(bean: GetInformationApi.Bean, updatesType:Int) {
        // Null or empty server values become an empty right-hand text, so the "null" string never
        // reaches the setting bars.
        if(updatesType==1){
            sbSr?.setRightText(if (bean.birthday.isNullOrEmpty()) "" else bean.birthday.toString())
            sbSg?.setRightText(if (bean.height.isNullOrEmpty()) "" else bean.height.toString())
            sbTz?.setRightText(if (bean.weight.isNullOrEmpty()) "" else bean.weight.toString())
            sbSc?.setRightText(if (bean.figure.isNullOrEmpty()) "" else bean.figure.toString())
            sbZy?.setRightText(if (bean.job.isNullOrEmpty()) "" else bean.job.toString())

            // These setText calls fire the text watchers, which rebuild the titles and
            // submit-button state; the titles are then set again below, so those values are the
            // ones that stay.
            etNickname?.setText(bean.nickname.toString())
            etSelfIntroduction?.setText(if (bean.bio.isNullOrEmpty()) "" else bean.bio.toString())
            val builder = app.span.spannable { val span = this
                span.color(ContextCompat.getColor(this@EditInformationActivity, R.color.color_8C9093))
                span.size(SizeUtils.dp2px(14f))
                span.setText("昵称")
                span.text("${bean.nickname?.length}/9") { val countSpan = this
                    countSpan.size(SizeUtils.dp2px(12f))
                    countSpan.color(ContextCompat.getColor(this@EditInformationActivity ,R.color.color_8C9093) )
                }
            }
            // The nickname counter here is built from the server value, and the next keystroke
            // replaces it with the watcher's version.
            tvNicknameTitle?.text = builder

            var boiStr = if (bean.bio.isNullOrEmpty()) "" else bean.bio.toString()
            val builderBio = app.span.spannable { val span = this
                span.color(ContextCompat.getColor(this@EditInformationActivity, R.color.color_8C9093))
                span.size(SizeUtils.dp2px(14f))
                span.setText("自我介绍")
                span.text("${boiStr.length}/40") { val countSpan = this
                    countSpan.size(SizeUtils.dp2px(12f))
                    countSpan.color(ContextCompat.getColor(this@EditInformationActivity ,R.color.color_8C9093) )
                }
            }
            tvSelfIntroductionTitle?.text = builderBio
        }
        // Clearing first means the list mirrors exactly the latest server album, with no
        // duplicates from earlier loads.
        phoneList.clear()
        phoneList.addAll(bean.album)
        // Each album entry is drawn into the slot matching its typeRaw, centre-cropped with
        // rounded corners of the dp_10 dimension. Entries with other types stay in phoneList but
        // are not drawn.
        for (i in bean.album.indices) {
            val bean = bean.album[i]
            // The local name bean shadows the parameter from here on and refers to a single album
            // entry.
            when (bean.typeRaw) {
                1 -> {
                    GlideApp.with(context)
                        .load(bean.srcRaw)
                        .transform(MultiTransformation(
                            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            RoundedCorners(
                                context.resources.getDimension(R.dimen.dp_10).toInt()
                            )))
                        .into(imgFmz!!)
                }
                2 -> {
                    GlideApp.with(context)
                        .load(bean.srcRaw)
                        .transform(MultiTransformation(
                            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            RoundedCorners(
                                context.resources.getDimension(R.dimen.dp_10).toInt()
                            )))
                        .into(imgShz!!)
                    // Types 2 and 3 are deletable, so their cancel icons appear once a photo is
                    // present; the cover gets none because it is only replaced.
                    imgShzCancel!!.visibility = View.VISIBLE
                }
                3 -> {
                    GlideApp.with(context)
                        .load(bean.srcRaw)
                        .transform(
                            MultiTransformation(
                            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            RoundedCorners(
                                context.resources.getDimension(R.dimen.dp_10).toInt()
                            )))
                        .into(imgYsz!!)
                    imgYszCancel!!.visibility = View.VISIBLE
                }
            }
        }
    }

    @Permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
    private fun requestPermission(){
        // 权限申请由 @Permissions 切面处理
    }

    /**
     * 保存用户信息
     */
    private fun saveUserInformation() {
        // Builds the save request from what is currently on screen. The text fields and the
        // setting bars' right-hand texts, as set by initUserView or the pickers, are the only
        // source of the values sent.
        val post = EasyHttp.post(this)
        val api = SaveUserInformationApi()
        api.setNickname(etNickname?.text.toString())
        // toString on a null view or text yields the string "null", so a missing view sends that
        // text rather than an empty value.
        api.setBirthday(sbSr?.rightText.toString())
        api.setHeight(sbSg?.rightText.toString())
        api.setWeight(sbTz?.rightText.toString())
        api.setFigure(sbSc?.rightText.toString())
        api.setJob(sbZy?.rightText.toString())
        api.setBio(etSelfIntroduction?.text.toString())
        post
            .api(api)
            .request(object : HttpCallbackProxy<HttpData<SaveUserInformationApi.Bean>>(this) {
                override fun onHttpSuccess(result: HttpData<SaveUserInformationApi.Bean>?) {
                    // Only code 1 counts as success, and then the screen closes. Any other code,
                    // or a null body, shows the server message and resets the button to its error
                    // state.
                    if (result != null && result.code == 1) {
                        btnRelease?.showSucceed()
                        toast("信息修改成功！")
                        finish()
                    } else {
                        btnRelease?.showError(500)
                        toast("信息修改失败！${result?.message}")
                    }
                }

                override fun onHttpFail(throwable: Throwable?) {
                    btnRelease?.showError(500)
                    toast("信息修改失败！${throwable?.message}")
                }
            })
    }

    /**
     * 删除照片
     */
    private fun delPhone(type:Int) {
        // Asks the server to delete the album photo of the given type, then reverts its slot
        // locally on success.
        val post = EasyHttp.post(this)
        val api = DelPhoneApi()
        api.setType(type)
        post
            .api(api)
            .request(object : HttpCallbackProxy<HttpData<DelPhoneApi.Bean>>(this) {
                override fun onHttpSuccess(result: HttpData<DelPhoneApi.Bean>?) {
                    // On code 1 only types 2 and 3 are handled: the placeholder image returns, the
                    // delete icon hides and matching entries leave phoneList, so the next tap on
                    // that slot opens the picker again.
                    if (result != null && result.code == 1) {
                        if(type==2){
                            imgShz?.setImageResource(R.mipmap.img_info_shz)
                            imgShzCancel?.visibility = View.GONE
                            // Removal goes through the iterator that forEach is walking, because
                            // removing straight from phoneList inside the loop would throw
                            // ConcurrentModificationException.
                            phoneList.iterator().run {
                                forEach {
                                    if(it.typeRaw==2){
                                        remove()
                                    }
                                }
                            }
                        }
                        if(type==3){
                            imgYsz?.setImageResource(R.mipmap.img_info_ysz)
                            imgYszCancel?.visibility = View.GONE
                            phoneList.iterator().run {
                                forEach {
                                    if(it.typeRaw==3){
                                        remove()
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onHttpFail(throwable: Throwable?) {
                    toast("删除图片失败${throwable?.message}")
                }
            })
    }

    /**
     * 提示删除照片
     */
    private fun showDelPhoneDialog(type:Int) {
        // Picks the confirmation text by photo type; within this class it is only called with 2 or
        // 3.
        var message=when (type) {
            1->{
                "是否更换封面照？"
            }
            2 -> {
                "是否删除生活照？"
            }
            3->{
                "是否删除艺术照"
            }
            else -> {
                "是否删除该照片？"
            }
        }
        // Cancel only dismisses; the delete request is sent only from onConfirm.
        ConfirmDialog.Builder(this)
            .setTitle("操作提示")
            .setMessage(message)
            .setConfirm(getString(R.string.common_confirm))
            .setCancel(getString(R.string.common_cancel))
            .setListener(object : ConfirmDialog.ConfirmListener{
                override fun onCancel(dialog: BaseDialog?) {

                }

                override fun onConfirm(dialog: BaseDialog?) {
                    delPhone(type)
                }
            })
            .show()
    }

    /**
     * 选择身高
     */
    private fun showHeight() {
        // Height comes from a fixed option list, and the chosen string is shown as-is on the bar
        // that saveUserInformation later reads.
        PickerDialog.Builder(this)
            .setData(ProfileOptions.Body.heightList())
            .setListener(object : PickerDialog.Listener<String> {
                override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                    sbSg?.setRightText(data)
                }

                override fun onCancel(dialog: BaseDialog?) {
                }
            })
            .show()
    }
    /**
     * 选择体重
     */
    private fun showWeight() {
        // Weight picker; it works like showHeight, and the chosen string becomes the weight bar's
        // right-hand text.
        PickerDialog.Builder(this)
            .setData(ProfileOptions.Body.weightList())
            .setListener(object : PickerDialog.Listener<String> {
                override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                    sbTz?.setRightText(data)
                }

                override fun onCancel(dialog: BaseDialog?) {
                }
            })
            .show()
    }
    /**
     * 选择身材
     */
    private fun showSelectFigure() {
        // Figure options come from a JSON string array stored under "user_figure" and are parsed
        // with a TypeToken to keep the ArrayList<String> element type.
        val listType = object : TypeToken<ArrayList<String>>() {}.type
        val figureList: ArrayList<String> =
            GsonUtils.getGson().fromJson(SpUtils.getString("user_figure"), listType)
        PickerDialog.Builder(this)
            .setData(figureList)
            .setListener(object : PickerDialog.Listener<String> {
                override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                    // The chosen figure string is written straight to its bar, which is where
                    // saveUserInformation reads it from.
                    sbSc?.setRightText(data)
                }

                override fun onCancel(dialog: BaseDialog?) {
                }
            })
            .show()
    }

    /**
     * 选择行业
     */
    private fun showSelectJob() {
        // Job options are read the same way from the "user_job" JSON array.
        val listType = object : TypeToken<ArrayList<String>>() {}.type
        val jobList: ArrayList<String> =
            GsonUtils.getGson().fromJson(SpUtils.getString("user_job"), listType)
        PickerDialog.Builder(this)
            .setData(jobList)
            .setListener(object : PickerDialog.Listener<String> {
                override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                    // The chosen job string is written straight to its bar, which is where
                    // saveUserInformation reads it from.
                    sbZy?.setRightText(data)
                }

                override fun onCancel(dialog: BaseDialog?) {
                }
            })
            .show()
    }

    /**
     * 选择时间
     */
    private fun showTimeSelection() {
        // Birthday picker that only accepts adults.
        val calendar: Calendar = Calendar.getInstance()
        // The picker opens on the year 18 years back, the latest year that can pass the age check.
        val year = calendar.get(Calendar.YEAR)-18
        DatePickerDialog.Builder(this)
            .setTitle(getString(R.string.date_title))
            .setYear(year)
            .setConfirm(getString(R.string.common_confirm))
            .setCancel(getString(R.string.common_cancel))
            .setListener(object : DatePickerDialog.DateListener{
                override fun onCancel(dialog: BaseDialog?) {

                }
                @RequiresApi(Build.VERSION_CODES.O)
                override fun onSelected(
                    dialog: BaseDialog?,
                    year: Int,
                    month: Int,
                    day: Int
                ) {
                    // The dialog's month is 1-based, so it is reduced by one for Calendar, while
                    // LocalDate.of below takes it unchanged. The time of day is left as now, since
                    // only the date part is formatted.
                    val calendar = Calendar.getInstance().apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month - 1) // 月份从0开始
                        set(Calendar.DAY_OF_MONTH, day.toInt())
                    }
                    // 指定的年、月、日
                    val  age = Period.between(LocalDate.of(year, month, day), LocalDate.now()).years;
                    // Period.between counts whole years, so a date exactly 18 years before today
                    // gives 18 and is accepted, while the day after gives 17 and is rejected with
                    // a toast.
                    if(age>=18){
                        // Stored as yyyy/MM/dd text on the birthday bar, which is the format
                        // saveUserInformation sends.
                        val dateStr = SimpleDateFormat("yyyy/MM/dd").format(calendar.time)
                        sbSr?.setRightText(dateStr)
                    }else{
                        toast("您还未满18岁，请重新选择日期")
                    }

                }

            })
            .show()
    }
    /**
     * 图片转base64并上传
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun uploadPhoto(type:Int,phone:String){
        // Encoding and upload run on the IO dispatcher, and every toast switches back to Main
        // first, since toasts must be shown on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // The image becomes a data URI, a "data:image/png;base64," prefix plus the file's
            // Base64 content, whatever the file's real format.
            val img = when {
                phone.isEmpty() -> ""
                else -> try {
                    val file = File(phone)
                    // A missing file only shows a toast and yields an empty string; it does not
                    // stop the coroutine.
                    if (file.exists()) {
                        "data:image/png;base64," + FileBase64Encoder.instance.encodeFileToBase64(this@EditInformationActivity, file)
                    } else {
                        withContext(Dispatchers.Main){
                            toast("文件不存在")
                        }
                        ""
                    }
                }  catch (e: Exception) {
                    withContext(Dispatchers.Main){
                        toast("图片转换失败: ${e.message}")
                    }
                    // Returning from the outer launch skips the upload entirely when encoding
                    // throws.
                    return@launch // 提前终止协程
                }
            }
            // The upload runs in a second coroutine on the same lifecycle scope, so it is
            // cancelled with the activity like the first.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val post = EasyHttp.post(this@EditInformationActivity)
                    val api = UploadPhoneApi()
                    api.setType(type)
                    api.setImage(img)
                    // execute is a blocking call that returns the parsed body, which is why it
                    // runs on the IO dispatcher rather than through a callback.
                    val data: HttpData<UploadPhoneApi.Bean>? =
                        post.api(api)
                            .execute(object : ResponseClass<HttpData<UploadPhoneApi.Bean>>() {})
                    withContext(Dispatchers.Main) {
                        hideDialog()
                        // A null response gives a null code and falls to the else branch. In the
                        // 0, 2, 6 branch, data is known to be non-null because its code matched.
                        when (data?.code) {
                            1 -> {
                                toast("上传图片成功")
                                getUserInformation(2)//获取用户信息
                            }
                            // For these codes the server's own message is shown; success instead
                            // triggers a profile fetch with updatesType 2 so that only the album
                            // is redrawn.
                            0, 2, 6 -> {
                                toast("上传图片失败${data.message}")
                            }
                            else -> {
                                toast("位置错误")
                            }
                        }
                    }
                } catch (e: Throwable) {
                    withContext(Dispatchers.Main){
                        toast("上传图片失败${e.message}")
                    }
                }
            }
        }
    }


}

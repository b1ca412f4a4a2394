/*
 * Collects a new user's portrait, nickname, birthday and optional invitation code, checks them,
 * and posts them as a profile-completion request. initView wires the click and editor listeners
 * and ties the submit button's enabled state to the nickname and birthday fields. onClick checks
 * the input in order, then either calls editPerfect directly or first runs verifyInvitationCode,
 * whose success path calls editPerfect. The portrait callback writes base64String and the date
 * callback writes tvBirthday, and submit reads both. A keyboard listener, registered after a short
 * delay, slides the form and the portrait up while the soft keyboard is open and back down when it
 * closes.
 */
package com.evvodor.lb.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.annotation.RequiresApi
import aop.Log
import aop.SingleClick
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.view.SubmitButton
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.api.EditPerfectApi
import com.evvodor.lb.http.api.VerifyInvitationCodeApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.manager.InputTextManager
import com.evvodor.lb.ui.dialog.DatePickerDialog
import com.evvodor.lb.ui.fragment.MineFragment
import helper.AppChannel
import common.KeyboardWatcher
import app.glide.generated.GlideApp
import picker.DatePicker
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import media.util.FileBase64Encoder
import media.util.ResourceToBase64
import okhttp3.Call
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.util.Calendar

/**
 * Registers itself as the keyboard listener and as the editor-action listener of both text fields,
 * so the keyboard animations and the IME "done" key are handled here.
 */
class InputUseInfoActivity : AppActivity(), KeyboardWatcher.OnKeyboardListener, OnEditorActionListener {
    companion object {
        /**
         * Same key is written by start and read back with getInt both for the random avatar and
         * for the sex sent to the server.
         */
        private const val INTENT_KEY_IN_SEX_CODE = "sexCode"

        @Log
        fun start(
            context: Context, sexCode: Int?
        ) {
            val intent = Intent(context, InputUseInfoActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_SEX_CODE, sexCode)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is launched from a
            // non-Activity context such as the application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val imgPortrait: ImageView? by lazy { findViewById(R.id.img_portrait) }

    private val etInvitationCode: EditText? by lazy { findViewById(R.id.et_invitation_code) }
    private val etLoginName: EditText? by lazy { findViewById(R.id.et_login_name) }

    private val llBirthday: LinearLayout? by lazy { findViewById(R.id.ll_birthday) }
    private val llLoginBody: LinearLayout? by lazy { findViewById(R.id.ll_login_body) }
    private val llInvitationCode: LinearLayout? by lazy { findViewById(R.id.ll_invitation_code) }
    private val tvBirthday: TextView? by lazy { findViewById(R.id.tv_birthday) }
    /**
     * Empty means no portrait yet; filled by ImageSelectCallback or, on some channels, by a random
     * avatar at submit time, and sent with a data-URI prefix in editPerfect.
     */
    private var base64String = ""
    private val tvPortraitEmpty: TextView? by lazy { findViewById(R.id.tv_portrait_empty) }
    private val tvNicknameEmpty: TextView? by lazy { findViewById(R.id.tv_nickname_empty) }
    private val tvBirthdayEmpty: TextView? by lazy { findViewById(R.id.tv_birthday_empty) }
    private val btnLogin: SubmitButton? by lazy { findViewById(R.id.btn_login) }
    override fun getLayoutId(): Int {
        return R.layout.input_use_info_activity
    }

    override fun initView() {

        setOnClickListener(imgPortrait, llBirthday, btnLogin)
        etLoginName?.setOnEditorActionListener(this)
        etInvitationCode?.setOnEditorActionListener(this)

        // The submit button is enabled only once nickname and birthday are filled in
        if (btnLogin != null) {
            InputTextManager.with(this).addView(etLoginName).addView(tvBirthday)
                .setMain(btnLogin!!).build()
        }

        // Sub-channels do not use an invitation code
        if (AppChannel.channel.startsWith("common-")) {
            llInvitationCode?.setVisibility(View.GONE)
            etInvitationCode?.setVisibility(View.GONE)
        }
    }

    /**
     * Builds a mipmap resource name from the prefix and index, e.g. sex 2 with index 7 looks up
     * "img_woman_avatar_7"; getIdentifier returns 0 when no such resource exists, and any sex
     * other than 1 or 2 throws.
     */
    fun getRandomAvatar(sex: Int): Int {
        // Random avatar index in 1..30
        val randomIndex = (1..30).random()

        val prefix = when (sex) {
            1 -> "img_man_avatar_"
            2 -> "img_woman_avatar_"
            else -> throw IllegalArgumentException("Invalid gender")
        }

        return resources.getIdentifier(prefix + randomIndex, "mipmap", packageName)
    }

    override fun initData() {
        // The watcher is attached half a second after initData via a posted delay rather than
        // immediately.
        postDelayed({ KeyboardWatcher.with(this).setListener(this) }, 500)
    }

    /**
     * Only onFinish does work: once the countdown ends it hides the view unless it is already
     * GONE; onTick is deliberately empty.
     */
    private class ViewHideTimer(
        millisInFuture: Long, countDownInterval: Long, private val view: View
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE)
            }
        }
    }

    @SingleClick
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onClick(view: View) {
        if (view == imgPortrait) {
            // The callback holds this activity so the chosen image arrives in
            // ImageSelectCallback.onSelected.
            ImageSelectActivity.start(
                this,
                "APP需要访问手机的相册与视频的权限,用于用户设置头像，是否允许?",
                ImageSelectCallback(this)
            )
        }

        if (view === llBirthday) {
            val calendar = Calendar.getInstance()
            // The picker opens on the current year minus 18, the latest birth year
            // DatePickCallback can accept.
            DatePickerDialog.Builder(this).setTitle(getString(R.string.date_title))
                .setDefaultYear(calendar[Calendar.YEAR] - 18)
                .setPositiveButton(getString(R.string.common_confirm))
                .setNegativeButton(getString(R.string.common_cancel))
                .setOnDateSelectListener(DatePickCallback(this)).show()
        }

        if (view === btnLogin) {
            // "common" channels require a chosen portrait; others fall back to a random avatar
            if (AppChannel.channel == "common" || AppChannel.channel.startsWith("common-")) {
                if (base64String.isEmpty()) {
                    tvPortraitEmpty?.setVisibility(View.VISIBLE)
                    countDown(tvPortraitEmpty)
                    btnLogin?.showError()
                    return
                }
            } else {
                if (base64String.isEmpty()) {
                    // The random avatar is stored in base64String, so a later retry after a failed
                    // check or request reuses the same avatar.
                    base64String = ResourceToBase64.instance.readRawResourceAsBase64(this, getRandomAvatar(getInt(INTENT_KEY_IN_SEX_CODE)))
                }
            }
            // Checks run portrait, nickname, birthday; the first failure shows its hint, starts
            // the hide timer, marks the button as errored and stops.
            if (etLoginName?.getText().toString().isEmpty()) {
                tvNicknameEmpty?.setVisibility(View.VISIBLE)
                countDown(tvNicknameEmpty)
                btnLogin?.showError()
                return
            }
            if (tvBirthday?.getText().toString().isEmpty()) {
                tvBirthdayEmpty?.setVisibility(View.VISIBLE)
                countDown(tvBirthdayEmpty)
                btnLogin?.showError()
                return
            }
            // Without a preset or entered invitation code the profile is submitted directly
            if (AppChannel.invitationCode == "0" && etInvitationCode?.getText().toString().length <= 0) {
                editPerfect()
            } else {
                verifyInvitationCode()
            }
        }
    }

    /**
     * Called right after a hint is made visible, so a timer normally starts; each failed tap
     * starts a new timer and the first to finish hides the hint.
     */
    fun countDown(view: View?) {
        if (view != null && view.getVisibility() != View.GONE) {
            // Hides the hint after five seconds
            val timer = ViewHideTimer(5000, 1000, view)
            timer.start()
        }
    }

    fun editPerfect() {
        // A typed code takes precedence over the channel's preset code, and a preset of "0" is
        // treated as no code and sent as an empty string.
        var invitationCode = if (AppChannel.invitationCode != "0") AppChannel.invitationCode else ""
        if (etInvitationCode?.text.toString().length > 0) {
            invitationCode = etInvitationCode?.text.toString()
        }

        EasyHttp.post(this)
            .api(
                EditPerfectApi().apply {
                    // 设置用户的 Base64 头像
                    setAvatar("data:image/png;base64," + base64String)
                    // 设置用户的登录名
                    setNickname(etLoginName?.text.toString())
                    // 设置用户的生日
                    setBirthday(tvBirthday?.text.toString())
                    // 设置用户的邀请码
                    setInviteCode(invitationCode)
                    // 设置用户的性别
                    setSex(getInt(INTENT_KEY_IN_SEX_CODE))
                }
            ).request(object : HttpCallbackProxy<HttpData<EditPerfectApi.Bean>>(this) {
                override fun onHttpStart(call: Call?) {
                    btnLogin?.showProgress()
                }

                // On success the home screen opens on MineFragment and this activity finishes so
                // back does not return to the form.
                override fun onHttpSuccess(data: HttpData<EditPerfectApi.Bean>?) {
                    btnLogin?.showSucceed()
                    HomeActivity.start(getContext(), MineFragment::class.java)
                    finish()
                    toast("提交资料成功！")
                }

                override fun onHttpFail(e: Throwable?) {
                    // Any network or server failure leaves the form as entered so the user can
                    // resubmit.
                    btnLogin?.showError(3000)
                }
            })
    }

    /**
     * Shows the picked portrait and keeps it as Base64
     */
    private class ImageSelectCallback(private val activity: InputUseInfoActivity) :
        ImageSelectActivity.ImageSelectListener {
        @RequiresApi(Build.VERSION_CODES.O)
        override fun onSelected(data: List<String>) {
            // Only the first selected path is used; an empty list would throw at data[0].
            GlideApp.with(activity).load(File(data[0])).transform(
                MultiTransformation<Bitmap>(
                    CenterCrop(),
                    RoundedCorners(activity.resources.getDimension(R.dimen.dp_10).toInt())
                )
            ).into(activity.imgPortrait!!)

            // Glide loads the preview asynchronously, while the Base64 encoding here runs
            // synchronously on the callback's thread.
            activity.base64String = FileBase64Encoder.instance.encodeFileToBase64(activity, File(data[0])).toString()
        }

        override fun onCancel() {
        }
    }

    /**
     * Accepts a birthday only if the user is at least 18
     */
    private class DatePickCallback(private val activity: InputUseInfoActivity) :
        DatePickerDialog.OnDateSelectListener {
        @RequiresApi(Build.VERSION_CODES.O)
        override fun onDateSelected(
            view: DatePicker?, year: Int, month: Int, date: Int
        ) {
            // Calendar months are 0-based, hence month - 1, while LocalDate.of takes the same
            // month 1-based, so the incoming month is 1-based.
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            calendar[Calendar.DAY_OF_MONTH] = date
            val selectedDate = LocalDate.of(year, month, date)
            val today = LocalDate.now()
            // Whole years are compared: a birthday exactly 18 years before today gives 18 and is
            // accepted, one day later gives 17 and is rejected.
            if (Period.between(selectedDate, today).years >= 18) {
                // The displayed text, in yyyy/MM/dd form, is exactly what editPerfect later sends
                // as the birthday.
                activity.tvBirthday?.text = SimpleDateFormat("yyyy/MM/dd").format(calendar.time)
            } else {
                activity.toast("您还未满18岁，请重新选择日期")
            }
        }

        override fun onDateCancel(view: DatePicker?) {
        }
    }


    /**
     * {@link OnEditorActionListener}
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {

        // "Done" on either field submits only when InputTextManager has enabled the button;
        // returning false lets the default IME handling run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (btnLogin != null && btnLogin!!.isEnabled) {
                onClick(btnLogin!!)
                return true
            }
        }
        return false
    }

    /**
     * Shared by both keyboard handlers so the close animation exactly reverses the open one.
     */
    private val logoScale = 0.8f
    private val animTime = 300

    override fun onSoftKeyboardOpened(keyboardHeight: Int) {
        if (llLoginBody != null) {
            // The body is lifted by the button's height, or not at all if the button is missing.
            val translation: ObjectAnimator = ObjectAnimator.ofFloat(
                llLoginBody, "translationY", 0f, -(btnLogin?.height?.toFloat() ?: 0f)
            )
            translation.duration = animTime.toLong()
            translation.interpolator = AccelerateDecelerateInterpolator()
            translation.start()
        }
        if (imgPortrait != null) {
            // Pivot at the bottom centre makes the portrait shrink toward its lower edge while it
            // moves up.
            imgPortrait?.pivotX = imgPortrait?.width?.toFloat()?.div(2)!!
            imgPortrait?.pivotY = imgPortrait?.height?.toFloat()!!


            val animatorSet: AnimatorSet = AnimatorSet()
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    imgPortrait, "translationY", 0f, -(btnLogin?.height?.toFloat() ?: 0f)
                )
            ).with(ObjectAnimator.ofFloat(imgPortrait, "scaleX", 1f, logoScale)
            ).with(ObjectAnimator.ofFloat(imgPortrait, "scaleY", 1f, logoScale))
            animatorSet.setDuration(animTime.toLong())
            animatorSet.start()
        }
    }

    override fun onSoftKeyboardClosed() {
        if (llLoginBody != null) {
            val translation: ObjectAnimator = ObjectAnimator.ofFloat(
                llLoginBody, "translationY", llLoginBody?.getTranslationY()!!, 0f
            )
            translation.duration = animTime.toLong()
            translation.interpolator = AccelerateDecelerateInterpolator()
            translation.start()
        }
        if (imgPortrait != null) {
            imgPortrait?.pivotX = (imgPortrait?.width?.toFloat()!! / 2)
            imgPortrait?.pivotY = imgPortrait?.height?.toFloat()!!
            // Portrait is already back in place
            if (imgPortrait?.getTranslationY() == 0f) {
                return
            }
            val animatorSet = AnimatorSet()
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    imgPortrait, "translationY", imgPortrait?.getTranslationY()!!, 0f
                )
            ).with(ObjectAnimator.ofFloat(imgPortrait, "scaleX", logoScale, 1f)
            ).with(ObjectAnimator.ofFloat(imgPortrait, "scaleY", logoScale, 1f))
            animatorSet.setDuration(animTime.toLong())
            animatorSet.start()
        }
    }

    private fun verifyInvitationCode() {
        // Same code selection as editPerfect; from onClick this is reached only when a preset code
        // exists or one was typed.
        var invitationCode = if (AppChannel.invitationCode != "0") AppChannel.invitationCode else ""
        if (etInvitationCode?.text.toString().length > 0) {
            invitationCode = etInvitationCode?.text.toString()
        }
        EasyHttp.get(this)
            .api(
                VerifyInvitationCodeApi().apply { setCode(invitationCode) }
            ).request(object : HttpCallbackProxy<HttpData<VerifyInvitationCodeApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<VerifyInvitationCodeApi.Bean>?) {
                    // Only result code 103 is treated as a rejected code, showing the server's
                    // message; any other code, including a missing body, continues to editPerfect,
                    // which shows progress again on its own start.
                    if (data?.getData()?.getCode() == 103) {
                        toast(data?.getData()?.getMessage())
                        btnLogin?.showError(3000)
                    } else {
                        editPerfect()
                    }
                }

                override fun onHttpStart(call: Call?) {
                    btnLogin?.showProgress()
                }

                override fun onHttpFail(throwable: Throwable?) {
                    btnLogin?.showError(3000)
                }
            })
    }
}

/*
 * Runs the phone-number step of login. The user types a number, and once it is exactly 11
 * characters the submit button becomes enabled. A press, whether from the button or the keyboard's
 * Done action, first checks agreement consent on one distribution channel, then checks the length.
 * It then records consent, posts the number to request a verification code, and on success opens
 * LoginCodeActivity with that number. Keyboard open and close callbacks slide the form body up and
 * back. The SubmitButton's progress, error and succeed states give feedback throughout.
 */
package com.evvodor.lb.ui.activity

import android.animation.ObjectAnimator
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.toast.ToastUtils
import com.hjq.widget.view.SubmitButton
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.api.SendPhoneMessageApi
import com.evvodor.lb.http.model.HttpData
import aop.SingleClick
import storage.SpUtils
import com.blankj.utilcode.util.SizeUtils
import app.span.spannable
import app.span.text
import helper.AppChannel
import common.KeyboardWatcher

/**
 *    desc   : 手机号登录界面
 */
class LoginPhoneActivity : AppActivity(), KeyboardWatcher.OnKeyboardListener, TextView.OnEditorActionListener {


    /**
     * Lazy lookups are resolved on first access, so they must not be read before the layout from
     * getLayoutId is in place.
     */
    private val etLoginPhone: EditText? by lazy { findViewById(R.id.et_login_phone) }
    private val btnLoginCommit: SubmitButton? by lazy { findViewById(R.id.btn_login_commit) }

    private val bodyLayout: ViewGroup? by lazy { findViewById(R.id.ll_login_body) }

    /********* 协议相关 ********/
    private val tvAgreement: TextView? by lazy { findViewById(R.id.tv_agreement) }
    private val llAgreement: LinearLayout? by lazy { findViewById(R.id.ll_agreement) }
    private val imgSelectCheckbox: ImageView? by lazy { findViewById(R.id.img_select_checkbox) }
    /**
     * Tracks whether the agreement checkbox is ticked. It starts unticked on every launch and is
     * only changed by taps on imgSelectCheckbox.
     */
    private var userSelect: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.login_phone_activity
    }

    override fun initView() {
        setOnClickListener(btnLoginCommit, imgSelectCheckbox)
        etLoginPhone?.setOnEditorActionListener(this)
        // Only the one named channel shows the consent row. On every other channel the row is
        // hidden and the consent check in onClick is skipped.
        if (AppChannel.channel() == "yingyongbao") {
            llAgreement?.visibility = View.VISIBLE
        } else {
            llAgreement?.visibility = View.GONE
        }
        /********* 注册协议相关 ********/
        tvAgreement?.movementMethod = LinkMovementMethod.getInstance()
        // Builds grey 12sp lead-in text followed by two blue 12sp links. They open
        // UserAgreementActivity with type 1 for the user agreement and type 2 for the privacy
        // agreement. Clicks only work because of the LinkMovementMethod set just above.
        val agreementText = spannable {
            color(activity?.resources?.getColor(R.color.color_192126))
            size(SizeUtils.sp2px(12f))
            append("我已阅读并同意")
            text("《用户协议》") {
                color(ContextCompat.getColor(context, R.color.color_3C70FF))
                size(SizeUtils.sp2px(12f))
                onClick {
                    UserAgreementActivity.start(this@LoginPhoneActivity, 1)
                }
            }
            append("和")
            text("《隐私协议》") {
                color(ContextCompat.getColor(context, R.color.color_3C70FF))
                size(SizeUtils.sp2px(12f))
                onClick {
                    UserAgreementActivity.start(this@LoginPhoneActivity, 2)
                }
            }
        }
        tvAgreement?.text = agreementText

    }

    override fun initData() {
        // 延迟 0.5 秒
        postDelayed({
            // 注册监听器
            KeyboardWatcher.with(this).setListener(this)
        }, 500)
        etLoginPhone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                source: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                source: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Enabling is tied to the exact length. Typing the 11th digit enables the button
                // and closes the keyboard, and deleting one digit (length 10) disables it again.
                if (source?.length == 11) {
                    btnLoginCommit?.isEnabled = true
                    hideKeyboard(currentFocus)
                } else {
                    btnLoginCommit?.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    @SingleClick
    override fun onClick(view: View) {
        if (view == btnLoginCommit) {
            // Progress is shown before validation, so every early return below must move the
            // button out of the progress state, by reset or by showError.
            btnLoginCommit?.showProgress()
            // On the consent channel, an unticked box stops the request and shows a prompt to
            // accept the agreements.
            if (AppChannel.channel() == "yingyongbao" && !userSelect) {
                ToastUtils.show("请阅读并勾选用户协议与隐私政策!")
                btnLoginCommit?.reset()
                return
            } else if (etLoginPhone?.text.toString().length != 11) {
                etLoginPhone?.startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.shake_anim)
                )
                btnLoginCommit?.showError(3000)
                toast(R.string.common_phone_input_error)
                return
            }
            // The consent flag is saved on every channel once validation passes, including
            // channels where the checkbox was never shown.
            SpUtils.put("USER_CONSENT_AGREEMENT", true)

            userSendPhoneMessage()

        } else if (view == imgSelectCheckbox) {
            if (userSelect) {
                imgSelectCheckbox?.setImageResource(R.drawable.compound_normal_ic)
                userSelect = false
            } else {
                imgSelectCheckbox?.setImageResource(R.drawable.checkbox_disable_ic)
                userSelect = true
            }
        }
    }

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done only submits while the button is enabled, that is, with 11 characters entered.
        // Returning true consumes the action, and false leaves the default IME handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (btnLoginCommit != null && btnLoginCommit?.isEnabled == true) {
                onClick(btnLoginCommit!!)
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Restores the button when the user comes back, for example from LoginCodeActivity after
        // showSucceed left it in the success state.
        btnLoginCommit?.reset()
    }

    /**
     * 键盘从无到有监听回调
     */
    override fun onSoftKeyboardOpened(keyboardHeight: Int) {
        // Lifts the body by the button's height. For a 120 px button, translationY animates from 0
        // to -120 over animTime (300 ms). It always starts from 0, not from the current offset.
        bodyLayout?.let { layout ->
            val animator = ObjectAnimator.ofFloat(
                layout, "translationY",
                0f, 0f - (btnLoginCommit?.height?.toFloat() ?: 0f)
            )
            animator.duration = animTime.toLong()
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.start()
        }
    }

    /**
     * 键盘从有到无监听回调
     */
    override fun onSoftKeyboardClosed() {
        // Animates from wherever the body currently sits back to 0, so closing mid-animation does
        // not jump.
        bodyLayout?.let { layout ->
            val animator = ObjectAnimator.ofFloat(
                layout, "translationY", layout.translationY,
                0f
            )

            animator.duration = animTime.toLong()
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.start()
        }
    }


    private val animTime = 300

    /**
     * 获取验证码
     */
    private fun userSendPhoneMessage() {
        // The request is tied to this activity. The number sent is the field's current text, which
        // has just been validated as 11 characters.
        EasyHttp.post(this)
            .api(SendPhoneMessageApi().setMobile(etLoginPhone?.text.toString()))
            .request(object :
                HttpCallbackProxy<HttpData<SendPhoneMessageApi.Bean?>>(this) {
                override fun onHttpSuccess(data: HttpData<SendPhoneMessageApi.Bean?>?) {
                    // Only code 1 counts as sent. A null body or any other code shows a 500 ms
                    // error state and a toast that appends the server message.
                    if (data != null && data.getCode() == 1) {
                        btnLoginCommit?.showSucceed()
                        LoginCodeActivity.start(context, etLoginPhone?.text.toString())

                    } else {
                        btnLoginCommit?.showError(500)
                        toast("验证码发送失败${data?.getMessage()}")
                    }
                }

                override fun onHttpFail(e: Throwable?) {
                    // 显示失败的动画
                    btnLoginCommit?.showError(500)
                    // The exception message is inserted through a string template, so a null
                    // message appears as the literal text "null".
                    toast("验证码发送失败${e?.message}")
                }
            })

    }
}

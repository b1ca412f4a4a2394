/*
 * Drives the second step of a phone sign-in, where the user enters the code sent to their number
 * and is signed in. initData first sets up device helpers, the IM manager and crash reporting,
 * then watches the code field and submits automatically once four characters are typed. userLogin
 * posts the phone and code, stores the returned token and user info, then connects to IM; only a
 * successful connect leaves this screen, for HomeActivity or, for a new user, SelectSexActivity. A
 * 60-second countdown locks the resend link, and a resend only restarts the countdown once the
 * server accepts it.
 */
package com.evvodor.lb.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.view.SubmitButton
import com.tencent.bugly.crashreport.CrashReport
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.api.NewLoginApi
import com.evvodor.lb.http.api.SendPhoneMessageApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.http.model.UserModel
import com.evvodor.lb.im.common.ConnectCallBack
import com.evvodor.lb.im.common.IMManager
import com.evvodor.lb.other.CodeEditText
import aop.Log
import aop.SingleClick
import common.AppConfig
import common.KeyboardWatcher
import logging.Logger
import okhttp3.Call
import device.DeviceHelper
import storage.SpUtils
import io.rong.imlib.RongIMClient

/**
 *    验证码页面
 */
class LoginCodeActivity : AppActivity() ,KeyboardWatcher.OnKeyboardListener, TextView.OnEditorActionListener {

    private val etLoginPhone by lazy { findViewById<EditText>(R.id.et_login_phone) }
    private val tvYzmsjh by lazy { findViewById<TextView>(R.id.tv_yzmsjh) }

    private val tvCodeCountDown by lazy { findViewById<TextView>(R.id.tv_code_count_down) }
    private val btnLoginContinue by lazy { findViewById<SubmitButton>(R.id.btn_login_continue) }
    private val cetCode by lazy { findViewById<CodeEditText>(R.id.cet_code) }
    private val bodyLayout by lazy { findViewById<ViewGroup>(R.id.ll_login_body) }

    /**
     * Replaced by each startCountdown call and cancelled in onDestroy, so no tick can touch views
     * after the activity is gone.
     */
    private var countDownTimer: CountDownTimer? = null   // 验证码倒计时
    /**
     * Filled only by the code field's listener once four characters are entered; userLogin sends
     * whatever it holds at the time.
     */
    private var phoneCode = ""              //验证码
    private val animTime = 300
    private val COUNTDOWN_TIME: Long = 60000
    private val COUNTDOWN_INTERVAL: Long = 1000


    override fun getLayoutId(): Int {
        return R.layout.login_code_activity
    }

    /**
     * 初始化APP
     */
    private fun auth(){
        // Runs before any login, so DeviceHelper, the IM manager and crash reporting are ready
        // before userLogin calls IMManager.connect.
        DeviceHelper.init(application, AppConfig.getInitParam())

        IMManager.getInstance().init(application)

        var strategy = CrashReport.UserStrategy(application)
        //设置渠道
        strategy.setAppChannel(AppConfig.getChannel())
        //设置版本号
        strategy.setAppVersion(AppConfig.getVersionName())
        //设置包名
        strategy.setAppPackageName(AppConfig.getPackageName())
        //设置SDK处理延时，毫秒
        strategy.setAppReportDelay(2000)
        //初始化Bugly
        CrashReport.initCrashReport(application, AppConfig.getBuglyId() , AppConfig.isDebug(), strategy)
        //设置用户 ID
        CrashReport.setUserId(UserModel.getInstance().getUserId().toString())
    }

    override fun initData() {
        auth()

        //监听软键盘
        postDelayed({
            KeyboardWatcher.with(this).setListener(this)
        }, 500)


        // Every edit lands here: exactly four characters hides the keyboard, keeps the code and
        // starts the login at once; any other length disables the continue button again.
        cetCode?.setTextListener{
            if (it.length == 4){
                hideKeyboard(currentFocus)
                phoneCode = it
                Logger.d("验证码输入完成$it")
                btnLoginContinue?.setEnabled(true)
                btnLoginContinue?.showProgress()

                userLogin()
            }else{
                btnLoginContinue?.setEnabled(false)
            }
        }

    }

    override fun initView() {
        setOnClickListener(btnLoginContinue, tvCodeCountDown)
        cetCode?.setOnEditorActionListener(this)
        // The phone is fetched with the same key that start stores it under.
        tvYzmsjh?.text = "已发送验证码至${getString(INTENT_KEY_IN_PHONE)}"
        //开始倒计时
        startCountdown()

    }

    /**
     * [View.OnClickListener]
     *
     * @param view              被点击的控件对象
     */
    @SingleClick
    override fun onClick(view: View) {
        if (view === btnLoginContinue){
            userLogin() //进行登入操作
        }

        // The countdown keeps this view disabled until onFinish, so a resend can only be asked for
        // once the previous timer has run out.
        if(view === tvCodeCountDown){
            userSendPhoneMessage()
        }
    }

    private fun startCountdown() {
       countDownTimer = object : CountDownTimer(COUNTDOWN_TIME, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds by integer division: 59,980 ms left shows "重新获取59s", and the first
                // tick, at about 60,000 ms, shows 60s.
                val text = millisUntilFinished / 1000
                tvCodeCountDown?.text = "重新获取${text}s"
                tvCodeCountDown?.setTextColor(ContextCompat.getColor(this@LoginCodeActivity, R.color.color_96999C))
                tvCodeCountDown?.isEnabled = false
            }

            override fun onFinish() {
                tvCodeCountDown?.text = "重新获取"
                tvCodeCountDown?.setTextColor(ContextCompat.getColor(this@LoginCodeActivity, R.color.color_192126))
                tvCodeCountDown?.isEnabled = true
            }
        }.start()
    }


    /**
     * [EditText.OnEditorActionListener]
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done on the keyboard acts like a tap on the continue button, but only while it is
        // enabled; returning true consumes the action, false lets the system handle it.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // 模拟点击登录按钮
            btnLoginContinue?.let {
                if (it.isEnabled) {
                    onClick(it)
                    return true
                }
            }
        }
        return false
    }

    override fun onSoftKeyboardOpened(keyboardHeight: Int) {
    }

    override fun onSoftKeyboardClosed() {
    }

    override fun onResume() {
        super.onResume()

        // Clears any progress or error state left on the button, such as when the user comes back
        // from SelectSexActivity, which does not finish this screen.
        btnLoginContinue?.let {
            it.reset()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        //停止倒计时
        countDownTimer?.cancel()
    }

    /**
     * 登录
     */
    private fun userLogin(){
        EasyHttp.post(this)
            .api(NewLoginApi().apply {
                // The code is taken from phoneCode, so it is empty if the user taps continue
                // before the field has reached four characters.
                setMobile(getString(INTENT_KEY_IN_PHONE))
                setCode(phoneCode)
            })
            .request(object : HttpCallbackProxy<HttpData<NewLoginApi.Bean>>(this@LoginCodeActivity) {

                override fun onHttpStart(call: Call?) {
                    btnLoginContinue?.showProgress()
                }

                override fun onHttpFail(throwable: Throwable?) {
                    // Transport failure only flags the button for 3000 ms; the user can retry with
                    // the same code.
                    btnLoginContinue?.showError(3000)

                }
                override fun onHttpSuccess(result: HttpData<NewLoginApi.Bean>?) {
                    // A refused code (any code but 1) signs nobody in.
                    if (result?.getCode() != 1) {
                        btnLoginContinue?.showError(3000)
                        toast(result?.getMessage())
                        return
                    }
                    //设置token
                    SpUtils.putString("yilutx-token", result?.getData()?.userinfo?.token.toString())

                    // Old user info is wiped first so nothing from an earlier account survives the
                    // new setUserInfo.
                    UserModel.getInstance().clearUserInfo()

                    //保存个人信息
                    UserModel.getInstance().setUserInfo(result?.getData()?.userinfo)

                    //登錄成功后進行融雲集成
                    IMManager.getInstance().connect(UserModel.getInstance().getRyToken(), 5, object : ConnectCallBack {
                            override fun onSuccess(id: String?) {
                                btnLoginContinue?.showSucceed()

                                // Only isNew == 1 counts as a new user, who sets up a profile in
                                // SelectSexActivity; a missing user info or any other value goes home.
                                val isNew = result?.getData()?.userinfo?.isNew == 1
                                if(!isNew){
                                    startActivity(Intent(this@LoginCodeActivity,
                                        HomeActivity::class.java).apply {
                                        // Starting Home with NEW_TASK and CLEAR_TASK drops this
                                        // screen and everything below it, so Back cannot return to
                                        // sign-in.
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    })
                                    finish()
                                }else{

                                    // A new user is sent on after 500 ms while this activity stays
                                    // open underneath.
                                    postDelayed({
                                        SelectSexActivity.start(this@LoginCodeActivity)
                                    }, 500)

                                }

                            }

                            override fun onConnectError(code: RongIMClient.ConnectionErrorCode?) {
                                // Each IM failure path signs the user out again, so a login whose
                                // IM connect failed leaves no stored session, and the user must
                                // enter the code again.
                                btnLoginContinue?.showError(500)
                                UserModel.getInstance().logout()
                                toast("登录异常，请重试登录")
                            }

                            override fun onConnectFinished() {
                                // Puts the button back to its normal state once connecting has
                                // finished.
                                btnLoginContinue?.reset()
                            }

                            override fun onConnectTimeout() {

                                btnLoginContinue?.showError(500)
                                UserModel.getInstance().logout()
                                toast("登录超时，请重试登录")
                            }

                            override fun onTokenExpired() {

                                btnLoginContinue?.showError(500)
                                UserModel.getInstance().logout()
                                toast("登录失败，请重试登录")
                            }

                        })
                }
            })
    }

    /**
     * 请求验证码
     */
    private fun userSendPhoneMessage(){
        EasyHttp.post(this).api(SendPhoneMessageApi().setMobile(getString(INTENT_KEY_IN_PHONE))).request(

            object : HttpCallbackProxy<HttpData<SendPhoneMessageApi.Bean>>(this@LoginCodeActivity) {

                override fun onHttpFail(throwable: Throwable?) {
                    toast("验证码发送失败" + throwable?.message)
                }

                override fun onHttpSuccess(result: HttpData<SendPhoneMessageApi.Bean>?) {
                   // A null result or any code but 1 counts as a failure, and the countdown is not
                   // restarted, so the resend link stays usable.
                   if (result == null || result.getCode() !=1){
                       toast("验证码发送失败" + result?.getMessage())
                   }else{
                       // Starts a fresh 60-second lockout; the old timer has already finished,
                       // since the link is only clickable after onFinish.
                       startCountdown()
                   }
                }
            }
        )
    }

    companion object{
        /**
         * The same key serves both as the Intent extra and for fetching the phone back in this
         * activity.
         */
        private const val INTENT_KEY_IN_PHONE = "phone"

        /**
         * 启动LoginCodeActivity
         */
        @Log
        fun start(context: Context, phone: String?) {
            // The phone may be null; it is passed into the extra unchanged.
            context.startActivity(Intent(context, LoginCodeActivity::class.java).apply {
                putExtra(INTENT_KEY_IN_PHONE, phone)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // so it is added only in that case.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }


    }

}

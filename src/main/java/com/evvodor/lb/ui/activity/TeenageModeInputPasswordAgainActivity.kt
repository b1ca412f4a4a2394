/*
 * Confirms a new password, passed in as the "password" extra, by asking for it a second time. When
 * four matching characters are typed, it stores the mode flag as 1 and saves the password. It then
 * closes the first entry screen and the not-turned-on screen, reopens the latter with 1, and
 * finishes itself. A mismatch only shows a toast, leaving the field for another try.
 */
package com.evvodor.lb.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import aop.Log
import aop.SingleClick
import com.blankj.utilcode.util.ActivityUtils
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.other.CodeEditText
import logging.Logger
import storage.SpUtils

class TeenageModeInputPasswordAgainActivity : AppActivity() {

    companion object {
        private const val INTENT_KEY_IN_PASSWORD: String = "password"

        @Log
        fun start(context: Context, password: String?) {

            val intent = Intent(context, TeenageModeInputPasswordAgainActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_PASSWORD, password)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val cetCode: CodeEditText? by lazy { findViewById(R.id.cet_code) }
    private val tvPasswordTitle: TextView? by lazy { findViewById(R.id.tv_password_title) }

    /**
     * Reuses the first screen's layout; only the title text differs, and initView sets it.
     */
    override fun getLayoutId(): Int = R.layout.teenage_mode_input_password_activity

    override fun initData() {
        cetCode?.setTextListener { text ->
            if (text.length == 4) {
                //隐藏键盘
                hideKeyboard(currentFocus)
                Logger.log("验证码输入完成")
                if (getString(INTENT_KEY_IN_PASSWORD) == text) {
                    // The flag and password are saved before any screen is closed or started.
                    SpUtils.putInt("SP_KEY_TEENAGE_MODE", 1)
                    SpUtils.putString("SP_KEY_TEENAGE_MODE_PASSWORD", text)
                    ActivityUtils.finishActivity(TeenageModeInputPasswordActivity::class.java)
                    // Any existing instance is finished before a fresh one is started with 1.
                    ActivityUtils.finishActivity(TeenageModeNotTurnedOnActivity::class.java)
                    TeenageModeNotTurnedOnActivity.start(
                        this@TeenageModeInputPasswordAgainActivity,
                        1
                    )
                    // The first entry screen was already closed above, so finishing here leaves
                    // neither password screen on the back stack.
                    finish()
                } else {
                    toast("两次输入的密码不一致")
                }
            }
        }
    }

    override fun initView() {
        tvPasswordTitle?.text = "再次输入密码"
    }

    @SingleClick
    override fun onClick(view: View) = Unit
}

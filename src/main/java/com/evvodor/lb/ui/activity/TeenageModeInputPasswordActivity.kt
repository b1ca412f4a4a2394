/*
 * Shows a four-digit code entry screen whose behavior depends on the integer "type" extra set by
 * start. With 0 it collects a new password and hands it to the confirmation screen. With any other
 * value it checks the entry against the stored password and, on a match, turns the mode off and
 * returns to HomeActivity. initView uses the same extra to pick the label text.
 */
package com.evvodor.lb.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import aop.Log
import aop.SingleClick
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.manager.ActivityManager
import com.evvodor.lb.other.CodeEditText
import logging.Logger
import storage.SpUtils

class TeenageModeInputPasswordActivity : AppActivity() {

    companion object {
        private const val INTENT_KEY_IN_TYPE: String = "type"

        @Log
        fun start(context: Context, type: Int) {

            val intent = Intent(context, TeenageModeInputPasswordActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_TYPE, type)
            // Starting an activity from a non-Activity context needs NEW_TASK, otherwise
            // startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val cetCode: CodeEditText? by lazy { findViewById(R.id.cet_code) }
    private val tvPasswordContext: TextView? by lazy { findViewById(R.id.tv_password_context) }

    override fun getLayoutId(): Int = R.layout.teenage_mode_input_password_activity

    override fun initData() {
        // The listener acts only when exactly four characters have been entered; shorter text is
        // ignored.
        cetCode?.setTextListener { text ->
            if (text.length == 4) {
                //隐藏键盘
                hideKeyboard(currentFocus)
                Logger.log("验证码输入完成")
                if (getInt(INTENT_KEY_IN_TYPE) == 0) {
                    TeenageModeInputPasswordAgainActivity.start(this, text)
                } else {
                    // On a mismatch nothing is changed, so the user can retype.
                    if (SpUtils.getString("SP_KEY_TEENAGE_MODE_PASSWORD") == text) {
                        toast("关闭青少年模式成功！")
                        SpUtils.putInt("SP_KEY_TEENAGE_MODE", 0)
                        HomeActivity.start(this)
                        // Home is started first, then every other activity is finished, leaving
                        // Home as the only screen.
                        ActivityManager.getInstance().finishAllActivities(HomeActivity::class.java)
                    } else {
                        toast("密码错误！")
                    }
                }
            }
        }
    }

    override fun initView() {
        tvPasswordContext?.text = if (getInt(INTENT_KEY_IN_TYPE) == 0) "启动青少年模式，需先设置密码" else "关闭青少年模式，需输入密码"
    }

    @SingleClick
    override fun onClick(view: View) = Unit
}

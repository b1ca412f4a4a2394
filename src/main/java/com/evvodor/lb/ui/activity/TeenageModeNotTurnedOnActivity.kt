/*
 * Shows a teen-mode status screen whose texts depend on the integer type passed to start. Type 0
 * shows the not-activated texts and an open button. Any other value hides the title bar, shows the
 * activated texts and a close button, and asks ActivityManager to finish activities. Pressing the
 * continue button forwards the same type to TeenageModeInputPasswordActivity.
 */
package com.evvodor.lb.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import aop.Log
import aop.SingleClick
import com.hjq.bar.TitleBar
import com.hjq.widget.view.SubmitButton
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.manager.ActivityManager

class TeenageModeNotTurnedOnActivity : AppActivity() {

    /**
     * Views are looked up lazily on first access, so they must only be read after the layout from
     * getLayoutId is in place; a missing id gives null and the safe calls below skip it.
     */
    private val tvTeenageModeType: TextView? by lazy {
        findViewById(R.id.tv_teenage_mode_type)
    }

    private val tvTeenageModeExplain: TextView? by lazy {
        findViewById(R.id.tv_teenage_mode_explain)
    }

    private val btnContinue: SubmitButton? by lazy {
        findViewById(R.id.btn_continue)
    }

    private val tvTitleBar: TitleBar? by lazy { findViewById(R.id.tv_title_bar) }


    companion object {
        //输入类型
        private const val INTENT_KEY_IN_TYPE = "type"


        @Log
        fun start(context: Context, type: Int) {
            val intent = Intent(context, TeenageModeNotTurnedOnActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_TYPE, type)
            if (context !is Activity) {
                // 如果当前的 Context 不是 Activity 时，需要加入新的任务栈的标志
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.teenage_mode_not_turned_on_activity
    }


    override fun initView() {
        setOnClickListener(btnContinue)
        // Only the value 0 picks the not-activated texts; every other value, such as 1, falls into
        // the activated branch.
        if (getInt(INTENT_KEY_IN_TYPE) == 0) {
            tvTeenageModeType?.text = resources.getString(R.string.str_teenage_mode_not_activated)
            tvTeenageModeExplain?.text = resources.getString(R.string.str_teenage_mode_explain)
            btnContinue?.text = resources.getString(R.string.str_teenage_mode_open)
        } else {
            tvTitleBar?.visibility = View.GONE
            tvTeenageModeType?.text = resources.getString(R.string.str_teenage_mode_activated)
            tvTeenageModeExplain?.text =
                    resources.getString(R.string.str_teenage_mode_open_explain)
            btnContinue?.text = resources.getString(R.string.str_teenage_mode_close)
            // Runs only in the activated branch, passing this class to ActivityManager.
            ActivityManager.getInstance().finishAllActivities(TeenageModeNotTurnedOnActivity::class.java)
        }
    }

    override fun initData() {

    }


    @SingleClick
    override fun onClick(view: View) {
        when (view) {
            btnContinue -> {
                // Shows progress on the button, then starts the password screen with the type
                // passed on unchanged.
                btnContinue?.showProgress()
                TeenageModeInputPasswordActivity.start(this, getInt(INTENT_KEY_IN_TYPE))
            }
        }
    }


}

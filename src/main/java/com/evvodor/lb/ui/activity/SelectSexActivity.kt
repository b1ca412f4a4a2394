/*
 * Screen for choosing one of two sex options before moving on to InputUseInfoActivity. Tapping a
 * row stores its code in sexCode, highlights that row's icon and text and dims the other, and
 * enables the next button once a choice exists. The next button opens the following screen with
 * the chosen code after a 500 ms delay. The keyboard Done action goes through the same click path.
 */
package com.evvodor.lb.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.widget.view.SubmitButton
import com.evvodor.lb.R
import aop.Log
import aop.SingleClick
import com.evvodor.lb.app.AppActivity

class SelectSexActivity : AppActivity(), TextView.OnEditorActionListener {

    companion object {

        @Log
        fun start(context: Context) {
            val intent = Intent(context, SelectSexActivity::class.java)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
    private val tvMan: TextView? by lazy{findViewById(R.id.tv_man)}
    private val tvWuman:TextView? by lazy{findViewById(R.id.tv_wuman)}
    private val imgMan:ImageView? by lazy{findViewById(R.id.img_man)}
    private val imgWuman:ImageView? by lazy{findViewById(R.id.img_wuman)}

    private val llMan: LinearLayout? by lazy{findViewById(R.id.ll_man)}
    private val llWuman: LinearLayout? by lazy{findViewById(R.id.ll_wuman)}
    private val btnLoginNext: SubmitButton? by lazy{findViewById(R.id.btn_login_next)}

    /**
     * -1 means no choice yet. Tapping llMan sets 1 and tapping llWuman sets 2.
     */
    private var  sexCode=-1

    override fun getLayoutId(): Int {
        return R.layout.select_sex_activity
    }

    override fun initView() {
        setOnClickListener(llMan, llWuman,btnLoginNext)
    }

    override fun initData() {

    }
    @SingleClick
    override fun onClick(view: View) {
        if (view  ==llMan){
            sexCode =1
            imgMan?.setImageResource(R.mipmap.man_l)
            tvMan?.setTextColor(resources.getColor(R.color.color_70D7FD))

            imgWuman?.setImageResource(R.mipmap.wuman_h)
            tvWuman?.setTextColor(resources.getColor(R.color.color_5F6569))
        }
        if (view  ==llWuman){
            sexCode =2
            imgMan?.setImageResource(R.mipmap.man_h)
            tvMan?.setTextColor(resources.getColor(R.color.color_5F6569))

            imgWuman?.setImageResource(R.mipmap.wuman_l)
            tvWuman?.setTextColor(resources.getColor(R.color.color_FD709F))
        }
        // Once either row has been tapped, the code never returns to -1, so the button stays
        // enabled.
        if (sexCode !=-1){
            btnLoginNext?.isEnabled=true
        }
        if (view  ==btnLoginNext){

            // The lambda reads sexCode when it runs, 500 ms after the tap.
            postDelayed({
                InputUseInfoActivity.start(this,sexCode)
            },500)



        }
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val button = btnLoginNext
            // It acts only after a choice has enabled the button. Otherwise it returns false, so
            // the Done event is not consumed here.
            if (button != null && button.isEnabled) {
                onClick(button)
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the next screen.
        btnLoginNext?.reset()
    }
}

/*
 * Shows an onboarding screen: a banner pager with three image pages, and an agreement line whose
 * two links open UserAgreementActivity with code 1 or 2. initData opens a privacy dialog. The
 * dialog's confirm button ticks the checkbox, and its close button finishes the activity. The
 * complete button goes to LoginPhoneActivity only when the checkbox is ticked, and otherwise opens
 * the dialog again. A page-change callback makes the complete button pulse while the pager is idle
 * and stops it while pages scroll.
 */
package com.evvodor.lb.ui.activity

import adapter.GuideAdapter
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.viewpager2.widget.ViewPager2
import base.BaseDialog
import action.AnimAction
import aop.SingleClick
import banner.ImageBannerAdapter
import banner.ImageBannerViewHolder
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.zhpan.bannerview.BannerViewPager
import config.AppConfig
import com.blankj.utilcode.util.SizeUtils
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import app.span.spannable
import app.span.text

/**
 *    desc   : 引导页
 */
class GuideActivity : AppActivity() {

    /**
     * Views are looked up lazily and typed as nullable, so every use goes through ?. and a missing
     * id turns that step into a no-op.
     */
    private val completeView: View? by lazy { findViewById(R.id.btn_guide_complete) }
    private val tvAgreement: TextView? by lazy { findViewById(R.id.tv_agreement) }
    private val llAgreement: LinearLayout? by lazy { findViewById(R.id.ll_agreement) }
    private val tvSelectCheckbox: AppCompatCheckBox? by lazy { findViewById(R.id.tv_select_checkbox) }
    private val mViewPager: BannerViewPager<Int, ImageBannerViewHolder>? by lazy { findViewById(R.id.guide_pager) }
    private val adapter = GuideAdapter(this)

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .navigationBarColor(R.color.white)
    }

    override fun getLayoutId(): Int {
        return R.layout.guide_activity
    }

    override fun initView() {
        // Clicks from all three views reach onClick, but only completeView is acted on there.
        setOnClickListener(completeView, tvSelectCheckbox, tvAgreement)
    }

    override fun initData() {
        val list = listOf(R.drawable.guide_1_bg, R.drawable.guide_2_bg, R.drawable.guide_3_bg)
        // The dialog is opened every time initData runs, before the pager is built and whatever
        // state the checkbox is in.
        showPrivacyPolicyDialog()
        // On the "yingyongbao" channel the agreement row is hidden.
        if (AppConfig.getChannel() == "yingyongbao") {
            llAgreement?.visibility = View.GONE
        }
        mViewPager?.apply {
            setIndicatorStyle(2)
            setIndicatorVisibility(View.GONE)
            setPageMargin(SizeUtils.dp2px(10f))
            setAdapter(ImageBannerAdapter())
            // The activity's lifecycle is handed to the banner so the banner can follow this
            // screen's lifecycle.
            setLifecycleRegistry(lifecycle)
            // page clicks are ignored
            setOnPageClickListener { }
            // create builds the pages from the three drawable ids, so it comes after the adapter
            // and options above are set.
            create(list)
        }
        // Without LinkMovementMethod, touches on the TextView would not reach the clickable spans'
        // onClick blocks.
        tvAgreement?.movementMethod = LinkMovementMethod.getInstance()
        val spanned = spannable {
            color(activity?.resources?.getColor(R.color.color_192126))
            size(SizeUtils.dp2px(12f))
            append("我已阅读并同意")
            // Code 1 goes with this link and code 2 with the next, the same codes the dialog's
            // tv_yhxy and tv_yszc use.
            text("《用户协议》") {
                color(ContextCompat.getColor(context, R.color.color_3C70FF))
                size(SizeUtils.dp2px(12f))
                onClick {
                    UserAgreementActivity.start(this@GuideActivity, 1)
                }
            }
            append("和")
            text("《隐私协议》") {
                color(ContextCompat.getColor(context, R.color.color_3C70FF))
                size(SizeUtils.dp2px(12f))
                onClick {
                    UserAgreementActivity.start(this@GuideActivity, 2)
                }
            }
        }
        tvAgreement?.text = spanned
    }

    @SingleClick
    override fun onClick(view: View) {
        if (view === completeView) {
            // Comparing with true treats a missing checkbox the same as an unticked one.
            if (tvSelectCheckbox?.isChecked == true) {
                // 跳转到登录界面
                startActivity(LoginPhoneActivity::class.java)
                finish()
            } else {
                showPrivacyPolicyDialog()
            }
        }
    }

    /**
     * When scrolling settles to IDLE, the button scales from 1.0 to 1.1 about its centre over 350
     * ms, then reverses, repeating without end.
     */
    private val mCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    /** 初始化动画 */
                    val mAnimation = ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f)
                    mAnimation.duration = 350 // 动画的执行时间
                    mAnimation.repeatMode = Animation.REVERSE // 反向执行
                    mAnimation.repeatCount = Animation.INFINITE // 重复次数，无限重复

                    completeView?.startAnimation(mAnimation)
                }
                else -> {
                }
            }
        }

        // This callback fires repeatedly during a drag, and each call clears the pulse, so the
        // pulse starts again only at the next IDLE state.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            completeView?.clearAnimation()
        }
    }

    private fun showPrivacyPolicyDialog() {
        // A new dialog is built on each call, so opening it twice gives two separate instances.
        BaseDialog.Builder<BaseDialog.Builder<*>>(this)
            .setContentView(R.layout.app_agreement_dialog)
            .setAnimStyle(AnimAction.SCALE.value)
            .setOnClickListener(R.id.tv_yhxy, object: BaseDialog.OnClickListener<TextView> {
                override fun onClick(dialog: BaseDialog?, view: TextView) {
                    UserAgreementActivity.start(this@GuideActivity, 1)
                }
            })
            .setOnClickListener(R.id.tv_yszc, object: BaseDialog.OnClickListener<TextView> {
                override fun onClick(dialog: BaseDialog?, view: TextView) {
                    UserAgreementActivity.start(this@GuideActivity, 2)
                }
            })
            .setOnClickListener(R.id.btn_dialog_custom_ok, object: BaseDialog.OnClickListener<Button> {
                override fun onClick(dialog: BaseDialog?, view: Button) {
                    // Confirming ticks the checkbox, so the next tap on completeView goes on to
                    // login.
                    tvSelectCheckbox?.isChecked = true
                    dialog?.dismiss()
                }
            })
            .setOnClickListener(R.id.tv_close, object: BaseDialog.OnClickListener<TextView> {
                override fun onClick(dialog: BaseDialog?, view: TextView) {
                    dialog?.dismiss()
                    // Closing both dismisses the dialog and finishes the activity, so the user
                    // leaves without accepting.
                    finish()
                }
            })
            .show()
    }
}

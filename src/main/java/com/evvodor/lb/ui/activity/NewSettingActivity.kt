/*
 * Drives a settings screen whose rows open agreement pages, teenage mode, feedback and account
 * cancellation, and which can also clear caches or log out. Each row is a SettingBar looked up
 * lazily from setting_by_activity, and every row click is routed through the single onClick switch
 * on view id. initData fills in the cache size and version labels, and the cache label is computed
 * again after a clear. Logout asks for confirmation first, then calls the logout API, and only on
 * success clears the stored token and user state.
 */
package com.evvodor.lb.ui.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import aop.SingleClick
import base.BaseDialog
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.layout.SettingBar
import com.hjq.widget.view.SwitchButton
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.api.LoginOutApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.http.model.UserModel
import com.evvodor.lb.manager.ActivityManager
import com.evvodor.lb.manager.CacheDataManager
import com.evvodor.lb.ui.dialog.ConfirmDialog
import config.AppConfig
import app.glide.generated.GlideApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.SpUtils

class NewSettingActivity : AppActivity(),SwitchButton.OnCheckedChangeListener {

    /**
     * Each row is found lazily, on first access rather than at construction, so the lookup runs
     * only once the layout can be attached; the type is nullable because findViewById returns null
     * when no view has that id.
     */
    private val sbSettingUserConduct: SettingBar? by lazy { findViewById<SettingBar>(R.id.sb_setting_user_conduct) }
    private val sbSettingCommunityConvention: SettingBar? by lazy { findViewById<SettingBar>(R.id.sb_setting_community_convention) }
    private val sbSettingTeenageMode: SettingBar? by lazy { findViewById<SettingBar>(R.id.sb_setting_teenage_mode) }
    private val sbSettingCurrentVersion: SettingBar? by lazy { findViewById<SettingBar>(R.id.sb_setting_current_version) }
    internal val sbSettingCache: SettingBar? by lazy { findViewById<SettingBar>(R.id.sb_setting_cache) }
    private val sbSettingPersonalInfor: SettingBar? by lazy { findViewById<SettingBar>(R.id.sb_setting_personal_infor) }
    private val sbSettingThirdPartyInfor: SettingBar? by lazy { findViewById<SettingBar>(R.id.sb_setting_third_party_infor) }
    private val sbSettingFeedbackSugges: SettingBar? by lazy { findViewById<SettingBar>(R.id.sb_setting_feedback_sugges) }
    private val sbSettingCancelAccount: SettingBar? by lazy { findViewById<SettingBar>(R.id.sb_setting_cancel_account) }
    private val sbSettingExit: SettingBar? by lazy { findViewById<SettingBar>(R.id.sb_setting_exit) }


    override fun getLayoutId(): Int {
        return R.layout.setting_by_activity
    }

    /**
     * Registers every row with the activity's shared click listener, so all row taps reach onClick
     * below.
     */
    override fun initView() {
        setOnClickListener(
            R.id.sb_setting_user_conduct,
            R.id.sb_setting_community_convention,
            R.id.sb_setting_teenage_mode,
            R.id.sb_setting_current_version,
            R.id.sb_setting_cache,
            R.id.sb_setting_personal_infor,
            R.id.sb_setting_third_party_infor,
            R.id.sb_setting_feedback_sugges,
            R.id.sb_setting_cancel_account,
            R.id.sb_setting_exit,
            R.id.sb_setting_privacy_policy,
        )
    }

    /**
     * Fills the right-hand text of two rows: the cache row shows the size reported by
     * CacheDataManager, and the version row shows "v" followed by the version name, e.g. "v1.2.0".
     */
    override fun initData() {
        sbSettingCache?.apply {
            //缓存大小
            setRightText(CacheDataManager.INSTANCE.getTotalCacheSize(this@NewSettingActivity))
        }
        sbSettingCurrentVersion?.apply {
            //版本号
            setRightText("v" + AppConfig.instance.getVersionName())
        }

    }

    /**
     * SingleClick is applied to the whole handler, so every branch below shares it.
     */
    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.sb_setting_user_conduct -> {
                UserAgreementActivity.start(this,6)
            }
            R.id.sb_setting_community_convention -> {
                UserAgreementActivity.start(this,7)
            }
            R.id.sb_setting_teenage_mode -> {
                // Passes the int stored under SP_KEY_TEENAGE_MODE straight to the teenage-mode
                // screen as its argument.
                TeenageModeNotTurnedOnActivity.start(this,SpUtils.getInt("SP_KEY_TEENAGE_MODE"))
            }


            R.id.sb_setting_personal_infor -> {
                UserAgreementActivity.start(this,9)
            }
            R.id.sb_setting_privacy_policy -> {
                UserAgreementActivity.start(this,2)
            }
            R.id.sb_setting_third_party_infor -> {
                UserAgreementActivity.start(this,8)
            }
            R.id.sb_setting_feedback_sugges -> {
                UserFeedbackActivity.Companion.start(this)
            }
            R.id.sb_setting_cancel_account -> {
                UserCancelAccountActivity.start(this)
            }
            R.id.sb_setting_cache -> {
                // Glide's memory cache is cleared here on the main thread, and its disk cache is
                // cleared below on the IO dispatcher, because Glide expects these two calls on
                // those threads.
                GlideApp.get(this).clearMemory()
                // lifecycleScope cancels this coroutine if the activity is destroyed, so the label
                // update below never runs on a finished screen.
                lifecycleScope.launch(Dispatchers.IO) {
                    CacheDataManager.INSTANCE.clearCache(this@NewSettingActivity);
                    GlideApp.get(this@NewSettingActivity).clearDiskCache()
                    // The label is a view, so it is updated back on the main thread, only after
                    // both the app cache and Glide's disk cache have been cleared, so the size it
                    // shows is taken after clearing.
                    withContext(Dispatchers.Main) {
                        sbSettingCache?.apply {
                            //缓存大小
                            setRightText(CacheDataManager.INSTANCE.getTotalCacheSize(this@NewSettingActivity))
                        }
                    }
                }


            }
            R.id.sb_setting_exit -> {
               // Logout is not immediate: nothing happens until the user confirms in this dialog,
               // and cancelling closes it with no other effect.
               ConfirmDialog.Builder(this)
                   .setTitle("操作提示")
                   .setMessage("是否退出当前账号？")
                   .setConfirm(getString(R.string.common_confirm))
                   .setCancel(getString(R.string.common_cancel))
                   .setListener(object :
                       ConfirmDialog.ConfirmListener {
                       override fun onConfirm(dialog: BaseDialog?) {
                           // The request is tied to this activity through EasyHttp.get and
                           // HttpCallbackProxy. Only onHttpSuccess is overridden, so local logout
                           // state changes only after the server reports success.
                           EasyHttp.get(this@NewSettingActivity).api(LoginOutApi())
                               .request(object : HttpCallbackProxy<HttpData<Void?>?>(this@NewSettingActivity) {
                                   override fun onHttpSuccess(result: HttpData<Void?>?) {
                                       toast("退出登录成功!")
                                       // Overwrites the saved token before UserModel logs out,
                                       // then asks ActivityManager to finish activities, passing
                                       // GuideActivity's class.
                                       SpUtils.putString("yilutx-token","")
                                       UserModel.getInstance().logout()
                                       ActivityManager.getInstance().finishAllActivities(GuideActivity::class.java)
                                   }
                               })
                       }

                       override fun onCancel(dialog: BaseDialog?) {

                       }
                   })
                   .show()
            }
        }
    }

    /**
     * The switch callback only shows a toast with the new checked value.
     */
    override fun onCheckedChanged(button: SwitchButton, checked: Boolean) {
       toast(checked)
    }
}

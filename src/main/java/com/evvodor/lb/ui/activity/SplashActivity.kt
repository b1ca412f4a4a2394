package com.evvodor.lb.ui.activity

import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.model.UserModel
import com.evvodor.lb.im.common.ConnectCallBack
import com.evvodor.lb.im.common.IMManager
import io.rong.imlib.RongIMClient

/**
 *    desc   : 启动页: signed out, the guide (intro and consent); signed in, home, with IM
 *             connected again as at sign-in.
 */
class SplashActivity : AppActivity() {

    /**
     * No layout: this screen only decides where to go.
     */
    override fun getLayoutId(): Int = 0

    override fun initView() {}

    override fun initData() {
        // A null or empty token counts as signed out.
        if (UserModel.getInstance().token.isNullOrEmpty()) {
            startActivity(GuideActivity::class.java)
        } else {
            IMManager.getInstance().connect(UserModel.getInstance().ryToken, 5, ImConnection)
            HomeActivity.start(this)
        }
        // This screen finishes in both branches, so back from the next screen never returns to
        // this blank page.
        finish()
    }

    /** The connection outcome: the IM status listener (IMManager) tells the user of trouble. */
    private object ImConnection : ConnectCallBack {
        override fun onTokenExpired() {}

        override fun onConnectFinished() {}

        override fun onConnectError(errorCode: RongIMClient.ConnectionErrorCode?) {}

        override fun onConnectTimeout() {}

        override fun onSuccess(userId: String?) {}
    }
}

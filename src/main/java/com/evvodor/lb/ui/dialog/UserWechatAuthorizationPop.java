/*
 * Centred prompt asking the user to bind WeChat. Confirming dismisses it and sends a WeChat OAuth
 * request for user info through the WeChat open SDK; the close icon just dismisses it. Nothing
 * here receives the authorization response.
 */
package com.evvodor.lb.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvodor.lb.R;

import platform.AppInstallChecker;
import platform.AppType;

import com.blankj.utilcode.util.ScreenUtils;

public final class UserWechatAuthorizationPop extends CenterPopupView {
    public UserWechatAuthorizationPop(Context context) {
        super(context);
    }

    public static final void onAuthorizeClick(UserWechatAuthorizationPop userWechatAuthorizationPop, View view) {
        userWechatAuthorizationPop.dismiss();
        if (!AppInstallChecker.INSTANCE.isInstalled(userWechatAuthorizationPop.getContext(), AppType.WECHAT)) {
            ToastUtils.showShort("您未安装微信！");
        }
        // A fresh IWXAPI is built on every click from the popup's context and the app id.
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(userWechatAuthorizationPop.getContext(), "YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests the user's profile scope, not just a silent login.
        req.scope = "snsapi_userinfo";
        // The state string comes back unchanged in the authorization response, so the receiver can
        // check that the reply belongs to this request.
        req.state = "diandi_wx_login";
        createWXAPI.sendReq(req);
    }

    public static final void onCloseClick(UserWechatAuthorizationPop userWechatAuthorizationPop, View view) {
        userWechatAuthorizationPop.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        // Shares the recharge layout; onCreate swaps in a WeChat-specific title, message and
        // button text.
        return R.layout.user_go_recharge_dialog;
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup at 80% of the screen width, truncated to whole pixels: a 1080 px screen
        // gives 864.
        return (int) (ScreenUtils.getScreenWidth() * 0.8f);
    }

    @Override
    public void onCreate() {
        View findViewById = findViewById(R.id.tv_title);
        TextView textView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.tv_content);
        TextView textView2 = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.btn_dialog_custom_ok);
        Button button = (AppCompatButton) findViewById3;
        View findViewById4 = findViewById(R.id.img_close);
        ImageView imageView = (ImageView) findViewById4;
        textView.setText("提示");
        textView2.setText("请先绑定微信");
        button.setText("去授权");
        button.setOnClickListener(view -> onAuthorizeClick(this, view));
        imageView.setOnClickListener(view -> onCloseClick(this, view));
    }
}

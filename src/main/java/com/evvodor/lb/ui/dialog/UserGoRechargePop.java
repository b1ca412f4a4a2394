/*
 * Centred prompt telling the user their diamond balance is too low. Its button closes the prompt
 * and opens the recharge screen, and its close icon only dismisses it.
 */
package com.evvodor.lb.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.lxj.xpopup.core.CenterPopupView;
import com.evvodor.lb.R;
import com.evvodor.lb.ui.activity.RechargeActivity;

public final class UserGoRechargePop extends CenterPopupView {
    public UserGoRechargePop(Context context) {
        super(context);
    }

    public static final void onRechargeClick(UserGoRechargePop userGoRechargePop, View view) {
        userGoRechargePop.dismiss();
        // The popup is dismissed first, and its context is then used to start RechargeActivity
        // through its companion.
        RechargeActivity.Companion companion = RechargeActivity.Companion;
        Context context = userGoRechargePop.getContext();
        companion.start(context);
    }

    public static final void onCloseClick(UserGoRechargePop userGoRechargePop, View view) {
        userGoRechargePop.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        // Same layout as the location, VIP and WeChat popups, each of which fills it differently
        // in onCreate.
        return R.layout.user_go_recharge_dialog;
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
        // The title view is left untouched, so it keeps whatever text the shared layout gives it;
        // only the button label and message change.
        button.setText("去充值");
        textView2.setText("您的钻石不足，请前往充值");
        button.setOnClickListener(view -> onRechargeClick(this, view));
        imageView.setOnClickListener(view -> onCloseClick(this, view));
    }
}

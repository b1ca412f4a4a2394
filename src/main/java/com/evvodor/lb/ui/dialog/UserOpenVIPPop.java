/*
 * Centred prompt that shows a caller-supplied title and message and leads to the VIP purchase
 * screen. Confirming dismisses it and starts RechargeVIPActivity; closing just dismisses it.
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
import com.evvodor.lb.ui.activity.RechargeVIPActivity;

public final class UserOpenVIPPop extends CenterPopupView {
    /**
     * An empty string selects the generic default title in onCreate; any other value is shown as
     * given.
     */
    public final String title;

    /**
     * Shown as the body text with no fallback.
     */
    public final String description;

    public UserOpenVIPPop(Context context, String title, String desc) {
        super(context);
        this.title = title;
        this.description = desc;
    }

    private final void onCloseClick(View view) {
        dismiss();
    }

    private final void onOpenVipClick(View view) {
        // Dismissed before the activity starts, with the popup's context used for the launch.
        dismiss();
        RechargeVIPActivity.Companion companion = RechargeVIPActivity.Companion;
        Context context = getContext();
        companion.start(context);
    }

    @Override
    public int getImplLayoutId() {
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
        // For example, a title of "" shows the default heading, while "Go VIP" is shown unchanged.
        if (this.title.length() == 0) {
            textView.setText("提示");
        } else {
            textView.setText(this.title);
        }
        textView2.setText(this.description);
        // The button label is never set here, so it keeps the layout's text.
        button.setOnClickListener(view -> onOpenVipClick(view));
        imageView.setOnClickListener(view -> onCloseClick(view));
    }
}

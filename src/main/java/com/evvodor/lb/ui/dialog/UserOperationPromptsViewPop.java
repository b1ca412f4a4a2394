/*
 * Briefly shows a centred confirmation or warning whose title and icon are chosen by a numeric
 * type, then dismisses itself after a fixed delay without any user action.
 */
package com.evvodor.lb.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.evvodor.lb.R;

public final class UserOperationPromptsViewPop extends CenterPopupView {
    /**
     * 1 is recharge success, 2 withdrawal success, 3 insufficient points and 4 activation success;
     * other values are accepted too.
     */
    public final int type;

    public UserOperationPromptsViewPop(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Static so the delayed lambda in onCreate can pass the popup in explicitly.
     */
    public static final void onTimeout(UserOperationPromptsViewPop userOperationPromptsViewPop) {
        userOperationPromptsViewPop.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.user_operation_prompts_dialog;
    }

    @Override
    public void onCreate() {
        View findViewById = findViewById(R.id.tv_title);
        TextView textView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.img_operation_type);
        ImageView imageView = (ImageView) findViewById2;
        // A type outside 1 to 4 matches no case and leaves the layout's own title and image, but
        // the timed dismissal below still runs.
        switch (type) {
            case 1:
                textView.setText("充值成功");
                imageView.setImageResource(R.mipmap.img_recharge_reminder);
                break;
            case 2:
                textView.setText("提现成功");
                imageView.setImageResource(R.mipmap.img_withdrawal_reminder);
                break;
            case 3:
                textView.setText("积分不足");
                imageView.setImageResource(R.mipmap.img_points_reminder);
                break;
            case 4:
                textView.setText("开通成功");
                imageView.setImageResource(R.mipmap.img_mine_xf);
                break;
        }
        // Close the prompt automatically after two seconds
        postDelayed(() -> onTimeout(this), 2000L);
    }

    public final int getType() {
        return type;
    }
}

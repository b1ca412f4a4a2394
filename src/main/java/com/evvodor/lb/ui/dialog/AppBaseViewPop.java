/*
 * Centered popup that offers a membership purchase, choosing its title, body and button text from
 * dialogType. onCreate looks up the four views and fills them. The OK button dismisses the popup
 * and, for types 1 to 3, opens RechargeVIPActivity; the close icon only dismisses.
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

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 *  开通会员提示弹窗
 * */
public final class AppBaseViewPop extends CenterPopupView {
    /**
     * Expected to be 1, 2 or 3; any other value keeps the texts from the layout file and makes OK
     * a plain dismiss.
     */
    public final int dialogType;

    public AppBaseViewPop(@NotNull Context context, int dialogType) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.dialogType = dialogType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.user_go_recharge_dialog;
    }

    @Override
    public void onCreate() {
        View view = this.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_title)");
        final TextView tv_title = (TextView)view;
        view = this.findViewById(R.id.tv_content);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_content)");
        final TextView tv_content = (TextView)view;
        view = this.findViewById(R.id.btn_dialog_custom_ok);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btn_dialog_custom_ok)");
        // Cast to AppCompatButton but held as Button, since only setText and a click listener are
        // used.
        final Button btn_dialog_custom_ok = (AppCompatButton)view;
        view = this.findViewById(R.id.img_close);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.img_close)");
        final ImageView img_close = (ImageView)view;


        // Types 2 and 3 share the title and button text and differ only in the body; the last case
        // needs no break.
        switch(this.dialogType) {
            case 1:
                tv_title.setText("同城直推");
                tv_content.setText("您的计划将以私信形式，直接推送到同城用户，可提高10倍以上约伴效率。");
                btn_dialog_custom_ok.setText("开通会员");
                break;
            case 2:
                tv_title.setText("提示");
                tv_content.setText("需要开通会员才能使用此功能！");
                btn_dialog_custom_ok.setText("开通会员");
                break;
            case 3:
                tv_title.setText("提示");
                tv_content.setText("会员可解锁查看访客！");
                btn_dialog_custom_ok.setText("开通会员");
        }

        // Handlers are static and take the popup explicitly, reading dialogType again at click
        // time.
        btn_dialog_custom_ok.setOnClickListener(it -> onOkClick(this, it));
        img_close.setOnClickListener(it -> onCloseClick(this, it));
    }

    public static final void onOkClick(AppBaseViewPop pop, View it) {
        Intrinsics.checkNotNullParameter(pop, "pop");
        // Dismiss happens before the launch, so the popup is closed whatever the type.
        pop.dismiss();
        switch(pop.dialogType) {
            case 1:
            case 2:
            case 3:
                RechargeVIPActivity.Companion launcher = RechargeVIPActivity.Companion;
                Context context = pop.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // Uses the popup's own context for the launch.
                launcher.start(context);
                break;
            default:
        }

    }

    public static final void onCloseClick(AppBaseViewPop pop, View it) {
        Intrinsics.checkNotNullParameter(pop, "pop");
        pop.dismiss();
    }

    /**
     * Read-only accessor; the type is fixed at construction.
     */
    public final int getDialogType() {
        return dialogType;
    }
}

/*
 * Bottom sheet for acting on another user, identified by targetUserId: report them or toggle their
 * block state. On creation it binds its views and asks the server whether the user is already
 * blocked, then relabels the block row to match. Reporting opens UserReportActivity with the user
 * id. Blocking dismisses the sheet and posts a request whose outcome UserBlackCallback shows as a
 * toast.
 */
package com.evvodor.lb.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.core.BottomPopupView;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.UserBlackApi;
import com.evvodor.lb.http.api.UserIsBlackApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.ui.activity.UserReportActivity;

public final class UserReportBlackViewPop extends BottomPopupView {
    /**
     * Sent as uid in the block request and as id in the status query, and passed to the report
     * screen.
     */
    public final int targetUserId;
    public LinearLayout llReport;
    public LinearLayout llBlack;
    public ImageView imgBlackType;
    public TextView tvBlackType;
    public ImageView imgClose;

    public UserReportBlackViewPop(Context context, int targetUserId) {
        super(context);
        this.targetUserId = targetUserId;
    }

    public static final void onCloseClick(UserReportBlackViewPop userReportBlackViewPop, View view) {
        userReportBlackViewPop.dismiss();
    }

    public static final void onReportClick(UserReportBlackViewPop userReportBlackViewPop, View view) {
        UserReportActivity.Launcher companion = UserReportActivity.Companion;
        Context context = userReportBlackViewPop.getContext();
        // Unlike the block path, the report screen is started before the sheet is dismissed.
        companion.start(context, userReportBlackViewPop.targetUserId);
        userReportBlackViewPop.dismiss();
    }

    public static final void onBlackClick(UserReportBlackViewPop userReportBlackViewPop, View view) {
        userReportBlackViewPop.dismiss();
        // The request below is bound to the application lifecycle rather than to this sheet, so it
        // is issued independently of the dismissal.
        userReportBlackViewPop.userBlackOrUnBlack();
    }

    public final void userBlackOrUnBlack() {
        HttpRequest httpRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        UserBlackApi api = new UserBlackApi();
        // Only the uid is sent, so the same call serves both blocking and unblocking.
        api.setUid(this.targetUserId);
        ((PostRequest) httpRequest.api(api)).request(new UserBlackCallback());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.user_report_black_dialog;
    }

    @Override
    public void onCreate() {
        View findViewById = findViewById(R.id.ll_report);
        this.llReport = (LinearLayout) findViewById;
        View findViewById2 = findViewById(R.id.ll_black);
        this.llBlack = (LinearLayout) findViewById2;
        View findViewById3 = findViewById(R.id.tv_black_type);
        this.tvBlackType = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.img_black_type);
        this.imgBlackType = (ImageView) findViewById4;
        View findViewById5 = findViewById(R.id.img_close);
        this.imgClose = (ImageView) findViewById5;
        // Called before the listeners are attached, but its reply arrives asynchronously, so the
        // row may briefly show the layout's default label.
        loadBlackStatus();
        this.imgClose.setOnClickListener(view -> onCloseClick(this, view));
        this.llReport.setOnClickListener(view -> onReportClick(this, view));
        this.llBlack.setOnClickListener(view -> onBlackClick(this, view));
    }

    public final int getTargetUserId() {
        return this.targetUserId;
    }

    public final void loadBlackStatus() {
        // Bound to this popup, unlike the block request, so the status query is tied to the
        // sheet's lifecycle.
        HttpRequest httpRequest = EasyHttp.get(this);
        UserIsBlackApi api = new UserIsBlackApi();
        api.setId(this.targetUserId);
        ((GetRequest) httpRequest.api(api)).request(new HttpCallbackProxy<HttpData<UserIsBlackApi.Bean>>(null) {

            // A failed query changes nothing, leaving the block row as the layout draws it.
            @Override
            public void onHttpFail(Throwable e) {
            }

            @Override
            public void onHttpSuccess(HttpData<UserIsBlackApi.Bean> data) {
                if (data == null || data.getCode() != 1) {
                    return;
                }
                Integer isBlack = data.getData().getIsBlack();
                // An isBlack of 1 means the user is already blocked, so the row offers unblocking;
                // 0 or any other value offers blocking.
                if (isBlack.intValue() == 1) {
                    imgBlackType.setImageResource(R.mipmap.img_user_black);
                    tvBlackType.setText("取消拉黑");
                } else {
                    imgBlackType.setImageResource(R.mipmap.img_user_unblack);
                    tvBlackType.setText("拉黑");
                }
            }
        });
    }
}

/*
 * Shows a centred prompt saying location is off and, when the user confirms, closes itself and
 * asks for coarse, fine and background location together. LocationPermissionListener handles the
 * answer and, once a position is read, calls back into sendLocation, which uploads longitude and
 * latitude with a GET request. notifyOnSuccess decides whether a successful upload is also
 * broadcast on the event bus so other screens can react.
 */
package com.evvodor.lb.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.CenterPopupView;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.SendLongLatApi;
import com.evvodor.lb.http.model.HttpData;

import java.util.List;

public final class UserGetLocationPop extends CenterPopupView {
    /**
     * Set to 1 to post true under SP_KEY_GET_LOCATION after a successful upload; any other value
     * only shows the toast.
     */
    public int notifyOnSuccess;

    public UserGetLocationPop(Context context, int notifyOnSuccess) {
        super(context);
        this.notifyOnSuccess = notifyOnSuccess;
    }

    public static final void onConfirmClick(final UserGetLocationPop userGetLocationPop, View view) {
        // The popup is dismissed before the system permission dialog appears; the listener keeps a
        // reference to it so sendLocation can still run afterwards.
        userGetLocationPop.dismiss();
        XXPermissions.with(userGetLocationPop.getContext())
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.ACCESS_BACKGROUND_LOCATION")
                .request(new LocationPermissionListener(userGetLocationPop));
    }

    public static final void onCloseClick(UserGetLocationPop userGetLocationPop, View view) {
        userGetLocationPop.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        // Reuses the recharge dialog layout; onCreate overwrites its title, message and button
        // label.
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
        textView.setText("提示");
        textView2.setText("定位服务未开启\n开启后才能为你推荐同城");
        button.setText("去开启");
        // The lambdas capture this so the static handlers receive the popup instance.
        button.setOnClickListener(view -> onConfirmClick(this, view));
        imageView.setOnClickListener(view -> onCloseClick(this, view));
    }

    public final void sendLocation(String longitude, String latitude) {
        // Bound to the application lifecycle, not to this popup, since the popup is already
        // dismissed by the time a location arrives.
        HttpRequest httpRequest = EasyHttp.get(ApplicationLifecycle.getInstance());
        SendLongLatApi api = new SendLongLatApi();
        api.setLong(longitude);
        api.setLat(latitude);
        ((GetRequest) httpRequest.api(api)).request(new HttpCallbackProxy<HttpData<List<String>>>(null) {
            @Override
            public void onHttpFail(Throwable e) {
                ToastUtils.showShort("位置更新失败！");
                Log.e("发送位置接口", "onFail: " + (e != null ? e.getMessage() : null));
            }

            @Override
            public void onHttpSuccess(HttpData<List<String>> data) {
                // Only code 1 counts as an update; any other code is the failure above.
                if (data == null || data.getCode() != 1) {
                    // Passing null means the log line for these cases reads onFail: null, with no
                    // exception message.
                    onHttpFail(null);
                    return;
                }
                if (notifyOnSuccess == 1) {
                    LiveEventBus.get("SP_KEY_GET_LOCATION").post(Boolean.TRUE);
                }
                ToastUtils.showShort("位置更新成功！");
                Log.d("发送位置接口", "onSucceed: " + (data != null ? data.getData() : null));
            }
        });
    }
}

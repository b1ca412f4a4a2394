/*
 * Centered popup offering three publish choices plus cancel. Each choice button dismisses the
 * popup and calls verifyReleaseData with a fixed type (1, 2 or 3), which sends a VerifyReleaseApi
 * GET request. VerifyReleaseCallback then decides which screen opens. Cancel only dismisses.
 */
package com.evvodor.lb.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.lxj.xpopup.core.CenterPopupView;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.VerifyReleaseApi;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 设置发布弹窗
 * */
public final class PublishItineraryPop extends CenterPopupView {

    /**
     * Needs only a context; the content comes from publish_theme_dialog.
     */
    public PublishItineraryPop(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.publish_theme_dialog;
    }

    @Override
    public void onCreate() {
        // All four views are required; the Kotlin null checks throw if the layout lacks any of
        // these ids.
        View view = findViewById(R.id.btn_dialog_ccdz);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btn_dialog_ccdz)");
        final Button btn_dialog_ccdz = (AppCompatButton)view;
        view = findViewById(R.id.btn_dialog_yrly);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btn_dialog_yrly)");
        final Button btn_dialog_yrly = (AppCompatButton)view;
        view = findViewById(R.id.btn_dialog_tcyb);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btn_dialog_tcyb)");
        final Button btn_dialog_tcyb = (AppCompatButton)view;
        view = findViewById(R.id.img_cancel);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.img_cancel)");
        final ImageView img_cancel = (ImageView)view;

        // Button to type mapping: btn_dialog_ccdz is 1, btn_dialog_yrly is 2, btn_dialog_tcyb is
        // 3; the callback and the next screen receive the same number.
        btn_dialog_ccdz.setOnClickListener(it -> {
            onCcdzClick(this, it);
        });
        btn_dialog_yrly.setOnClickListener(it -> {
            onYrlyClick(this, it);
        });

        btn_dialog_tcyb.setOnClickListener(it -> {
            onTcybClick(this, it);
        });

        img_cancel.setOnClickListener(it -> {
            onCancelClick(this, it);
        });
    }

    public final void verifyReleaseData(int type) {
        // The request is bound to the application-wide lifecycle rather than to this popup, which
        // every caller has already dismissed.
        HttpRequest request = EasyHttp.get(ApplicationLifecycle.getInstance());
        VerifyReleaseApi req = new VerifyReleaseApi();
        // The type is sent with the request and also kept by the callback to pick the branch.
        req.setType(type);

        ((GetRequest) request.api(req))
                .request(new VerifyReleaseCallback(type, this));
    }


    public static final void onCcdzClick(PublishItineraryPop pop, View it) {
        Intrinsics.checkNotNullParameter(pop, "pop");
        // Dismissing first closes the popup before the network round trip starts.
        pop.dismiss();
        pop.verifyReleaseData(1);
    }

    public static final void onYrlyClick(PublishItineraryPop pop, View it) {
        Intrinsics.checkNotNullParameter(pop, "pop");
        pop.dismiss();
        pop.verifyReleaseData(2);
    }

    public static final void onTcybClick(PublishItineraryPop pop, View it) {
        Intrinsics.checkNotNullParameter(pop, "pop");
        pop.dismiss();
        pop.verifyReleaseData(3);
    }

    /**
     * Cancel sends no request.
     */
    public static final void onCancelClick(PublishItineraryPop pop, View it) {
        Intrinsics.checkNotNullParameter(pop, "pop");
        pop.dismiss();
    }
}

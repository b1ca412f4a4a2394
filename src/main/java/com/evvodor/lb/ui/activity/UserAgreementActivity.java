/*
 * Shows an agreement page whose text comes from the server. A caller starts it with an integer
 * type stored in the launch intent. initData reads that type back and sends it in a GET request.
 * On a reply with code 1, the page sets its title and renders the returned content as HTML in its
 * single text view.
 */
package com.evvodor.lb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.http.api.UserAgreementApi;
import com.evvodor.lb.http.model.HttpData;

import aop.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *    desc   : 用户协议页面
 */
public final class UserAgreementActivity extends AppActivity {

    /**
     * Extra key for the agreement type. getAgreement reads the same literal "type", so both must
     * change together.
     */
    private static final String INTENT_KEY_IN_TYPE = "type";

    public static final class Launcher {

        public Launcher() {}

        @Log
        public final void start(@NotNull Context context, int type) {
            Intent intent = new Intent(context, UserAgreementActivity.class);
            intent.putExtra(INTENT_KEY_IN_TYPE, type);
            // 非 Activity 的 Context 需要以新任务启动
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Single shared launcher. The static start below forwards to it, so every caller runs the
     * annotated instance method.
     */
    public static final UserAgreementActivity.Launcher Companion = new UserAgreementActivity.Launcher();

    /** The start that Kotlin callers name (UserAgreementActivity.start). */
    public static void start(@NotNull Context context, int type) {
        Companion.start(context, type);
    }

    /**
     * The lookup runs on the first getValue, and its result, even null, is cached for the
     * activity's life. It must not be first read before the layout is in place.
     */
    private final Lazy tvUserAgreementDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Nullable
        public final TextView invoke() {
            return (TextView)UserAgreementActivity.this.findViewById(R.id.tv_user_agreement);
        }
    });

    private final TextView getTvUserAgreement() {
        return (TextView)this.tvUserAgreementDelegate.getValue();
    }

    public int getLayoutId() {
        return R.layout.user_agreement_activity;
    }

    public void initView() {
    }

    public void initData() {
        this.getAgreement();
    }

    private final void getAgreement() {
        UserAgreementApi agreementApi = new UserAgreementApi();
        // The type travels unchanged from the launch intent into the request.
        agreementApi.setType(this.getInt("type"));
        ((GetRequest)EasyHttp.get(this)
                .api(agreementApi))
                .request(new HttpCallbackProxy<HttpData<UserAgreementApi.Bean>>(this) {
                    public void onHttpSuccess(@Nullable HttpData<UserAgreementApi.Bean> result) {
                        // Only code 1 counts as success. Any other code, or a null result, leaves
                        // the title and the text untouched.
                        if (result != null && result.getCode() == 1) {
                            UserAgreementActivity.this.setTitle(((UserAgreementApi.Bean)result.getData())!=null?((UserAgreementApi.Bean)result.getData()).getTitle():(String) null);
                            TextView tvUserAgreement = UserAgreementActivity.this.getTvUserAgreement();
                            if (tvUserAgreement != null) {
                                // A null data object or content shows no text, and the title is
                                // then set to null as well.
                                tvUserAgreement.setText(Html.fromHtml(((UserAgreementApi.Bean)result.getData())!=null&&((UserAgreementApi.Bean)result.getData()).getContent()!=null?((UserAgreementApi.Bean)result.getData()).getContent():""));
                            }
                        }
                    }

                    public void onHttpFail(@Nullable Throwable throwable) {
                    }
                });
    }
}

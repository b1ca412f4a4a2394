/*
 * Lets a user delete their account after ticking a consent box. Clicks on the submit button and on
 * the agreement row both reach onClick. The row toggles the checkbox and enables the button to
 * match, while the button either opens a confirmation dialog or, with the box unticked, resets
 * itself and shows a prompt. Confirming in the dialog sends a POST. A reply with code 1 marks the
 * button succeeded, logs the user out locally and closes the page, while any other reply or a
 * failed request shows the button's error state.
 */
package com.evvodor.lb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.PostRequest;
import com.hjq.widget.view.SubmitButton;
import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.http.api.UserCancelAccountApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.http.model.UserModel;

import aop.Log;

import base.CommonDialog;
import action.AnimAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *    desc   : 用户注销页面
 */
public final class UserCancelAccountActivity extends AppActivity {


    /**
     * Takes no extras; the context is the only input.
     */
    public static final class Launcher {

        public Launcher() {}

        @Log
        public final void start(@NotNull Context context) {
            Intent intent = new Intent(context, UserCancelAccountActivity.class);
            // 非 Activity 的 Context 需要以新任务启动
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Shared launcher. The static start forwards here, so the annotated method runs for every
     * caller.
     */
    public static final UserCancelAccountActivity.Launcher Companion = new UserCancelAccountActivity.Launcher();

    /** The start that Kotlin callers name (UserCancelAccountActivity.start). */
    public static void start(@NotNull Context context) {
        Companion.start(context);
    }

    /**
     * Each lazy lookup caches its first result, even null, so none of these may be first read
     * before the layout is in place.
     */
    private final Lazy btnAccountCancelDelegate = LazyKt.lazy(new Function0<SubmitButton>() {
        @Nullable
        public final SubmitButton invoke() {
            return (SubmitButton)UserCancelAccountActivity.this.findViewById(R.id.btn_account_cancel);
        }
    });
    private final Lazy llAgreementDelegate = LazyKt.lazy(new Function0<LinearLayout>() {
        @Nullable
        public final LinearLayout invoke() {
            return (LinearLayout)UserCancelAccountActivity.this.findViewById(R.id.ll_agreement);
        }
    });
    private final Lazy tvSelectCheckboxDelegate = LazyKt.lazy(new Function0<AppCompatCheckBox>() {
        @Nullable
        public final AppCompatCheckBox invoke() {
            return (AppCompatCheckBox)UserCancelAccountActivity.this.findViewById(R.id.tv_select_checkbox);
        }
    });

    /**
     * Returns null when the layout lacks the id. The uses in onClick and in the callbacks check
     * for null before touching it.
     */
    private final SubmitButton getBtnAccountCancel() {
        return (SubmitButton)this.btnAccountCancelDelegate.getValue();
    }

    private final LinearLayout getLlAgreement() {
        return (LinearLayout) this.llAgreementDelegate.getValue();
    }

    private final AppCompatCheckBox getTvSelectCheckbox() {
        return (AppCompatCheckBox) this.tvSelectCheckboxDelegate.getValue();
    }

    public int getLayoutId() {
        return R.layout.user_cancel_account_activity;
    }

    public void initView() {
        // Only the button and the row get this listener. The checkbox gets none here, so the
        // button's enabled state is synced with it only when the row is clicked.
        setOnClickListener(new View[]{this.getBtnAccountCancel(), this.getLlAgreement()});
    }

    public void initData() {
    }

    public void onClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (view == this.getBtnAccountCancel()) {
            // Consent is read from the checkbox at click time. A missing checkbox counts as
            // unticked, so the button is reset and the prompt shown.
            AppCompatCheckBox tvSelectCheckbox = this.getTvSelectCheckbox();
            if (tvSelectCheckbox != null && tvSelectCheckbox.isChecked()) {
                this.showCancelAccountDialog();
            } else {
                SubmitButton btnAccountCancel = this.getBtnAccountCancel();
                if (btnAccountCancel != null) {
                    btnAccountCancel.reset();
                }
                this.toast("请先勾选注销须知!");
            }
        }

        if (view == this.getLlAgreement()) {
            AppCompatCheckBox tvSelectCheckbox = this.getTvSelectCheckbox();
            // The row click flips the box. Ticked becomes unticked with the button disabled, and
            // unticked becomes ticked with the button enabled.
            if (tvSelectCheckbox != null && tvSelectCheckbox.isChecked()) {
                SubmitButton btnAccountCancel = this.getBtnAccountCancel();
                if (btnAccountCancel != null) {
                    btnAccountCancel.setEnabled(false);
                }
                AppCompatCheckBox tvSelectCheckbox2 = this.getTvSelectCheckbox();
                if (tvSelectCheckbox2 != null) {
                    tvSelectCheckbox2.setChecked(false);
                }
            } else {
                SubmitButton btnAccountCancel = this.getBtnAccountCancel();
                if (btnAccountCancel != null) {
                    btnAccountCancel.setEnabled(true);
                }
                AppCompatCheckBox tvSelectCheckbox2 = this.getTvSelectCheckbox();
                if (tvSelectCheckbox2 != null) {
                    tvSelectCheckbox2.setChecked(true);
                }
            }
        }
    }


    private final void showCancelAccountDialog() {
        // Builds a new dialog on each call. Every close path dismisses it, and the two cancel
        // paths also reset the submit button, leaving the account untouched.
        new CommonDialog.Builder<>(this)
                .setContentView(R.layout.user_cancel_account_dialog)
                .setAnimStyle(AnimAction.DEFAULT.getValue())
                .setOnClickListener(R.id.img_cancel, new CommonDialog.OnViewClickListener<ImageView>() {
                    @Override
                    public void onClick(@Nullable CommonDialog dialog, @NotNull ImageView itemView) {
                        Intrinsics.checkNotNullParameter(itemView, "view");
                        SubmitButton btnAccountCancel = getBtnAccountCancel();
                        if (btnAccountCancel != null) {
                            btnAccountCancel.reset();
                        }
                        if(dialog != null) dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_continue_log_off, new CommonDialog.OnViewClickListener<TextView>() {
                    @Override
                    public void onClick(@Nullable CommonDialog dialog, @NotNull TextView itemView) {
                        Intrinsics.checkNotNullParameter(itemView, "view");
                        // The dialog is dismissed before the request, so it is gone while the POST
                        // runs. The button's final state is then set by the request callback.
                        if(dialog != null) dialog.dismiss();
                        userCancelAccount();
                    }
                })
                .setOnClickListener(R.id.tv_cancel_log_off, new CommonDialog.OnViewClickListener<TextView>() {
                    @Override
                    public void onClick(@Nullable CommonDialog dialog, @NotNull TextView itemView) {
                        Intrinsics.checkNotNullParameter(itemView, "view");
                        SubmitButton btnAccountCancel = getBtnAccountCancel();
                        if (btnAccountCancel != null) {
                            btnAccountCancel.reset();
                        }
                        if(dialog != null) dialog.dismiss();
                    }
                })
                .show();
    }

    private final void userCancelAccount() {
        ((PostRequest)EasyHttp.post(this)
                .api(new UserCancelAccountApi()))
                .request(new HttpCallbackProxy<HttpData<UserCancelAccountApi.Bean>>(this) {
                    public void onHttpSuccess(@Nullable HttpData<UserCancelAccountApi.Bean> result) {
                        SubmitButton btnAccountCancel = getBtnAccountCancel();
                        // A refusal keeps the account and the session.
                        if (result == null || result.getCode() != 1) {
                            if (btnAccountCancel != null) {
                                btnAccountCancel.showError(500L);
                            }
                            toast(result != null ? result.getMessage() : null);
                            return;
                        }
                        // Only on code 1 is the local session cleared and the page closed, in that
                        // order, after the button shows success.
                        if (btnAccountCancel != null) {
                            btnAccountCancel.showSucceed();
                        }
                        UserModel.getInstance().logout();
                        finish();
                    }

                    // A failed request gets the same button error as a refusal, but no toast, and
                    // the session stays.
                    public void onHttpFail(@Nullable Throwable throwable) {
                        SubmitButton btnAccountCancel = getBtnAccountCancel();
                        if (btnAccountCancel != null) {
                            btnAccountCancel.showError(500L);
                        }
                    }
                });
    }
}

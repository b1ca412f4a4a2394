package com.evvodor.lb.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evvodor.lb.R;
import com.evvodor.lb.http.model.HttpData;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.http.listener.OnHttpListener;

import action.ToastAction;
import base.BaseDialog;
import okhttp3.Call;

/**
 * The app's screen base: the title bar in the layout (its back button goes back), the status
 * bar through ImmersionBar, toasts, and a loading dialog shown while requests that report to
 * this screen run. A failed request toasts its message.
 */
public abstract class AppActivity extends BaseActivity implements ToastAction, OnTitleBarListener,
        OnHttpListener<Object> {

    @Nullable
    private TitleBar titleBar;
    @Nullable
    private ImmersionBar statusBarConfig;
    @Nullable
    private BaseDialog loadingDialog;
    /** Requests (or callers) that asked for the loading dialog and have not yet let it go. */
    private int dialogCount;

    @Override
    protected void initLayout() {
        super.initLayout();
        titleBar = findTitleBar(findViewById(android.R.id.content));
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
    }

    /** The first TitleBar in this view's tree, or null. */
    @Nullable
    static TitleBar findTitleBar(@Nullable View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar found = findTitleBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Nullable
    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    /** Dark status-bar text, for the light screens. */
    public boolean isStatusBarDarkFont() {
        return true;
    }

    public ImmersionBar getStatusBarConfig() {
        if (statusBarConfig == null) {
            statusBarConfig = createStatusBarConfig();
        }
        return statusBarConfig;
    }

    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(android.R.color.white)
                .autoDarkModeEnable(true, 0.2f);
    }

    public boolean isShowDialog() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dialogCount++;
        if (loadingDialog == null) {
            loadingDialog = new BaseDialog.Builder<>(this)
                    .setContentView(R.layout.wait_dialog)
                    .setCancelable(false)
                    .create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideDialog() {
        if (dialogCount > 0) {
            dialogCount--;
        }
        if (dialogCount == 0 && isShowDialog()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onHttpStart(Call call) {
        showDialog();
    }

    @Override
    public void onHttpSuccess(Object result) {
        if (result instanceof HttpData) {
            toast(((HttpData<?>) result).getMessage());
        }
    }

    @Override
    public void onHttpFail(Throwable throwable) {
        toast(throwable.getMessage());
    }

    @Override
    public void onHttpEnd(Call call) {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        if (isShowDialog()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
    }
}

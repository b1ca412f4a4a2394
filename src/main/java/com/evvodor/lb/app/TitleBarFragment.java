package com.evvodor.lb.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * A page with its own title bar (the first TitleBar in its layout, if any) and, when
 * isStatusBarEnabled, its own status-bar setting, applied each time it shows.
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> implements OnTitleBarListener {

    @Nullable
    private ImmersionBar statusBarConfig;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same depth-first search as the activity, limited to this page's view.
        TitleBar titleBar = AppActivity.findTitleBar(view);
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
            if (isStatusBarEnabled()) {
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
    }

    @Override
    public void onResume() {
        // Reapplied on every resume, so coming back to this page restores its setting after
        // another page changed it.
        super.onResume();
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
    }

    /** Off: the activity's status bar stays. A page that draws behind it turns this on. */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Reads the activity, so this must be called between attach and detach.
     */
    public boolean isStatusBarDarkFont() {
        return getAttachActivity().isStatusBarDarkFont();
    }

    /**
     * Built once. Later changes to isStatusBarDarkFont are not picked up.
     */
    public ImmersionBar getStatusBarConfig() {
        if (statusBarConfig == null) {
            statusBarConfig = ImmersionBar.with(this)
                    .statusBarDarkFont(isStatusBarDarkFont())
                    .autoDarkModeEnable(true, 0.2f);
        }
        return statusBarConfig;
    }
}

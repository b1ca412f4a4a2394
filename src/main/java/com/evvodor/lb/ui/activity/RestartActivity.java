/*
 * Relaunch screen with no view of its own: startRestart opens it, and initData immediately starts
 * SplashActivity, finishes itself and shows the crash hint toast.
 */
package com.evvodor.lb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 *    desc   ：界面重启页
 */
public final class RestartActivity extends AppActivity {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        /**
         * Opens the splash screen, adding FLAG_ACTIVITY_NEW_TASK when the context is not an
         * Activity, because such a context has no task to join.
         */
        public final void startSplash(@NotNull Context context) {
            Intent intent = new Intent(context, SplashActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        public final void startRestart(@NotNull Context context) {
            Intent intent = new Intent(context, RestartActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getLayoutId() {
        // Zero signals no layout resource to inflate.
        return 0;
    }


    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The splash screen is started before this activity finishes.
        Companion.startSplash(this);
        finish();
        toast(com.evvodor.lb.R.string.common_crash_hint);
    }




}

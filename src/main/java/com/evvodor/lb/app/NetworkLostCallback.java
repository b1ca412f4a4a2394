/*
 * Shows a network-error toast when the default network is lost, but only while the top activity is
 * a LifecycleOwner in the RESUMED state.
 */
package com.evvodor.lb.app;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.toast.ToastUtils;
import com.evvodor.lb.R;
import com.evvodor.lb.manager.ActivityManager;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkLostCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onLost(@NotNull Network network) {
        Intrinsics.checkNotNullParameter(network, "network");

        Activity topActivity = ActivityManager.Companion.getInstance().getTopActivity();
        // A null top activity also fails this check, so the method returns without a toast.
        if (!(topActivity instanceof LifecycleOwner)) {
            return;
        }

        LifecycleOwner owner = (LifecycleOwner) topActivity;
        // Skips activities that are paused or stopped, so no toast appears over a background
        // screen.
        if (owner.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }

        ToastUtils.show(R.string.common_network_error);
    }
}

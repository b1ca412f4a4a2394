/*
 * Receives the result of the location permission request started by UserGetLocationPop. On grant
 * it reads the device's latitude and longitude and hands them back to that popup's sendLocation.
 * On denial it only shows a toast, which differs when the user has refused permanently.
 */
package com.evvodor.lb.ui.dialog;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import kotlin.Pair;

import util.LocationUtil;

public final class LocationPermissionListener implements OnPermissionCallback {
    public final UserGetLocationPop pop;

    public LocationPermissionListener(UserGetLocationPop popView) {
        this.pop = popView;
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        ToastUtils.showShort("获取位置权限成功");
        LocationUtil locationUtils = LocationUtil.INSTANCE;
        Context context = pop.getContext();
        Pair<Double, Double> location = locationUtils.getLatLong(context);
        if (location == null) return;
        // The pair holds latitude first and longitude second, so the two are swapped to match
        // sendLocation's (longitude, latitude) parameter order.
        pop.sendLocation(String.valueOf(location.getSecond().doubleValue()), String.valueOf(location.getFirst().doubleValue()));
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        Object[] formatArgs = new Object[0];
        if (doNotAskAgain) {
            ToastUtils.showShort("被永久拒绝授权，请手动授予权限", formatArgs);
        } else {
            ToastUtils.showShort("获取位置权限失败", formatArgs);
        }
    }
}

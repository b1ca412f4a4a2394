/*
 * Adds the same set of headers to every request: a token, the device type, the channel, the device
 * id, the version name and the version code.
 */
package com.evvodor.lb.app;

import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;

import storage.SpUtils;

import device.DeviceHelper;

import org.jetbrains.annotations.NotNull;

import app.toast.DebugSettings;

import kotlin.jvm.internal.Intrinsics;

/**
 *    desc   : 请求头拦截器
 */

public final class RequestHeaderInterceptor implements IRequestInterceptor {


    @Override
    public void interceptArguments(@NotNull HttpRequest<?> httpRequest, @NotNull HttpParams params, @NotNull HttpHeaders headers) {
        Intrinsics.checkNotNullParameter(httpRequest, "httpRequest");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(headers, "headers");

        // The token is read from storage on each request. A new login value therefore applies from
        // the next request, with no restart needed.
        headers.put("yilutx-token", SpUtils.INSTANCE.getString("yilutx-token"));
        headers.put("device-type", "android");
        headers.put("yilutx-channel", DebugSettings.INSTANCE.getChannel());
        headers.put("device-id", DeviceHelper.INSTANCE.getDeviceId());
        headers.put("yilutx-version", DebugSettings.INSTANCE.getVersionName());
        // The numeric version code is sent as text, for example 12 becomes "12".
        headers.put("yilutx-version-code", String.valueOf(DebugSettings.INSTANCE.getVersionCode()));
    }
}

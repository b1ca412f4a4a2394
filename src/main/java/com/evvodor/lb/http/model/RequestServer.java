/*
 * Tells the EasyHttp library where requests go. It supplies the host from DebugSettings and leaves
 * body type, cache mode, cache time and client to the interface's default methods.
 */
package com.evvodor.lb.http.model;

import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import app.toast.DebugSettings;

public final class RequestServer implements IRequestServer {
    @NotNull
    @Override
    public String getHost() {
        // The host is read on every call and not stored, so a change in DebugSettings applies to
        // the next request built.
        return DebugSettings.INSTANCE.getHostUrl();
    }

    @Override
    public IRequestBodyStrategy getBodyType() {
        // Each of these overrides only forwards to the IRequestServer default, so changing one
        // here changes it for every request using this server.
        return IRequestServer.super.getBodyType();
    }

    @Override
    public CacheMode getCacheMode() {
        return IRequestServer.super.getCacheMode();
    }

    @Override
    public long getCacheTime() {
        return IRequestServer.super.getCacheTime();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return IRequestServer.super.getOkHttpClient();
    }
}

/*
 * Callback contract through which IMManager.connect reports the outcome of each connection attempt
 * to its caller.
 */
package com.evvodor.lb.im.common;

import io.rong.imlib.RongIMClient;

public interface ConnectCallBack {
    void onTokenExpired();

    void onConnectFinished();

    void onConnectError(RongIMClient.ConnectionErrorCode errorCode);

    void onConnectTimeout();

    void onSuccess(String userId);
}

/*
 * Request to "api/v1/common/sms/send" holding one nullable mobile string set by a chaining setter;
 * its Bean has no members, so no reply values are kept.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendPhoneMessageApi implements IRequestApi {

    @Nullable
    private String mobile;

    public final static class Bean{}

    @NotNull
    public final SendPhoneMessageApi setMobile(@Nullable String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/common/sms/send";
    }
}

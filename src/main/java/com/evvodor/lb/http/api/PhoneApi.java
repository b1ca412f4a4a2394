/*
 * Builds the request for the phone path by chaining setCode, setPhone and setPreCode on one
 * object. Each setter stores its argument without checks and returns this, and any field left
 * unset stays null.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhoneApi implements IRequestApi {
    private @Nullable String code;
    private @Nullable String phone;
    private @Nullable String preCode;

    @NotNull
    @Override
    public String getApi() {
        return "api/user/phone";
    }

    public final @NotNull PhoneApi setCode(@Nullable String code) {
        this.code = code;
        return this;
    }

    public final @NotNull PhoneApi setPhone(@Nullable String phone) {
        this.phone = phone;
        return this;
    }

    public final @NotNull PhoneApi setPreCode(@Nullable String preCode) {
        this.preCode = preCode;
        return this;
    }
}

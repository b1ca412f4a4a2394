/*
 * Builds the request for the password path: a caller chains setCode, setPassword and setPhone,
 * each of which stores its argument without checks and returns the same object, and getApi
 * supplies the relative path. Any field that is not set stays null.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PasswordApi implements IRequestApi {
    private @Nullable String code;
    private @Nullable String password;
    private @Nullable String phone;

    @NotNull
    @Override
    public String getApi() {
        return "api/user/password";
    }

    public final @NotNull PasswordApi setCode(@Nullable String code) {
        this.code = code;
        return this;
    }

    public final @NotNull PasswordApi setPassword(@Nullable String password) {
        this.password = password;
        return this;
    }

    public final @NotNull PasswordApi setPhone(@Nullable String phone) {
        this.phone = phone;
        return this;
    }
}

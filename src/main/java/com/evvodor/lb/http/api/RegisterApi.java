/*
 * Describes a registration request with the same three nullable fields as the password request:
 * code, password and phone. Each is set by a chained setter that stores its argument without
 * checks and returns this, and Bean declares no members.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegisterApi implements IRequestApi {
    private @Nullable String code;
    private @Nullable String password;
    private @Nullable String phone;

    @NotNull
    @Override
    public String getApi() {
        return "api/user/register";
    }

    public final @NotNull RegisterApi setCode(@Nullable String code) {
        this.code = code;
        return this;
    }

    public final @NotNull RegisterApi setPassword(@Nullable String password) {
        this.password = password;
        return this;
    }

    public final @NotNull RegisterApi setPhone(@Nullable String phone) {
        this.phone = phone;
        return this;
    }

    public static final class Bean {
    }
}

/*
 * Builds a login request from a phone number and password, both nullable and set through chaining
 * setters, and reads a nullable token from the reply's Bean.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginApi implements IRequestApi {
    @Override
    @NotNull
    public String getApi() {
        return "api/user/login";
    }

    @Nullable
    private String password;

    @Nullable
    private String phone;

    @NotNull
    public final LoginApi setPassword(@Nullable String password) {
        this.password = password;
        return this;
    }

    @NotNull
    public final LoginApi setPhone(@Nullable String phone) {
        this.phone = phone;
        return this;
    }


    public static final class Bean {

        /**
         * token is null until filled, so callers must check getToken before using it.
         */
        @Nullable
        private String token;

        @Nullable
        public final String getToken() {
            return token;
        }
    }

}

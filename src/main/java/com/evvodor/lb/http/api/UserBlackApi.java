/*
 * Request to "api/v1/report/black/add" for one int uid set by a chaining setter; Bean exposes a
 * mutable int is_black, which is 0 until set.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

public final class UserBlackApi implements IRequestApi {

    private int uid;

    public final static class Bean{
        private int is_black;

        public final int getIs_black() {
            return this.is_black;
        }

        public final void setIs_black(int i) {
            this.is_black = i;
        }
    }

    @NotNull
    public final UserBlackApi setUid(int uid) {
        this.uid = uid;
        return this;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/report/black/add";
    }
}

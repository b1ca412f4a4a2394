/*
 * Builds a request to the user_fans like endpoint that names one user by uid; setUid accepts null
 * and returns this for chaining, and Bean exposes the reply's is_like value through getIsLike.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FollowOrUnfollowApi implements IRequestApi {
    @Override
    @NotNull
    public String getApi() {
        return "api/v1/collect/user_fans/like";
    }

    @Nullable
    private Integer uid;

    @NotNull
    public final FollowOrUnfollowApi setUid(@Nullable Integer uid) {
        this.uid = uid;
        return this;
    }


    public static final class Bean {
        public final int getIsLike() {
            return is_like;
        }

        private int is_like;
    }

}

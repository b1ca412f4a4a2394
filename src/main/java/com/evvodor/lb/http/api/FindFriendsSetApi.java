package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Getter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  desc   : 发现页面-模块推荐设置
 */
public final class FindFriendsSetApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/travel/config/index";
    }

    /**
     * Lombok generates a getter for each field. All fields are boxed or nullable, so any getter
     * may return null when the server omits that field.
     */
    @Getter
    public final static class Bean {
        @Nullable
        private String city;
        @Nullable
        private Integer num;
        @Nullable
        private String title;
        @Nullable
        private Integer type;

        /** The card's line under the title: what matches the user's plan, empty without one. */
        @Nullable
        private String content;
    }
}

/*
 * Handles the HTTP response for one user's profile, started by IMManager.fetchUserInfo. It writes
 * the first returned nickname and avatar into the kit's user-info cache under the id the callback
 * was built with.
 */
package com.evvodor.lb.im.common;

import android.net.Uri;

import com.blankj.utilcode.util.CollectionUtils;

import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import com.evvodor.lb.http.api.RefreshMessageListApi;
import com.evvodor.lb.http.model.HttpData;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.List;

// 将请求到的用户昵称和头像写入融云用户信息缓存
class UserInfoRequestCallback extends HttpCallbackProxy<HttpData<List<RefreshMessageListApi.Bean>>> {
    private final IMManager manager;
    private final String userId;

    public UserInfoRequestCallback(IMManager manager, OnHttpListener<HttpData<List<RefreshMessageListApi.Bean>>> listener, String userId) {
        super(listener);
        this.manager = manager;
        this.userId = userId;
    }

    @Override
    public void onHttpSuccess(HttpData<List<RefreshMessageListApi.Bean>> result) {
        super.onHttpSuccess(result);
        // Missing or empty data, or a null first entry, leaves the cache unchanged. Entries after
        // the first are ignored.
        if (CollectionUtils.isNotEmpty(result.getData())) {
            RefreshMessageListApi.Bean userInfo = result.getData().get(0);
            if (userInfo == null) {
                return;
            }
            // The id comes from the constructor, not from the response, and the avatar string is
            // parsed into a Uri.
            UserInfo info = new UserInfo(userId, userInfo.getNickname(), Uri.parse(userInfo.getAvatar()));
            RongUserInfoManager.getInstance().refreshUserInfoCache(info);
        }
    }
}

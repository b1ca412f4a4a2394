/*
 * Reports the outcome of a block or unblock request with a toast; a null reply or one whose code
 * is not 1 shows nothing at all.
 */
package com.evvodor.lb.ui.dialog;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.http.listener.HttpCallbackProxy;
import com.evvodor.lb.http.api.UserBlackApi;
import com.evvodor.lb.http.model.HttpData;

public final class UserBlackCallback extends HttpCallbackProxy<HttpData<UserBlackApi.Bean>> {
    public UserBlackCallback() {
        // No wrapped listener is given, so only the overrides here react to the request.
        super(null);
    }

    @Override
    public void onHttpFail(Throwable throwable) {
        ToastUtils.showShort("操作失败" + (throwable != null ? throwable.getMessage() : null));
    }

    @Override
    public void onHttpSuccess(HttpData<UserBlackApi.Bean> httpData) {
        if (httpData == null || httpData.getCode() != 1) {
            return;
        }
        ToastUtils.showShort("操作成功");
    }
}

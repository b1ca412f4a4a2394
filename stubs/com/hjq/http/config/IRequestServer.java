// Stand-in for hjq EasyHttp (com.github.getActivity:EasyHttp, JitPack only): written from this app's calls.
package com.hjq.http.config;

import com.hjq.http.EasyConfig;
import com.hjq.http.model.CacheMode;
import com.hjq.http.model.RequestBodyType;

import okhttp3.OkHttpClient;

/** The server every request goes to: its host (each request's path is appended) and defaults. */
public interface IRequestServer extends IRequestType {

    String getHost();

    @Override
    default IRequestBodyStrategy getBodyType() {
        return RequestBodyType.FORM;
    }

    default CacheMode getCacheMode() {
        return CacheMode.DEFAULT;
    }

    default long getCacheTime() {
        return Long.MAX_VALUE;
    }

    default OkHttpClient getOkHttpClient() {
        return EasyConfig.getInstance().getClient();
    }
}

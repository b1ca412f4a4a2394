// Stand-in for hjq EasyHttp (com.github.getActivity:EasyHttp, JitPack only): written from this app's calls.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.model.HttpParams;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET: the parameters go in the query string. */
public final class GetRequest extends HttpRequest<GetRequest> {

    public GetRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Request.Builder createRequest(String url, HttpParams params, IRequestBodyStrategy bodyType) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        params.getParams().forEach((key, value) -> builder.addQueryParameter(key, text(value)));
        return new Request.Builder().url(builder.build());
    }
}

/*
 * Fetches an image URL over HTTP and delivers the response body to Glide as an InputStream. Glide
 * calls loadData, which builds an OkHttp request from the URL and its headers, stores the callback
 * and enqueues the call with this object as its listener. OkHttp later calls onResponse or
 * onFailure on its own thread, and these report data or an error through the stored callback.
 * cancel aborts the in-flight call, and cleanup closes the stream and body and drops the callback.
 */
package app.glide.generated;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.util.ContentLengthInputStream;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads a {@link GlideUrl} through OkHttp and hands the body stream to Glide.
 */
public final class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    @org.jetbrains.annotations.NotNull
    public final Call.Factory callFactory;

    @org.jetbrains.annotations.NotNull
    public final GlideUrl glideUrl;

    @org.jetbrains.annotations.Nullable
    public InputStream stream;

    @org.jetbrains.annotations.Nullable
    public ResponseBody responseBody;

    /**
     * Volatile, so a cancel running on another thread sees the call that loadData assigned.
     */
    @org.jetbrains.annotations.Nullable
    public volatile Call call;

    /**
     * Set by loadData and cleared by cleanup, so OkHttp callbacks arriving after cleanup reach no
     * one.
     */
    @org.jetbrains.annotations.Nullable
    public DataFetcher.DataCallback<? super InputStream> callback;

    public OkHttpStreamFetcher(@org.jetbrains.annotations.NotNull Call.Factory callFactory, @org.jetbrains.annotations.NotNull GlideUrl glideUrl) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(glideUrl, "glideUrl");
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void cancel() {
        // Reads the field once, so the null check and the cancel act on the same call.
        Call localCall = call;
        if (localCall != null) {
            localCall.cancel();
        }
    }

    @Override
    public void cleanup() {
        // The stream is closed before the body. An IOException here is only printed, so the body
        // is still closed and the callback still cleared.
        try {
            InputStream localStream = stream;
            if (localStream != null) {
                localStream.close();
            }
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }

        ResponseBody localBody = responseBody;
        if (localBody != null) {
            localBody.close();
        }
        callback = null;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@org.jetbrains.annotations.NotNull Priority priority, @org.jetbrains.annotations.NotNull DataFetcher.DataCallback<? super InputStream> callback) {
        Intrinsics.checkNotNullParameter(priority, "priority");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Each header from the map is appended with addHeader, so the request carries one entry
        // per map key.
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        Intrinsics.checkNotNullExpressionValue(requestBuilder, "Builder().url(glideUrl.toStringUrl())");

        Map<String, String> headers = glideUrl.getHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();
        Intrinsics.checkNotNullExpressionValue(request, "requestBuilder.build()");
        // The callback is stored before enqueue, because the response may arrive on OkHttp's
        // thread as soon as the call runs.
        this.callback = callback;
        call = callFactory.newCall(request);

        Call localCall = this.call;
        if (localCall != null) {
            // Runs asynchronously; this object receives exactly one of onResponse or onFailure.
            localCall.enqueue(this);
        }
    }

    @Override
    public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        // The network error reaches Glide unchanged, unless cleanup has already cleared the
        // callback.
        DataFetcher.DataCallback<? super InputStream> localCallback = callback;
        if (localCallback != null) {
            localCallback.onLoadFailed(e);
        }
    }

    @Override
    public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The body is kept even for unsuccessful responses, so that cleanup can close it.
        responseBody = response.body();
        if (response.isSuccessful()) {
            ResponseBody body = responseBody;
            if (body != null) {
                // OkHttp reports -1 when the length is unknown; that value is passed through to
                // the stream wrapper as is.
                long contentLength = body.contentLength();
                stream = ContentLengthInputStream.obtain(body.byteStream(), contentLength);
            }
            DataFetcher.DataCallback<? super InputStream> localCallback = callback;
            if (localCallback != null) {
                localCallback.onDataReady(stream);
            }
        } else {
            DataFetcher.DataCallback<? super InputStream> localCallback = callback;
            if (localCallback != null) {
                // For example, a 404 response fails the load with an HttpException that carries
                // code 404 and the server's status message.
                localCallback.onLoadFailed(new HttpException(response.message(), response.code()));
            }
        }
    }
}

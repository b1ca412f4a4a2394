package app.glide.generated;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import c7.ContentLengthInputStream;

import g6.DataSource;
import g6.HttpException;

import n6.GlideUrl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import vd.Intrinsics;

/**
 * Loads a {@link GlideUrl} through OkHttp and hands the body stream to Glide.
 */
public final class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    /**
     * Single-use fetcher: loadData stores per-load state in these fields, and cleanup releases it.
     */
    @rf.NotNull
    public final Call.Factory callFactory;

    @rf.NotNull
    public final GlideUrl glideUrl;

    @rf.Nullable
    public InputStream stream;

    @rf.Nullable
    public ResponseBody responseBody;

    /**
     * volatile because cancel may run on a different thread from loadData.
     */
    @rf.Nullable
    public volatile Call call;

    @rf.Nullable
    public DataFetcher.DataCallback<? super InputStream> callback;

    public OkHttpStreamFetcher(@rf.NotNull Call.Factory callFactory, @rf.NotNull GlideUrl glideUrl) {
        Intrinsics.p(callFactory, "callFactory");
        Intrinsics.p(glideUrl, "glideUrl");
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void cancel() {
        // Reading the field once means a concurrent write cannot null it between the check and the
        // call.
        Call localCall = call;
        if (localCall != null) {
            localCall.cancel();
        }
    }

    @Override
    public void cleanup() {
        // The stream is closed first. A failure there is only printed, so the body below is still
        // closed.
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
        // Clearing the callback means a response that arrives after cleanup is reported to no one.
        callback = null;
    }

    @rf.NotNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @rf.NotNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@rf.NotNull Priority priority, @rf.NotNull DataFetcher.DataCallback<? super InputStream> callback) {
        Intrinsics.p(priority, "priority");
        Intrinsics.p(callback, "callback");

        // Only the URL and the headers from glideUrl are copied into the OkHttp request.
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.f());
        Intrinsics.o(requestBuilder, "Builder().url(glideUrl.toStringUrl())");

        Map<String, String> headers = glideUrl.c();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();
        Intrinsics.o(request, "requestBuilder.build()");
        // The callback is set before the call is enqueued, because OkHttp may invoke onResponse on
        // another thread straight away.
        this.callback = callback;
        call = callFactory.newCall(request);

        Call localCall = this.call;
        if (localCall != null) {
            localCall.enqueue(this);
        }
    }

    @Override
    public void onFailure(@rf.NotNull Call call, @rf.NotNull IOException e) {
        Intrinsics.p(call, "call");
        Intrinsics.p(e, "e");
        DataFetcher.DataCallback<? super InputStream> localCallback = callback;
        if (localCallback != null) {
            localCallback.a(e);
        }
    }

    @Override
    public void onResponse(@rf.NotNull Call call, @rf.NotNull Response response) {
        Intrinsics.p(call, "call");
        Intrinsics.p(response, "response");
        // The body is stored even for an unsuccessful response, so cleanup still closes it.
        responseBody = response.body();
        if (response.isSuccessful()) {
            ResponseBody body = responseBody;
            if (body != null) {
                long contentLength = body.contentLength();
                // The wrapper lets the stream check the bytes read against contentLength. OkHttp
                // reports -1 when the length is unknown.
                stream = ContentLengthInputStream.b(body.byteStream(), contentLength);
            }
            // If the body is null, stream stays null and null is delivered as the data.
            DataFetcher.DataCallback<? super InputStream> localCallback = callback;
            if (localCallback != null) {
                localCallback.c(stream);
            }
        } else {
            DataFetcher.DataCallback<? super InputStream> localCallback = callback;
            if (localCallback != null) {
                // Non-2xx responses become an HttpException carrying the status message and code.
                localCallback.a(new HttpException(response.message(), response.code()));
            }
        }
    }
}

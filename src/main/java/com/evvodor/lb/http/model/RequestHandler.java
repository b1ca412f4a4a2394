package com.evvodor.lb.http.model;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonParseException;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.request.HttpRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 *    desc   : 请求处理类
 * Parses a reply into the type the caller asked for (HttpData<T>). A reply with any code reaches
 * onHttpSuccess, since the screens branch on the code; an HTTP error, a body that cannot be parsed
 * and a network failure reach onHttpFail with a message that can be shown.
 */
public final class RequestHandler implements IRequestHandler {

    private final Application application;

    public RequestHandler(Application application) {
        this.application = application;
    }

    @Override
    public Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Throwable {
        // A caller asking for Response gets it as is, with the body unread.
        if (Response.class.equals(type)) {
            return response;
        }
        ResponseBody body = response.body();
        // string() reads the body to the end and closes it, so it is read only once. A missing
        // body counts as empty text.
        String text = body != null ? body.string() : "";
        if (!response.isSuccessful()) {
            // The server's own message, when its error reply carries one, is what the user sees.
            String message = null;
            // A body that is not JSON, or that holds no message, falls back to the text with the
            // status code, e.g. 502.
            try {
                HttpData<?> error = GsonFactory.getSingletonGson().fromJson(text, HttpData.class);
                message = error != null ? error.getMessage() : null;
            } catch (JsonParseException ignored) {
            }
            throw new IllegalStateException(message != null && !message.isEmpty() ? message : "服务器响应异常（" + response.code() + "），请稍后再试");
        }
        // String callers get the raw text, unparsed.
        if (String.class.equals(type)) {
            return text;
        }
        Object result;
        try {
            result = GsonFactory.getSingletonGson().fromJson(text, type);
        } catch (JsonParseException e) {
            throw new IllegalStateException("数据解析异常，请稍后再试", e);
        }
        // Gson gives null for empty text, so an empty body counts as a parse failure.
        if (result == null) {
            throw new IllegalStateException("数据解析异常，请稍后再试");
        }
        return result;
    }

    @Override
    public Throwable requestFail(HttpRequest<?> httpRequest, Throwable throwable) {
        // Checked before IOException because SocketTimeoutException is one. Otherwise timeouts
        // would get the connection messages.
        if (throwable instanceof SocketTimeoutException) {
            return new IOException("服务器请求超时，请稍后再试", throwable);
        }
        if (throwable instanceof IOException) {
            // With no connected network, or no ConnectivityManager, the message points to the
            // device's settings. Otherwise the server is blamed. The cause is kept either way.
            ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
            if (network == null || !network.isConnected()) {
                return new IOException("网络连接不可用，请检查网络设置", throwable);
            }
            return new IOException("服务器连接失败，请稍后再试", throwable);
        }
        // Any other failure passes through unchanged.
        return throwable;
    }
}

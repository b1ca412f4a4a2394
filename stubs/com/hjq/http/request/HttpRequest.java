// Stand-in for hjq EasyHttp (com.github.getActivity:EasyHttp, JitPack only): written from this app's calls.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.model.ResponseClass;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request: URL = the server's host + the API's path; the API object's non-static fields that
 * are not null are its parameters; the interceptor adds headers; the handler parses the response.
 */
public abstract class HttpRequest<T extends HttpRequest<?>> {

    protected static final Gson GSON = new Gson();

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;

    protected HttpRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    /** Builds the request for the URL from the parameters; the headers are added afterwards. */
    protected abstract Request.Builder createRequest(String url, HttpParams params, IRequestBodyStrategy bodyType);

    /** Sends the request in the background; the listener hears on the main thread, while the lifecycle lives. */
    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        if (!isAlive()) {
            return;
        }
        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        Type type = resultType(listener.getClass());
        Handler main = new Handler(Looper.getMainLooper());
        Call call = newCall();
        main.post(() -> {
            if (isAlive()) {
                callback.onHttpStart(call);
            }
        });
        enqueue(call, callback, type, main, EasyConfig.getInstance().getRetryCount());
    }

    /** Sends the request and waits for it: the parsed response, or the handler's failure thrown. */
    @SuppressWarnings("unchecked")
    public <Bean> Bean execute(ResponseClass<Bean> responseClass) throws Throwable {
        EasyConfig config = EasyConfig.getInstance();
        Call call = newCall();
        for (int retries = config.getRetryCount(); ; retries--) {
            Response response;
            try {
                response = call.execute();
            } catch (IOException e) {
                if (retries > 0 && !call.isCanceled()) {
                    Thread.sleep(config.getRetryTime());
                    call = call.clone();
                    continue;
                }
                throw config.getHandler().requestFail(this, e);
            }
            try (response) {
                return (Bean) config.getHandler().requestSuccess(this, response, responseClass.getType());
            } catch (Throwable e) {
                throw config.getHandler().requestFail(this, e);
            }
        }
    }

    private void enqueue(Call call, OnHttpListener<Object> callback, Type type, Handler main, int retries) {
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        long retryTime = EasyConfig.getInstance().getRetryTime();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                if (retries > 0 && !failed.isCanceled() && isAlive()) {
                    try {
                        Thread.sleep(retryTime);
                        enqueue(failed.clone(), callback, type, main, retries - 1);
                        return;
                    } catch (InterruptedException ignored) {
                        Thread.currentThread().interrupt();
                    }
                }
                Throwable failure = handler.requestFail(HttpRequest.this, e);
                deliver(main, failed, () -> callback.onHttpFail(failure), callback);
            }

            @Override
            public void onResponse(Call done, Response response) {
                Object result;
                try (response) {
                    result = handler.requestSuccess(HttpRequest.this, response, type);
                } catch (Throwable e) {
                    Throwable failure = handler.requestFail(HttpRequest.this, e);
                    deliver(main, done, () -> callback.onHttpFail(failure), callback);
                    return;
                }
                // The cache flag is always false because nothing is cached here; EasyHttp passes
                // true when it reads the result from its cache.
                deliver(main, done, () -> callback.onHttpSuccess(result, false), callback);
            }
        });
    }

    private void deliver(Handler main, Call call, Runnable event, OnHttpListener<Object> callback) {
        main.post(() -> {
            if (isAlive()) {
                event.run();
                callback.onHttpEnd(call);
            }
        });
    }

    /**
     * A destroyed lifecycle only stops callbacks here, and a call already sent keeps running;
     * EasyHttp cancels the requests bound to a lifecycle once that lifecycle is destroyed.
     */
    private boolean isAlive() {
        return mLifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    private Call newCall() {
        EasyConfig config = EasyConfig.getInstance();
        IRequestServer server = config.getServer();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Every field that is neither static nor transient becomes a parameter under its own name,
        // and field annotations are never read; EasyHttp itself drops a field marked @HttpIgnore
        // and sends one marked @HttpRename under the given name.
        for (Class<?> c = mRequestApi.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    params.put(field.getName(), field.get(mRequestApi));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        IRequestInterceptor interceptor = config.getInterceptor();
        if (interceptor != null) {
            interceptor.interceptArguments(this, params, headers);
        }
        IRequestBodyStrategy bodyType = mRequestApi instanceof IRequestType
                ? ((IRequestType) mRequestApi).getBodyType() : server.getBodyType();
        Request.Builder builder = createRequest(server.getHost() + mRequestApi.getApi(), params, bodyType);
        headers.getHeaders().forEach(builder::addHeader);
        Request request = builder.build();
        if (config.isLogEnabled()) {
            Log.d("EasyHttp", request.method() + " " + request.url() + " " + params.getParams());
        }
        return server.getOkHttpClient().newCall(request);
    }

    /** A parameter as text: plain values as they are, anything else (a list, a bean) as JSON. */
    protected static String text(Object value) {
        boolean plain = value instanceof CharSequence || value instanceof Number
                || value instanceof Boolean || value instanceof Character;
        return plain ? String.valueOf(value) : GSON.toJson(value);
    }

    /** The type argument a listener gives HttpCallbackProxy or OnHttpListener: what to parse into. */
    private static Type resultType(Class<?> c) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Type> supers = new ArrayList<>(Arrays.asList(c.getGenericInterfaces()));
            supers.add(c.getGenericSuperclass());
            for (Type s : supers) {
                if (s instanceof ParameterizedType) {
                    ParameterizedType p = (ParameterizedType) s;
                    Type argument = p.getActualTypeArguments()[0];
                    boolean listener = p.getRawType() == HttpCallbackProxy.class || p.getRawType() == OnHttpListener.class;
                    if (listener && !(argument instanceof TypeVariable)) {
                        return argument;
                    }
                }
            }
        }
        return Object.class;
    }
}

/*
 * Sends the user-agreement request through EasyHttp, configured as the app configures it, to a
 * local HttpServer started for each test, and checks what reaches the callback. setUp picks a free
 * port, puts the server's address into the lb.host system property and only then builds
 * EasyConfig. The server's handler records the request headers and answers with whatever reply
 * holds. send waits for either callback by idling the main looper. tearDown stops the server and
 * clears the property. The tests cover a code 0 reply carrying token and device-id headers, a
 * truncated JSON body and a refused connection.
 */
package com.evvodor.lb.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evvodor.lb.app.RequestHeaderInterceptor;
import com.evvodor.lb.http.api.UserAgreementApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.http.model.RequestHandler;
import com.evvodor.lb.http.model.RequestServer;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallbackProxy;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.toast.DebugSettings;
import device.DeviceHelper;
import okhttp3.OkHttpClient;
import storage.SpUtils;

/** Requests through EasyConfig as AppApplication.initLibraries sets it up, to a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile Headers seen;
    private volatile String reply;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port; the real port is read back from getAddress
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen = exchange.getRequestHeaders();
            // reply must be set before send, or this handler throws on null and no response is
            // written.
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Set before RequestServer is created in the config below, and cleared in tearDown so the
        // local address does not carry over into other tests.
        System.setProperty("lb.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        MMKV.initialize(app);
        // Retry count 1 with a 2000 ms retry time means a failing request is tried twice, so a
        // failure takes at least about two seconds to arrive, well within send's ten-second wait.
        EasyConfig.with(new OkHttpClient.Builder().build())
                .setLogEnabled(DebugSettings.INSTANCE.isLogEnabled())
                .setServer(new RequestServer())
                .setHandler(new RequestHandler(app))
                .setRetryCount(1)
                .setRetryTime(2000)
                .setInterceptor(new RequestHeaderInterceptor())
                .into();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("lb.host");
    }

    /** Sends a request as the screens do; returns what the listener heard: HttpData or a failure. */
    private Object send() throws InterruptedException {
        // Holds either the HttpData or the Throwable; null means no callback has arrived yet,
        // which is the condition the loop below waits on.
        AtomicReference<Object> heard = new AtomicReference<>();
        EasyHttp.get(ApplicationLifecycle.getInstance()).api(new UserAgreementApi().setType(1))
                .request(new HttpCallbackProxy<HttpData<UserAgreementApi.Bean>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<UserAgreementApi.Bean> result) {
                        heard.set(result);
                    }

                    @Override
                    public void onHttpFail(Throwable throwable) {
                        heard.set(throwable);
                    }
                });
        // Each pass runs what is queued on the main looper, where the callbacks arrive, then
        // sleeps 10 ms to let the network thread progress. After 10 s it gives up and returns
        // null, which makes the caller's assertions fail.
        for (long end = System.currentTimeMillis() + 10_000; heard.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return heard.get();
    }

    @Test
    public void tokenAndDeviceIdGoOutAndAReplyWithCodeZeroReachesSuccess() throws Exception {
        // The token is stored under the same name as the header checked at the end, and the device
        // id is initialised so there is one to send.
        SpUtils.INSTANCE.putString("yilutx-token", "token-1");
        DeviceHelper.INSTANCE.init(app, false);
        // Code 0 with a message still reaches onHttpSuccess, and both the code and the message
        // come through as sent.
        reply = "{\"code\":0,\"msg\":\"not yet\",\"data\":{\"title\":\"Terms\",\"content\":\"text\"}}";

        HttpData<?> data = (HttpData<?>) send();

        assertEquals(0, data.getCode());
        assertEquals("not yet", data.getMessage());
        assertEquals("Terms", ((UserAgreementApi.Bean) data.getData()).getTitle());
        assertEquals("token-1", seen.getFirst("yilutx-token"));
        assertNotNull(DeviceHelper.INSTANCE.getDeviceId());
        assertEquals(DeviceHelper.INSTANCE.getDeviceId(), seen.getFirst("device-id"));
    }

    @Test
    public void aBrokenBodyReachesFail() throws Exception {
        // The body breaks off mid-object; the failure must be an IllegalStateException with the
        // parse-error message rather than the raw parser error.
        reply = "{\"code\":1,\"data\":";

        Object heard = send();

        assertTrue(heard instanceof IllegalStateException);
        assertEquals("数据解析异常，请稍后再试", ((Throwable) heard).getMessage());
    }

    @Test
    public void aRefusedConnectionReachesFail() throws Exception {
        // With the server stopped, nothing listens on the port, so both attempts are refused and
        // the listener gets an IOException with the connection-failure message.
        server.stop(0);

        Object heard = send();

        assertTrue(heard instanceof IOException);
        assertEquals("服务器连接失败，请稍后再试", ((Throwable) heard).getMessage());
    }
}

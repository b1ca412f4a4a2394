/*
 * Restarts the real AppApplication twice within one Robolectric run, first without and then with
 * the stored consent flag, and checks which libraries come up each time. restart clears the
 * IMManager singleton and the DeviceHelper device id by reflection so each onCreate starts from
 * nothing, and imManager reads that singleton back. Without consent, IM, the device id and the
 * crash-report user id stay unset while a request still reaches the server. With consent, IM
 * registers its image message provider, a device id exists and crash reports carry the signed-in
 * user's id.
 */
package com.evvodor.lb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvodor.lb.AppTestCase;
import com.evvodor.lb.http.api.UserAgreementApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.http.model.UserModel;
import com.evvodor.lb.im.common.IMManager;
import com.evvodor.lb.im.message.provider.ImgMessageProvider;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import device.DeviceHelper;
import io.rong.imkit.config.RongConfigCenter;
import storage.SpUtils;

/** The manifest's application starting, with and without the user's consent stored. */
public class AppApplicationTest extends AppTestCase {

    /** Starts the application again, as a new process would, with IM and the device id not yet set up. */
    private static void restart() throws Exception {
        // Both fields are cleared first, so a non-null value afterwards can only come from the
        // onCreate that follows.
        Field im = IMManager.class.getDeclaredField("instance");
        im.setAccessible(true);
        im.set(null, null);
        Field deviceId = DeviceHelper.class.getDeclaredField("deviceId");
        deviceId.setAccessible(true);
        deviceId.set(DeviceHelper.INSTANCE, null);
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static Object imManager() throws Exception {
        Field im = IMManager.class.getDeclaredField("instance");
        im.setAccessible(true);
        return im.get(null);
    }

    @Test
    public void startsWholeAndStartsImDeviceAndCrashReportingOnlyWithConsent() throws Throwable {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);

        // A different user id before each restart shows whether onCreate handed it to crash
        // reporting: 4141 must not appear there, 4242 must.
        UserModel.getInstance().setUserId(4141);
        restart();
        assertNull(imManager());
        assertNull(DeviceHelper.INSTANCE.getDeviceId());
        assertNotEquals("4141", CrashReport.getUserId());
        // The network layer is set up: a request reaches the server.
        HttpData<UserAgreementApi.Bean> agreement = EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(new UserAgreementApi().setType(1)).execute(new ResponseClass<HttpData<UserAgreementApi.Bean>>() {});
        // A blocking execute call, so the reply is checked directly without waiting on a callback.
        assertEquals("用户协议", agreement.getData().getTitle());

        // The consent flag is stored before the second restart, which is the only difference from
        // the first.
        SpUtils.INSTANCE.put("USER_CONSENT_AGREEMENT", true);
        UserModel.getInstance().setUserId(4242);
        restart();
        assertNotNull(imManager());
        assertTrue(RongConfigCenter.conversationConfig().getMessageProviders().stream().anyMatch(p -> p instanceof ImgMessageProvider));
        assertNotNull(DeviceHelper.INSTANCE.getDeviceId());
        assertEquals("4242", CrashReport.getUserId());
    }
}

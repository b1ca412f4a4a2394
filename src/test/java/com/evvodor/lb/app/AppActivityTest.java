/*
 * Checks, under Robolectric with a plain Application, how a screen's loading dialog and failure
 * toast follow callbacks from HttpCallbackProxy instances bound to that screen. Two proxies start;
 * when only one has ended, the dialog must still show. The second then fails and ends, after which
 * the dialog is gone and the latest toast carries the failure's message.
 */
package com.evvodor.lb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.BlackToastStyle;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Requests that report to a screen (HttpCallbackProxy(this)) drive its loading dialog and failure toast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppActivityTest {

    /**
     * Bare AppActivity with layout id 0 and empty init hooks, so setup() exercises only the base
     * class's dialog and toast handling.
     */
    public static class Screen extends AppActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void initView() {}

        @Override
        protected void initData() {}
    }

    @Test
    public void loadingDialogStaysUntilTheLastRequestEndsAndAFailureIsToasted() {
        // Toasts are initialised here because a plain Application's startup does not initialise
        // them.
        ToastUtils.init(RuntimeEnvironment.getApplication(), new BlackToastStyle());
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        HttpCallbackProxy<Object> first = new HttpCallbackProxy<>(screen);
        HttpCallbackProxy<Object> second = new HttpCallbackProxy<>(screen);

        first.onHttpStart(null);
        second.onHttpStart(null);
        first.onHttpEnd(null);
        assertTrue(screen.isShowDialog());

        second.onHttpFail(new IOException("网络连接超时"));
        second.onHttpEnd(null);
        assertFalse(screen.isShowDialog());
        assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());
    }
}

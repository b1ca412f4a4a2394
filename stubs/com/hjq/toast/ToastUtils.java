// Stand-in for hjq Toaster (com.github.getActivity:Toaster, JitPack only): written from this app's calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.hjq.toast.config.IToastInterceptor;
import com.hjq.toast.style.BlackToastStyle;

/** Shows a real Toast, in the style given to init, on the main thread; a new toast replaces the last. */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Application sApplication;
    private static BlackToastStyle sStyle;
    private static IToastInterceptor sInterceptor;
    private static boolean sDebugMode;
    private static Toast sToast;

    private ToastUtils() {}

    public static void init(Application application, BlackToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    /** In debug mode a toast before init is an error; otherwise it is dropped. */
    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static void setInterceptor(IToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static void show(Object object) {
        show(String.valueOf(object));
    }

    public static void show(int id) {
        if (checkInit()) {
            show(sApplication.getResources().getText(id));
        }
    }

    public static void show(CharSequence text) {
        if (!checkInit() || TextUtils.isEmpty(text)) {
            return;
        }
        if (sInterceptor != null && sInterceptor.intercept(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(() -> showNow(text));
        }
    }

    private static boolean checkInit() {
        if (sApplication == null && sDebugMode) {
            throw new IllegalStateException("ToastUtils.init has not been called");
        }
        return sApplication != null;
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = new Toast(sApplication);
        sToast.setView(sStyle.createView(sApplication));
        sToast.setText(text);
        sToast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }
}

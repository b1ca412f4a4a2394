/*
 * Sets up the app's libraries once at process start and hands memory-pressure signals to the image
 * cache. onCreate passes the Application to the shared AppInitializer, which sets up storage,
 * title bar, refresh-layout defaults, toasts, the HTTP client and JSON error reporting. Device
 * tracking, instant messaging and crash reporting start only when the stored consent flag is true.
 * On API 24 and above it also registers NetworkLostCallback, which relies on the activity manager
 * set up earlier in the same method.
 */
package com.evvodor.lb.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.glide.generated.GlideApp;

import support.AppRefreshFooter;
import support.AppRefreshHeader;
import app.toast.DebugSettings;
import app.toast.TitleBarStyle;
import support.LogInterceptor;
import app.toast.LoggingToastInterceptor;
import app.toast.RoundedBlackToastStyle;
import support.ToastHelper;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.hjq.bar.TitleBar;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.evvodor.lb.R;
import com.evvodor.lb.http.model.RequestHandler;
import com.evvodor.lb.http.model.RequestServer;
import com.evvodor.lb.http.model.UserModel;
import com.evvodor.lb.im.common.IMManager;
import com.evvodor.lb.manager.ActivityManager;

import aop.Log;

import storage.SpUtils;

import device.DeviceHelper;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

/**
 *    desc   : 全局应用程序类
 */
public final class AppApplication extends Application {

    /**
     * One shared initializer. It is static, so it already exists before onCreate runs and any code
     * can reach it through the class.
     */
    @NotNull
    public static final AppInitializer initializer = new AppInitializer();

    @Log("启动耗时")
    @Override
    public void onCreate() {
        // The framework call comes first, so the Application is fully attached before any library
        // receives it as a Context.
        super.onCreate();
        initializer.initLibraries(this);
    }

    /**
     * {@link Application#onLowMemory} 系统内存不足时调用
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Lets Glide release its in-memory caches when the system reports low memory.
        GlideApp.get(this).onLowMemory();
    }

    /**
     * {@link Application#onTrimMemory} 内存清理时处理
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level to Glide unchanged, so Glide decides how much to free. The
        // retention value below is reset to 0 on every trim call, whatever the level.
        GlideApp.get(this).onTrimMemory(level);
        SpUtils.INSTANCE.put("SP_KEY_USER_RETENTION", 0);
    }

    // <editor-fold desc="应用启动时的初始化管理">
    public static final class AppInitializer {

        // 刷新头部的样式
        public static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
            // Both checks throw NullPointerException on a null argument. The layout itself is not
            // used to build the header.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(layout, "layout");
            // The accent colour comes from resources, so it follows the current theme or
            // configuration.
            return new AppRefreshHeader(context, null, 2, null).setAccentColor(ContextCompat.getColor(context, R.color.common_accent_color));
        }

        // 加载尾部的样式
        public static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(layout, "layout");
            return new AppRefreshFooter(context, null, 2, null);
        }

        // 刷新布局配置
        public static void configureRefreshLayout(Context context, RefreshLayout layout) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(layout, "layout");
            // Header and footer move the content with them, and the footer stays in view once
            // there is no more data. Load-more is disabled while the content does not fill the
            // view, and over-scroll dragging is off.
            layout.setEnableHeaderTranslationContent(true)
                    .setEnableFooterTranslationContent(true)
                    .setEnableFooterFollowWhenNoMoreData(true)
                    .setEnableLoadMoreWhenContentNotFull(false)
                    .setEnableOverScrollDrag(false);
        }

        /**
         * Does not stop parsing; it only sends a caught exception to crash reporting. The message
         * holds the expected type, the field and the token the server actually sent, for example
         * "#age" with STRING. fieldName is not null-checked, so it may print as "null".
         */
        public static void reportTypeParseError(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken) {
            Intrinsics.checkNotNullParameter(typeToken, "typeToken");
            Intrinsics.checkNotNullParameter(jsonToken, "jsonToken");
            CrashReport.postCatchedException(new IllegalArgumentException("类型解析异常：" + typeToken + "#" + fieldName + "，后台返回的类型为：" + jsonToken));
        }

        public void initLibraries(@NotNull Application application) {
            Intrinsics.checkNotNullParameter(application, "application");

            // Runs first, before any other step in this method.
            MMKV.initialize(application);

            TitleBar.setDefaultStyle(new TitleBarStyle());

            // These creators are static defaults, so they apply only to refresh layouts created
            // after this point.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(AppApplication.AppInitializer::createRefreshHeader);
            SmartRefreshLayout.setDefaultRefreshFooterCreator(AppApplication.AppInitializer::createRefreshFooter);
            SmartRefreshLayout.setDefaultRefreshInitializer(AppApplication.AppInitializer::configureRefreshLayout);

            ToastUtils.init(application, new RoundedBlackToastStyle());
            // Debug mode and the logging interceptor are set right after init, so every toast
            // already goes through them.
            ToastUtils.setDebugMode(DebugSettings.INSTANCE.isDebug());
            ToastUtils.setInterceptor(new LoggingToastInterceptor());
            ToastHelper.INSTANCE.init(application);

            // If consent is false, device, IM and crash-report setup is skipped. On this path it
            // is not retried until initLibraries runs again.
            if (SpUtils.INSTANCE.getBoolean("USER_CONSENT_AGREEMENT")) {
                DeviceHelper.INSTANCE.init(application, DebugSettings.INSTANCE.isLogEnabled());

                IMManager.getInstance().init(application);

                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
                strategy.setAppChannel(DebugSettings.INSTANCE.getChannel());
                strategy.setAppVersion(DebugSettings.INSTANCE.getVersionName());
                strategy.setAppPackageName(DebugSettings.INSTANCE.getPackageName());
                // Crash reports are delayed by 2000 ms.
                strategy.setAppReportDelay(2000);
                CrashReport.initCrashReport(application, DebugSettings.INSTANCE.getAppId(), DebugSettings.INSTANCE.isDebug(), strategy);

                // The user id is read once here, at startup, and sent as a string.
                CrashReport.setUserId(String.valueOf(UserModel.getInstance().getUserId()));
            }

            // Must run before any network callback fires, because NetworkLostCallback asks this
            // manager for the top activity.
            ActivityManager.Companion.getInstance().init(application);

            OkHttpClient client = new OkHttpClient.Builder()
                    .build();
            // Every request is retried once, after 2000 ms. RequestHeaderInterceptor adds the
            // common headers to each request.
            EasyConfig.with(client)
                    .setLogEnabled(DebugSettings.INSTANCE.isLogEnabled())
                    .setServer(new RequestServer())
                    .setHandler(new RequestHandler(application))
                    .setRetryCount(1)
                    .setRetryTime(2000)
                    .setInterceptor(new RequestHeaderInterceptor())
                    .into();

            // Routes every Gson field-type mismatch to reportTypeParseError.
            GsonFactory.setJsonCallback((typeToken, fieldName, jsonToken) -> reportTypeParseError(typeToken, fieldName, jsonToken));

            if (DebugSettings.INSTANCE.isLogEnabled()) {
                // The log tree is planted only when logging is enabled, so release builds with
                // logging off produce no log output.
                Timber.plant(new LogInterceptor());
            }

            ConnectivityManager cm = ContextCompat.getSystemService(application, ConnectivityManager.class);
            // registerDefaultNetworkCallback needs API 24. Below that, no network-loss toast is
            // shown.
            if (cm != null && Build.VERSION.SDK_INT >= 24) {
                cm.registerDefaultNetworkCallback(new NetworkLostCallback());
            }
        }

        public AppInitializer() {}
    }
    // </editor-fold>
}

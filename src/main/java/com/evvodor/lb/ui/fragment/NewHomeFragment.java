/*
 * Builds a home screen with two swipeable pages, each paired with a tab in a horizontal
 * RecyclerView strip, and a button that opens a publishing popup once location permission is
 * granted. initView wires the pager adapter and the tab adapter, and initData adds tab titles in
 * the same order the pages were added. The page-change and tab-select callbacks then keep both
 * widgets on the same index. Tapping imgHomeSet either opens the popup at once, when coarse and
 * fine location are already granted, or asks for confirmation before requesting permissions,
 * reading the device coordinates and passing them to sendLongLat. onDestroy detaches the adapter
 * and listeners that initView and initData attached.
 */
package com.evvodor.lb.ui.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.evvodor.lb.R;
import com.evvodor.lb.app.AppFragment;
import com.evvodor.lb.app.TitleBarFragment;
import com.evvodor.lb.http.api.SendLongLatApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.ui.activity.HomeActivity;
import com.evvodor.lb.ui.dialog.ConfirmDialog;
import com.evvodor.lb.ui.dialog.PublishItineraryPop;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import base.BaseListAdapter;

import com.lxj.xpopup.XPopup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.gyf.immersionbar.ImmersionBar;

import util.LocationUtil;

import kotlin.jvm.functions.Function0;

import com.hjq.base.AppPagerAdapter;
import com.hjq.base.BaseActivity;
import base.BaseDialog;

import tab.TabAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class NewHomeFragment
extends TitleBarFragment<HomeActivity>
implements TabAdapter.OnTabSelectListener,
ViewPager.OnPageChangeListener {
    /**
     * Companion holder; calling create() on it is the way callers get a new instance.
     */
    @NotNull
    public static final Factory Companion = new Factory(null);
    /**
     * Filled in initView and cleared from the pager in onDestroy; page index n here must line up
     * with tab index n in tabAdapter.
     */
    @Nullable
    private AppPagerAdapter<AppFragment<?>> pagerAdapter;
    /**
     * Each lazy delegate runs findViewById only on first access and keeps the result, including
     * null, for every later call, so the getters below must not be first called before the layout
     * is inflated; initView is their first caller.
     */
    private final Lazy imgHomeLog$delegate;
    private final Lazy imgHomeSet$delegate;
    private final Lazy tabView$delegate;
    private final Lazy viewPager$delegate;
    private final Lazy toolbar$delegate;
    @Nullable
    private TabAdapter tabAdapter;
    /**
     * Only coarse and fine location are checked here, while getLocationPermission also requests
     * background location, so the popup opens as soon as these two are granted.
     */
    private final String[] locationPermissions;

    private final ImageView getImgHomeLog() {
        return (ImageView)this.imgHomeLog$delegate.getValue();
    }

    private final ImageView getImgHomeSet() {
        return (ImageView)this.imgHomeSet$delegate.getValue();
    }

    private final RecyclerView getTabView() {
        return (RecyclerView)this.tabView$delegate.getValue();
    }

    private final ViewPager getViewPager() {
        return (ViewPager)this.viewPager$delegate.getValue();
    }

    private final Toolbar getToolbar() {
        return (Toolbar)this.toolbar$delegate.getValue();
    }

    /**
     * The popup closes on an outside tap but ignores the back button, and shows no shadow
     * backdrop.
     */
    private final void showPublishItinerary() {
        XPopup.Builder builder = new XPopup.Builder(this.requireContext()).dismissOnTouchOutside(true).hasShadowBg(false).dismissOnBackPressed(false);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        builder.asCustom(new PublishItineraryPop(context)).show();
    }

    /**
     * Requests three location permissions through XXPermissions; the callback chooses which toast
     * to show and, on grant, reads a position and sends it.
     */
    private final void getLocationPermission() {
        XXPermissions.with(this).permission("android.permission.ACCESS_COARSE_LOCATION").permission("android.permission.ACCESS_FINE_LOCATION").permission("android.permission.ACCESS_BACKGROUND_LOCATION").request(new OnPermissionCallback(){

            @Override
            public void onGranted(@NotNull List<String> permissions, boolean allGranted) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                NewHomeFragment.this.toast("\u83b7\u53d6\u4f4d\u7f6e\u6743\u9650\u6210\u529f");
                LocationUtil locationUtils = LocationUtil.INSTANCE;
                Context context = NewHomeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Pair<Double, Double> pair = locationUtils.getLatLong(context);
                if (pair != null) {
                    // The pair's first component is sent as latitude and the second as longitude,
                    // because sendLongLat takes longitude first; a pair (30.5, 114.3) yields long
                    // "114.3" and lat "30.5". String.valueOf switches to exponent form for small
                    // magnitudes, so 0.0001 becomes "1.0E-4".
                    double d = ((Number)pair.component1()).doubleValue();
                    NewHomeFragment.this.sendLongLat(String.valueOf(((Number)pair.component2()).doubleValue()), String.valueOf(d));
                }
            }

            @Override
            public void onDenied(@NotNull List<String> permissions, boolean doNotAskAgain) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                NewHomeFragment newHomeFragment = NewHomeFragment.this;
                // doNotAskAgain selects which of the two messages is shown.
                String string = doNotAskAgain ? "\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u6743\u9650" : "\u83b7\u53d6\u4f4d\u7f6e\u6743\u9650\u5931\u8d25";
                newHomeFragment.toast(string);
            }
        });
    }

    /**
     * Copies both coordinate strings into a SendLongLatApi and sends it through EasyHttp; both
     * outcomes are only logged, so the caller gets no result and a failure is not retried.
     */
    private final void sendLongLat(String longitude, String latitude) {
        SendLongLatApi api = new SendLongLatApi();
        api.setLong(longitude);
        api.setLat(latitude);
        EasyHttp.get(this).api(api).request(new HttpCallbackProxy<HttpData<List<String>>>(this){

            @Override
            public void onHttpSuccess(@Nullable HttpData<List<String>> httpData) {
                // Logs the returned list, or null when no HttpData arrived.
                Log.d("\u53d1\u9001\u4f4d\u7f6e\u63a5\u53e3", "onSucceed: " + (httpData != null ? (List)httpData.getData() : null));
            }

            @Override
            public void onHttpFail(@Nullable Throwable throwable) {
                Log.e("\u53d1\u9001\u4f4d\u7f6e\u63a5\u53e3", "onFail: " + (throwable != null ? throwable.getMessage() : null));
            }
        });
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Reports the opposite of the parent's answer.
        return !super.isStatusBarEnabled();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_new;
    }

    @Override
    public void initView() {
        // Registers both images with this fragment's onClick; only imgHomeSet has a branch there.
        this.setOnClickListener(this.getImgHomeLog(), this.getImgHomeSet());
        this.pagerAdapter = new AppPagerAdapter<AppFragment<?>>(this);
        AppPagerAdapter<AppFragment<?>> appPagerAdapter = this.pagerAdapter;
        Intrinsics.checkNotNull(appPagerAdapter);
        // Page 0 is RecommendFragment and page 1 is SameCityFragment; initData adds tab titles in
        // that same order, which lets onTabSelected and onPageSelected pass indexes through
        // unchanged.
        appPagerAdapter.add(RecommendFragment.Companion.newInstance(), "\u63a8\u8350");
        appPagerAdapter = this.pagerAdapter;
        Intrinsics.checkNotNull(appPagerAdapter);
        appPagerAdapter.add(SameCityFragment.Companion.newInstance(), "\u540c\u57ce");
        // A getter returns null if its id is absent from the layout, so every use is null-guarded.
        ViewPager viewPager = this.getViewPager();
        if (viewPager != null) {
            viewPager.setAdapter(this.pagerAdapter);
        }
        if ((viewPager = this.getViewPager()) != null) {
            viewPager.addOnPageChangeListener(this);
        }
        // checkNotNull throws if the fragment has no attached activity, so initView must run while
        // attached.
        BaseActivity attachActivity = this.getAttachActivity();
        Intrinsics.checkNotNull(attachActivity);
        this.tabAdapter = new TabAdapter(attachActivity, 0, false, 6, null);
        RecyclerView recyclerView = this.getTabView();
        if (recyclerView != null) {
            recyclerView.setAdapter(this.tabAdapter);
        }
        // Hands the toolbar to ImmersionBar so it is laid out below the status bar area.
        ImmersionBar.setTitleBar(this.getAttachActivity(), this.getToolbar());
    }

    @Override
    public void initData() {
        // Relies on initView having created tabAdapter; if it had not, the null checks would skip
        // the titles silently.
        BaseListAdapter baseListAdapter = this.tabAdapter;
        if (baseListAdapter != null) {
            baseListAdapter.add("\u63a8\u8350");
        }
        baseListAdapter = this.tabAdapter;
        if (baseListAdapter != null) {
            baseListAdapter.add("\u540c\u57ce");
        }
        TabAdapter tabAdapter = this.tabAdapter;
        if (tabAdapter != null) {
            // The listener is attached only after both titles exist.
            tabAdapter.setOnTabSelectListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // After the parent's teardown, the pager adapter and both listeners are cleared so neither
        // widget calls back into this fragment; the lazily found views stay held by their
        // delegates.
        super.onDestroy();
        ViewPager viewPager = this.getViewPager();
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        if ((viewPager = this.getViewPager()) != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        TabAdapter tabAdapter = this.tabAdapter;
        if (tabAdapter != null) {
            tabAdapter.setOnTabSelectListener(null);
        }
    }

    @Override
    public void onClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only imgHomeSet is acted on; any other view, including imgHomeLog, falls through with no
        // effect.
        if (view == this.getImgHomeSet()) {
            if (XXPermissions.isGranted(this.requireContext(), this.locationPermissions)) {
                this.showPublishItinerary();
            } else {
                Context context = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Only the dialog's confirm button starts the system permission request; cancel
                // just shows a toast and the popup is not opened.
                new ConfirmDialog.Builder(context).setTitle("\u83b7\u53d6\u6743\u9650").setMessage("\u53d1\u5e03\u5185\u5bb9\u9700\u8981\u83b7\u53d6\u60a8\u5f53\u524d\u7684\u4f4d\u7f6e\u4fe1\u606f\uff0c\u662f\u5426\u5141\u8bb8\uff1f").setConfirm(this.getString(R.string.common_confirm)).setCancel(this.getString(R.string.common_cancel)).setListener(new ConfirmDialog.ConfirmListener(){

                    @Override
                    public void onConfirm(@Nullable BaseDialog baseDialog) {
                        NewHomeFragment.this.getLocationPermission();
                    }

                    @Override
                    public void onCancel(@Nullable BaseDialog baseDialog) {
                        NewHomeFragment.this.toast("\u60a8\u62d2\u7edd\u4e86\u6743\u9650\u6388\u4e88\uff01");
                    }
                }).show();
            }
        }
    }

    @Override
    public void onPageScrolled(int n, float f, int n2) {
    }

    @Override
    public void onPageSelected(int n) {
        TabAdapter tabAdapter = this.tabAdapter;
        if (tabAdapter != null) {
            tabAdapter.setCurrentPosition(n);
        }
    }

    @Override
    public void onPageScrollStateChanged(int n) {
    }

    @Override
    public boolean onTabSelected(@Nullable RecyclerView recyclerView, int n) {
        // Tab index n is used directly as the page index; setCurrentItem then triggers
        // onPageSelected, which sets the same position back on tabAdapter. Returns true in every
        // case.
        ViewPager viewPager = this.getViewPager();
        if (viewPager != null) {
            viewPager.setCurrentItem(n);
        }
        return true;
    }

    /**
     * Only the lazy delegates and the permission array are set up here; no view lookup happens
     * until a getter is first called.
     */
    public NewHomeFragment() {
        this.imgHomeLog$delegate = LazyKt.lazy(new Function0<ImageView>(){

            @Nullable
            @Override
            public final ImageView invoke() {
                return (ImageView)NewHomeFragment.this.findViewById(R.id.img_home_log);
            }
        });
        this.imgHomeSet$delegate = LazyKt.lazy(new Function0<ImageView>(){

            @Nullable
            @Override
            public final ImageView invoke() {
                return (ImageView)NewHomeFragment.this.findViewById(R.id.img_home_set);
            }
        });
        this.tabView$delegate = LazyKt.lazy(new Function0<RecyclerView>(){

            @Nullable
            @Override
            public final RecyclerView invoke() {
                return (RecyclerView)NewHomeFragment.this.findViewById(R.id.rv_home_tab);
            }
        });
        this.viewPager$delegate = LazyKt.lazy(new Function0<ViewPager>(){

            @Nullable
            @Override
            public final ViewPager invoke() {
                return (ViewPager)NewHomeFragment.this.findViewById(R.id.vp_home_pager);
            }
        });
        this.toolbar$delegate = LazyKt.lazy(new Function0<Toolbar>(){

            @Nullable
            @Override
            public final Toolbar invoke() {
                return (Toolbar)NewHomeFragment.this.findViewById(R.id.tb_home);
            }
        });
        this.locationPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    }

    /**
     * Holds create(); the constructor taking DefaultConstructorMarker just delegates to the
     * no-argument one and is what the Companion field uses.
     */
    public static final class Factory {
        public Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final NewHomeFragment create() {
            // Returns a new fragment on every call; no arguments are passed or stored.
            return new NewHomeFragment();
        }
    }
}

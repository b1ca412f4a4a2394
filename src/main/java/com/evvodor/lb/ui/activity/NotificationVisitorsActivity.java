/*
 * Shows two NotificationVisitorsFragment pages, built with arguments 1 and 3, in a ViewPager under
 * a RecyclerView tab strip. A tab tap moves the pager in onTabSelected, and a page change marks
 * the tab in onPageSelected. initView wires the back click, pager adapter, page listener and tab
 * adapter. initData adds the two titles and the tab listener, and onDestroy unhooks all three. The
 * screen takes no extras, so it opens on the first page.
 */
package com.evvodor.lb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.app.AppFragment;
import com.evvodor.lb.ui.fragment.NotificationVisitorsFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pager.FragmentTitlePagerAdapter;

import com.gyf.immersionbar.ImmersionBar;

import tab.TabAdapter;

/**
 *    desc   ：通知，访客页面
 */
public final class NotificationVisitorsActivity extends AppActivity implements TabAdapter.OnTabListener,
        ViewPager.OnPageChangeListener {

    /**
     * Single Companion instance; the static start below delegates to it.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Set in initView; its page order is the index space shared with the tabs.
     */
    @Nullable
    private FragmentTitlePagerAdapter<AppFragment<?>> pagerAdapter;

    @Nullable
    private TabAdapter tabAdapter;

    /**
     * Lazy view lookups cache the first findViewById result for the activity's life, so they must
     * not run before the layout is inflated.
     */
    private final Lazy imgBackLazy = LazyKt.lazy(new Function0<ImageView>() {

        @Override
        public ImageView invoke() {
            return (ImageView) findViewById(com.evvodor.lb.R.id.img_back);
        }
    });

    @Override
    public int getLayoutId() {
        // The layout must contain img_back, rv_home_tab, vp_home_pager and tb_home for the lazy
        // getters to find views.
        return com.evvodor.lb.R.layout.notification_visitors_activity;
    }

    private final Lazy tabViewLazy = LazyKt.lazy(new Function0<RecyclerView>() {

        @Override
        public RecyclerView invoke() {
            return (RecyclerView) findViewById(com.evvodor.lb.R.id.rv_home_tab);
        }
    });

    private final Lazy viewPagerLazy = LazyKt.lazy(new Function0<ViewPager>() {

        @Override
        public ViewPager invoke() {
            return (ViewPager) findViewById(com.evvodor.lb.R.id.vp_home_pager);
        }
    });


    private final Lazy toolbarLazy = LazyKt.lazy(new Function0<Toolbar>() {

        @Override
        public Toolbar invoke() {
            return (Toolbar) findViewById(com.evvodor.lb.R.id.tb_home);
        }
    });




    private final ImageView getImgBack() {
        Object object = imgBackLazy.getValue();
        return (ImageView) object;
    }

    private final Toolbar getToolbar() {
        Object object = toolbarLazy.getValue();
        return (Toolbar) object;
    }

    private final RecyclerView getTabView() {
        Object object = tabViewLazy.getValue();
        return (RecyclerView) object;
    }

    private final ViewPager getViewPager() {
        Object object = viewPagerLazy.getValue();
        return (ViewPager) object;
    }

    @Override
    public void initView() {
        // The back view's clicks go to onClick, which finishes the screen.
        setOnClickListener(new View[]{getImgBack()});
        pagerAdapter = new FragmentTitlePagerAdapter<>(this);
        FragmentTitlePagerAdapter<AppFragment<?>> pagerAdapter =
                this.pagerAdapter;
        assert pagerAdapter != null;
        // Page index 0 gets argument 1 and index 1 gets argument 3; initData adds the titles in
        // this order so tab and page indexes match.
        pagerAdapter.addFragment(NotificationVisitorsFragment.Companion.newInstance(1), "通知");
        pagerAdapter = this.pagerAdapter;
        assert pagerAdapter != null;
        pagerAdapter.addFragment(NotificationVisitorsFragment.Companion.newInstance(3), "访客");
        ViewPager viewPager = getViewPager();
        if (viewPager != null) {
            // With only two pages, the pager's default offscreen limit of one keeps both pages
            // alive.
            viewPager.setAdapter(pagerAdapter);
        }
        ViewPager viewPager2 = getViewPager();
        if (viewPager2 != null) {
            viewPager2.addOnPageChangeListener(this);
        }
        // The tab strip stays empty until initData adds the titles.
        tabAdapter = new TabAdapter(this, 0, false, 6, null);
        TabAdapter tabAdapter =
                this.tabAdapter;
        RecyclerView tabView = getTabView();
        if (tabView != null) {
            tabView.setAdapter(tabAdapter);
        }
        // ImmersionBar pads the toolbar by the status-bar height so it sits below the status bar.
        ImmersionBar.setTitleBar( this,getToolbar());
    }

    @Override
    public void initData() {
        // Each addItem appends one title, giving tabs 0 and 1 in page order.
        base.BaseListAdapter item = tabAdapter;
        if (item != null) {
            item.addItem("通知");
        }
        base.BaseListAdapter item2 = tabAdapter;
        if (item2 != null) {
            item2.addItem("访客");
        }
        TabAdapter tabAdapter2 =
                tabAdapter;
        if (tabAdapter2 != null) {
            // Registered after the items exist so taps reach onTabSelected.
            tabAdapter2.setOnTabListener(this);
        }
    }

    @Override
    public void onClick(@NotNull View view) {
        if (view == getImgBack()) {
            finish();

        }
    }

    @Override
    public void onDestroy() {
        // Clearing the adapter and both listeners drops the links from the views to the fragments
        // and to this activity.
        super.onDestroy();
        ViewPager viewPager = getViewPager();
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        ViewPager viewPager2 = getViewPager();
        if (viewPager2 != null) {
            viewPager2.removeOnPageChangeListener(this);
        }
        TabAdapter tabAdapter2 =
                tabAdapter;
        if (tabAdapter2 != null) {
            tabAdapter2.setOnTabListener(null);
        }
    }

    @Override
    public boolean onTabSelected(@Nullable RecyclerView recyclerView, int position) {
        // The tab position doubles as the page index; setCurrentItem then fires onPageSelected for
        // a different page.
        ViewPager viewPager = getViewPager();
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        return true;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    /**
     * Copies the selected page index to the tab strip so the highlighted tab follows swipes.
     */
    @Override
    public void onPageSelected(int position) {
        TabAdapter tabAdapter2 =
                tabAdapter;
        if (tabAdapter2 != null) {
            tabAdapter2.setSelectedPosition(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }


    /** Companion.start for Kotlin callers, which call it on the class. */
    public static void start(@NotNull Context context) {
        // Forwards to Companion.start with the same context.
        Companion.start(context);
    }

    public static final class Companion {
        @aop.Log
        public final void start(@NotNull Context context) {
            Intent intent =
                    new Intent(context, NotificationVisitorsActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        public Companion() {
        }

        /**
         * Used by the static Companion field with a null marker; it only forwards.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

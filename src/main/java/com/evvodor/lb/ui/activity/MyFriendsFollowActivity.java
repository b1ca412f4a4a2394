/*
 * Hosts a screen with three FriendsFollowFragment pages, built with arguments 1, 2 and 3, in a
 * pager, plus a RecyclerView tab strip run by TabAdapter. Pager and tabs are kept in step both
 * ways: a tab tap moves the pager through onTabSelected, and a page change marks the matching tab
 * through onPageSelected. initView builds the pager adapter, wires the listeners and jumps to the
 * index passed in the "position" extra. initData adds the tab titles in the same order as the
 * pages and registers the tab listener, and onDestroy detaches the adapter and both listeners.
 */
package com.evvodor.lb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.widget.layout.NestedViewPager;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.app.AppFragment;
import com.evvodor.lb.ui.fragment.FriendsFollowFragment;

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
 *    desc   ：好友管理页面
 */
public final class MyFriendsFollowActivity extends AppActivity
        implements ViewPager.OnPageChangeListener, TabAdapter.OnTabListener {
    /**
     * Single Companion instance; the static start below delegates to it.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Extra key for the first page index; initView reads it back with the literal "position", so
     * the two must stay equal.
     */
    private static final String INTENT_KEY_IN_POS = "position";

    /**
     * Static shortcut to Companion.start; position is a page index from 0 to 2, in the order the
     * fragments are added in initView.
     */
    public static void start(@NotNull Context context, int position) {
        Companion.start(context, position);
    }

    public static final class Companion {

        @aop.Log
        public final void start(@NotNull Context context, int position) {
            Intent intent = new Intent(context, MyFriendsFollowActivity.class);
            intent.putExtra(MyFriendsFollowActivity.INTENT_KEY_IN_POS, position);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public Companion() {
        }

        /**
         * Used by the static Companion field with a null marker; it only forwards to the
         * no-argument constructor.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Each lazy lookup runs findViewById on its first getValue and caches the result for the
     * activity's life, so a lookup made before the layout is inflated would cache null for good.
     */
    private final Lazy ivBackLazy = LazyKt.lazy(new Function0<AppCompatImageView>() {


        @Override
        public AppCompatImageView invoke() {
            return (AppCompatImageView) findViewById(com.evvodor.lb.R.id.img_back);
        }
    });

    private final Lazy ivInfoMoreLazy = LazyKt.lazy(new Function0<AppCompatImageView>() {

        @Override
        public AppCompatImageView invoke() {
            return (AppCompatImageView) findViewById(com.evvodor.lb.R.id.iv_info_more);
        }
    });

    private final Lazy toolbarLazy = LazyKt.lazy(new Function0<Toolbar>() {

        @Override
        public Toolbar invoke() {
            return (Toolbar) findViewById(com.evvodor.lb.R.id.tb_info_title);
        }
    });

    private final Lazy rvInfoTabLazy = LazyKt.lazy(new Function0<RecyclerView>() {

        @Override
        public RecyclerView invoke() {
            return (RecyclerView) findViewById(com.evvodor.lb.R.id.rv_info_tab);
        }
    });

    private final Lazy vpInfoPagerLazy = LazyKt.lazy(new Function0<NestedViewPager>() {

        @Override
        public NestedViewPager invoke() {
            return (NestedViewPager) findViewById(com.evvodor.lb.R.id.vp_info_pager);
        }
    });

    /**
     * The getters below only cast the cached lazy value; they may return null if the id is absent
     * from the layout.
     */
    private final AppCompatImageView getIvBack() {
        Object object = ivBackLazy.getValue();
        return (AppCompatImageView) object;
    }

    private final AppCompatImageView getIvInfoMore() {
        Object object = ivInfoMoreLazy.getValue();
        return (AppCompatImageView) object;
    }

    private final Toolbar getToolbar() {
        Object object = toolbarLazy.getValue();
        return (Toolbar) object;
    }

    private final RecyclerView getRvInfoTab() {
        Object object = rvInfoTabLazy.getValue();
        return (RecyclerView) object;
    }

    private final NestedViewPager getVpInfoPager() {
        Object object = vpInfoPagerLazy.getValue();
        return (NestedViewPager) object;
    }


    /**
     * Created in initView; the order of its pages defines the indexes shared with the tab strip
     * and the "position" extra.
     */
    @Nullable
    private FragmentTitlePagerAdapter<AppFragment<?>> pagerAdapter;

    @Nullable
    private TabAdapter tabAdapter;


    @Override
    public int getLayoutId() {
        // The layout must contain img_back, iv_info_more, tb_info_title, rv_info_tab and
        // vp_info_pager for the lazy getters to find views.
        return com.evvodor.lb.R.layout.my_friends_follow_activity;
    }


    @Override
    public void initView() {
        // ImmersionBar pads the toolbar by the status-bar height so it sits below the status bar.
        ImmersionBar.setTitleBar( getActivity(), getToolbar());
        pagerAdapter = new FragmentTitlePagerAdapter<>(this);
        FragmentTitlePagerAdapter<AppFragment<?>> pagerAdapter =
                this.pagerAdapter;
        assert pagerAdapter != null;
        // Page index 0 gets argument 1, index 1 gets 2 and index 2 gets 3; initData must add the
        // tab titles in this same order, or tab and page indexes would disagree.
        pagerAdapter.addFragment(FriendsFollowFragment.Companion.newInstance(1), "关注");
        pagerAdapter = this.pagerAdapter;
        assert pagerAdapter != null;
        pagerAdapter.addFragment(FriendsFollowFragment.Companion.newInstance(2), "粉丝");
        pagerAdapter = this.pagerAdapter;
        assert pagerAdapter != null;
        pagerAdapter.addFragment(FriendsFollowFragment.Companion.newInstance(3), "好友");
        ViewPager vpInfoPager = getVpInfoPager();
        if (vpInfoPager != null) {
            vpInfoPager.setAdapter(pagerAdapter);
            // The tabs find their views once (by lazy), so no tab's view is destroyed while the screen lives.
            vpInfoPager.setOffscreenPageLimit(pagerAdapter.getCount());
        }
        ViewPager vpInfoPager2 = getVpInfoPager();
        if (vpInfoPager2 != null) {
            vpInfoPager2.addOnPageChangeListener(this);
        }
        // The tab strip stays empty until initData adds the titles.
        tabAdapter = new TabAdapter(this, 0, false, 6, null);
        TabAdapter tabAdapter =
                this.tabAdapter;
        RecyclerView rvInfoTab = getRvInfoTab();
        if (rvInfoTab != null) {
            rvInfoTab.setAdapter(tabAdapter);
        }
        // Both views send clicks to onClick, where only the back view has an action.
        setOnClickListener(new View[]{getIvBack(), getIvInfoMore()});

        //默认滚动到 position
        onPageSelected(getInt("position"));
        // When the requested index equals the pager's current page (0 on a fresh pager),
        // setCurrentItem reports no selection, so the explicit onPageSelected call above is what
        // marks the tab in that case.
        ViewPager vpInfoPager3 = getVpInfoPager();
        if (vpInfoPager3 != null) {
            vpInfoPager3.setCurrentItem(getInt("position"));
        }
    }


    @Override
    public void initData() {
        // TabAdapter is assigned to base.BaseListAdapter, so addItem appends one title per call;
        // three calls give tabs 0, 1 and 2, matching the pages.
        base.BaseListAdapter item = tabAdapter;
        if (item != null) {
            item.addItem("关注");
        }
        base.BaseListAdapter item2 = tabAdapter;
        if (item2 != null) {
            item2.addItem("粉丝");
        }
        base.BaseListAdapter item3 = tabAdapter;
        if (item3 != null) {
            item3.addItem("好友");
        }
        TabAdapter tabAdapter2 =
                tabAdapter;
        if (tabAdapter2 != null) {
            // Registered after the items exist, so tab taps route to onTabSelected.
            tabAdapter2.setOnTabListener(this);
        }

    }

    @Override
    public void onClick(@NotNull View view) {
        // Views are compared by identity against the cached lazy instance.
        if (view == getIvBack()) {
            finish();

        }
    }

    @Override
    public void onDestroy() {
        // Clearing the adapter and both listeners drops the links from the views to the fragments
        // and to this activity.
        super.onDestroy();
        ViewPager vpInfoPager = getVpInfoPager();
        if (vpInfoPager != null) {
            vpInfoPager.setAdapter(null);
        }
        ViewPager vpInfoPager2 = getVpInfoPager();
        if (vpInfoPager2 != null) {
            vpInfoPager2.removeOnPageChangeListener(this);
        }
        TabAdapter tabAdapter2 =
                tabAdapter;
        if (tabAdapter2 != null) {
            tabAdapter2.setOnTabListener(null);
        }

    }

    /**
     * The tab position is used directly as the page index; setCurrentItem then fires
     * onPageSelected, which marks the same tab again.
     */
    @Override
    public boolean onTabSelected(@Nullable RecyclerView recyclerView, int position) {
        ViewPager vpInfoPager = getVpInfoPager();
        if (vpInfoPager != null) {
            vpInfoPager.setCurrentItem(position);
        }
        return true;
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }
    /**
     * Despite its name, state is the newly selected page index, copied to the tab strip so the
     * highlighted tab follows swipes.
     */
    @Override
    public void onPageSelected(int state) {
        TabAdapter tabAdapter2 =
                tabAdapter;
        if (tabAdapter2 != null) {
            tabAdapter2.setSelectedPosition(state);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}

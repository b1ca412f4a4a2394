/*
 * Shows one user's profile, loaded by the id passed in the launch intent, and gives the actions a
 * viewer can take from it. initView builds the two content pages, the tab strip and the click
 * wiring, then initData starts the profile request, whose reply reaches initViews to fill every
 * view and set userId. The follow, report, private chat and WeChat actions all act on that userId,
 * so they only make sense after the profile has loaded. When the loaded profile belongs to the
 * signed-in user, the bottom action becomes a publish or share entry, and its label text is what
 * onClick later reads to decide what to do. Views come from lazily cached findViewById lookups,
 * and every getter result is null-checked before use.
 */
package com.evvodor.lb.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import base.BaseDialog;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.layout.NestedViewPager;
import com.lxj.xpopup.XPopup;
import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.app.AppFragment;
import com.evvodor.lb.http.api.FollowOrUnfollowApi;
import com.evvodor.lb.http.api.SeeWechatVerificaApi;
import com.evvodor.lb.http.api.SendLongLatApi;
import com.evvodor.lb.http.api.UserInfoBYApi;
import com.evvodor.lb.http.api.UserPrivateChatBeforeApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.http.model.UserModel;
import com.evvodor.lb.im.activity.MyConversationPrivateActivity;
import com.evvodor.lb.ui.dialog.ConfirmDialog;
import com.evvodor.lb.ui.dialog.PublishItineraryPop;
import com.evvodor.lb.ui.dialog.UserOpenVIPPop;
import com.evvodor.lb.ui.dialog.UserReportBlackViewPop;
import com.evvodor.lb.ui.fragment.TimeLifeFragment;
import com.evvodor.lb.ui.fragment.TimeLinesFragment;
import com.evvodor.lb.widget.XCollapsingToolbarLayout;
import com.zhpan.bannerview.BannerViewPager;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import action.AnimAction;

import tab.TabAdapter;

import aop.Log;

import banner.AlbumBannerAdapter;
import banner.AlbumViewHolder;

import base.BaseListAdapter;

import com.blankj.utilcode.util.SizeUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.LocationUtil;

import logging.AppLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserInfoActivity extends AppActivity implements ViewPager.OnPageChangeListener, XCollapsingToolbarLayout.OnScrimsListener, TabAdapter.OnTabListener {

    /**
     * Intent extra keys written by Companion.start; in this class only the id is read back, by
     * initView for the fragments and by getUserInfoData for the request.
     */
    private static final String INTENT_KEY_IN_TYPE = "type";
    private static final String INTENT_KEY_IN_ID = "id";
    /**
     * Singleton holder for start, so Java callers can reach the same entry point that Kotlin
     * callers use.
     */
    public static final Companion Companion = new Companion(null);

    /** The start that Kotlin callers name (UserInfoActivity.start). */
    public static void start(@NotNull Context context, @Nullable Integer type, @Nullable Integer id) {
        Companion.start(context, type, id);
    }
    /**
     * Created in initView and filled with two fragments in a fixed order: index 0 is the timeline
     * page and index 1 the life page. The tab labels added in initData must keep that order,
     * because onTabSelected and onPageSelected pass positions straight between the tabs and the
     * pager.
     */
    @Nullable
    private FragmentPagerAdapter<AppFragment<?>> pagerAdapter;
    /**
     * Tab strip adapter; it gets its two labels in initData and is unhooked from this activity in
     * onDestroy.
     */
    @Nullable
    private TabAdapter tabAdapter;
    /**
     * Profile owner's uid. It stays 0 until initViews sets it from the reply, so a click that
     * arrives before the profile loads acts on uid 0. It is also compared with the signed-in
     * user's id to tell the viewer's own profile from someone else's.
     */
    private int userId;
    /**
     * Set from the reply's yid in initViews.
     */
    private int userRYId;
    /**
     * Avatar address from the profile; it is passed to the conversation screen when a chat opens
     * and stays empty until the profile loads.
     */
    private String portraitUrl = "";
    /**
     * Each delegate runs its provider's findViewById on the first getter call and keeps that
     * result for later calls, including a null one. Reading a getter before the layout is in place
     * would therefore cache null for good.
     */
    private final Lazy collapsingToolbarLayout$delegate = LazyKt.lazy(new CollapsingToolbarProvider());
    private final Lazy ivBack$delegate = LazyKt.lazy(new BackButtonProvider());
    private final Lazy ivInfoMore$delegate = LazyKt.lazy(new InfoMoreButtonProvider());
    private final Lazy hintView$delegate = LazyKt.lazy(new HintViewProvider());
    private final Lazy toolbar$delegate = LazyKt.lazy(new ToolbarProvider());
    private final Lazy imgInfoFollow$delegate = LazyKt.lazy(new ImgInfoFollowProvider());
    private final Lazy imgWechatLog$delegate = LazyKt.lazy(new ImgWechatLogProvider());
    private final Lazy tvUserNickname$delegate = LazyKt.lazy(new UserNicknameProvider());
    private final Lazy tvWechatName$delegate = LazyKt.lazy(new WechatNameProvider());
    private final Lazy tvVipType$delegate = LazyKt.lazy(new VipTypeProvider());
    private final Lazy tvSexAge$delegate = LazyKt.lazy(new SexAgeProvider());
    private final Lazy tvInfoId$delegate = LazyKt.lazy(new InfoIdProvider());
    private final Lazy tvInfoConstellation$delegate = LazyKt.lazy(new ConstellationProvider());
    private final Lazy tvUserIntroduce$delegate = LazyKt.lazy(new UserIntroduceProvider());
    private final Lazy tvInfoFigure$delegate = LazyKt.lazy(new InfoFigureProvider());
    private final Lazy tvInfoAddress$delegate = LazyKt.lazy(new InfoAddressProvider());
    private final Lazy tvSendMessagePrice$delegate = LazyKt.lazy(new SendMessagePriceProvider());
    private final Lazy tvSendMessageVip$delegate = LazyKt.lazy(new SendMessageVipProvider());
    private final Lazy llWechatInfo$delegate = LazyKt.lazy(new WechatInfoLayoutProvider());
    private final Lazy llInfoVipOpen$delegate = LazyKt.lazy(new InfoVipOpenLayoutProvider());
    private final Lazy llSendMessage$delegate = LazyKt.lazy(new SendMessageLayoutProvider());
    private final Lazy imgMessageLog$delegate = LazyKt.lazy(new ImgMessageLogProvider());
    private final Lazy tvMessageName$delegate = LazyKt.lazy(new MessageNameProvider());
    private final Lazy bannerView$delegate = LazyKt.lazy(new BannerViewProvider());
    private final Lazy rvInfoTab$delegate = LazyKt.lazy(new RvInfoTabProvider());
    private final Lazy vpInfoPager$delegate = LazyKt.lazy(new VpInfoPagerProvider());
    private final Lazy mViewPager$delegate = LazyKt.lazy(new MViewPagerProvider());
    /**
     * Only the coarse and fine location permissions; userPublishItinerary checks these two, while
     * the request in getLocationPermission also asks for background location.
     */
    private final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Asks for location access; on success it reads the current position once and reports it
     * through sendLongLat. Granting does not reopen the publish popup, so the user has to tap the
     * action again.
     */
    private final void getLocationPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(@NotNull List<String> permissions, boolean doNotAskAgain) {
                        // doNotAskAgain means the system will no longer show the prompt, so the
                        // user is told to grant the permission by hand instead.
                        if (doNotAskAgain) {
                            toast("被永久拒绝授权，请手动授予权限");
                        } else {
                            toast("获取位置权限失败");
                        }
                    }

                    @Override
                    public void onGranted(@NotNull List<String> permissions, boolean allGranted) {
                        toast("获取位置权限成功");
                        // A null result from LocationUtil means nothing is sent. The pair's second
                        // value goes out as the longitude and its first as the latitude, so a pair
                        // (30.5, 114.3) sends long "114.3" and lat "30.5".
                        Pair<Double, Double> location = LocationUtil.INSTANCE.getLatLong(UserInfoActivity.this);
                        if (location != null) {
                            double doubleValue = location.component1().doubleValue();
                            sendLongLat(String.valueOf(location.component2().doubleValue()), String.valueOf(doubleValue));
                        }
                    }
                });
    }

    /**
     * A failed load, or a reply without the user (code other than 1), closes the screen, because
     * the page is useless without a uid.
     */
    private final void getUserInfoData() {
        // 查看资料
        HttpRequest request = EasyHttp.get(this);
        UserInfoBYApi api = new UserInfoBYApi();
        // Requests the profile for the same intent id that the two fragments were built with.
        api.setId(getInt(INTENT_KEY_IN_ID));
        ((GetRequest) request.api(api)).request(new HttpCallbackProxy<HttpData<UserInfoBYApi.Bean>>(this) {
            @Override
            public void onHttpFail(@Nullable Throwable e) {
                toast("获取个人信息失败！请重新请求");
                finish();
            }

            @Override
            public void onHttpSuccess(@Nullable HttpData<UserInfoBYApi.Bean> data) {
                // A null body, a code other than 1, or missing data is handled exactly like a
                // network failure: the same toast, then finish.
                if (data == null || data.getCode() != 1 || data.getData() == null) {
                    onHttpFail(null);
                    return;
                }
                // data is known to be non-null here; initViews fills the views and sets userId and
                // portraitUrl.
                initViews(data != null ? data.getData() : null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_info_activity;
    }

    @Override
    public void initView() {
        // Lets ImmersionBar pad the toolbar so that it sits below the status bar under the
        // immersive layout.
        ImmersionBar.setTitleBar(getActivity(), getToolbar());
        // Fragment order defines the page indexes shared with the tab strip: 0 is the timeline, 1
        // is life.
        pagerAdapter = new FragmentPagerAdapter<AppFragment<?>>(this);
        FragmentPagerAdapter<AppFragment<?>> adapter = pagerAdapter;
        Intrinsics.checkNotNull(adapter);
        adapter.addFragment(TimeLinesFragment.Companion.newInstance(getInt(INTENT_KEY_IN_ID)), "时光轴");
        FragmentPagerAdapter<AppFragment<?>> adapter2 = pagerAdapter;
        Intrinsics.checkNotNull(adapter2);
        adapter2.addFragment(TimeLifeFragment.Companion.newInstance(getInt(INTENT_KEY_IN_ID)), "生活");
        // Each lookup is null-checked because a lazy getter can yield null when the id is missing
        // from the layout.
        NestedViewPager vpInfoPager = getVpInfoPager();
        if (vpInfoPager != null) {
            vpInfoPager.setAdapter(pagerAdapter);
        }
        NestedViewPager vpInfoPager2 = getVpInfoPager();
        if (vpInfoPager2 != null) {
            vpInfoPager2.addOnPageChangeListener(this);
        }
        // The tab adapter starts empty; initData adds the two labels after the profile request has
        // been started.
        tabAdapter = new TabAdapter(this, 0, false, 6, null);
        RecyclerView rvInfoTab = getRvInfoTab();
        if (rvInfoTab != null) {
            rvInfoTab.setAdapter(tabAdapter);
        }
        // 折叠状态监听
        XCollapsingToolbarLayout collapsingToolbarLayout = getCollapsingToolbarLayout();
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setOnScrimsListener(this);
        }
        // All five views share onClick, which tells them apart by comparing references.
        setOnClickListener(getImgInfoFollow(), getIvBack(), getIvInfoMore(), getLlWechatInfo(), getLlSendMessage());
    }

    @Override
    public void initData() {
        // The request is asynchronous, so the tab labels below are added before any profile data
        // arrives.
        getUserInfoData();
        // 初始化适配器数据
        BaseListAdapter baseListAdapter = tabAdapter;
        if (baseListAdapter != null) {
            // Labels are added in the same order as the fragments in initView, so tab position n
            // shows page n.
            baseListAdapter.addItem("时光轴");
        }
        BaseListAdapter baseListAdapter2 = tabAdapter;
        if (baseListAdapter2 != null) {
            baseListAdapter2.addItem("生活");
        }
        TabAdapter adapter = tabAdapter;
        if (adapter != null) {
            // The tab listener is attached only after both labels exist.
            adapter.setOnTabListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the pager adapter and both listeners so the pager and tab adapter stop holding
        // callbacks into this finished activity.
        super.onDestroy();
        NestedViewPager vpInfoPager = getVpInfoPager();
        if (vpInfoPager != null) {
            vpInfoPager.setAdapter(null);
        }
        NestedViewPager vpInfoPager2 = getVpInfoPager();
        if (vpInfoPager2 != null) {
            vpInfoPager2.removeOnPageChangeListener(this);
        }
        TabAdapter adapter = tabAdapter;
        if (adapter != null) {
            adapter.setOnTabListener(null);
        }
    }

    @Override
    public void onClick(@NotNull View view) {
        // The checks are separate ifs rather than else-ifs, but a clicked view matches at most one
        // of the five references.
        if (view == getIvBack()) {
            finish();
        }
        if (view == getIvInfoMore()) {
            // Report or block popup for the loaded uid; it can only be closed from inside, because
            // back presses and outside touches are disabled.
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new UserReportBlackViewPop(this, userId))
                    .show();
        }

        if (view == getImgInfoFollow()) {
            // Following happens only after the user confirms; cancel does nothing.
            new ConfirmDialog.Builder(this)
                    .setTitle("操作提示")
                    .setMessage("是否关注此用户?")
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel(@Nullable BaseDialog dialog) {
                        }

                        @Override
                        public void onConfirm(@Nullable BaseDialog dialog) {
                            setFollow();
                        }
                    })
                    .show();
        }

        if (view == getLlWechatInfo()) {
            // On the viewer's own profile this row opens profile editing; on anyone else's it asks
            // the server whether the WeChat contact may be viewed.
            if (UserModel.getInstance().getUserId() == userId) {
                startActivity(EditInformationActivity.class);
            } else {
                seeWechatVerifica();
            }
        }

        if (view == getLlSendMessage()) {
            TextView tvMessageName = getTvMessageName();
            // The label text serves as state. initViews and onPageSelected write "分享生活" or "发布计划"
            // only on the viewer's own profile, so any other label falls through to the chat path.
            String s = String.valueOf(tvMessageName != null ? tvMessageName.getText() : null);
            if (Intrinsics.areEqual(s, "分享生活")) {
                ShareLifeActivity.Companion.start(this);
            } else if (Intrinsics.areEqual(s, "发布计划")) {
                userPublishItinerary();
            } else {
                TextView tvSendMessageVip = getTvSendMessageVip();
                // The VIP prompt view is compared against visibility value 0; initViews changes
                // that view's visibility only when the profile's need_vip is 1.
                if ((tvSendMessageVip == null || tvSendMessageVip.getVisibility() != 0) ? false : true) {
                    new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new UserOpenVIPPop(this, "提示", "开通VIP无限畅聊"))
                            .show();
                } else {
                    // A missing RongIM instance is treated as not signed in to chat, so no
                    // pre-chat request is sent.
                    if (RongIM.getInstance() != null) {
                        userPrivateChatBefore();
                    } else {
                        toast("当前未登录");
                    }
                }
            }
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * On the viewer's own profile the bottom label follows the page: page 0 gets "发布计划" and page 1
     * gets "分享生活", and onClick branches on exactly these strings.
     */
    @Override
    public void onPageSelected(int position) {
        // 判断是自己就显示其他内容
        if (UserModel.getInstance().getUserId() == userId) {
            TextView tvMessageName = getTvMessageName();
            if (position == 0) {
                if (tvMessageName != null)
                    tvMessageName.setText("发布计划");
            } else {
                if (tvMessageName != null)
                    tvMessageName.setText("分享生活");
            }
        }

        TabAdapter adapter = tabAdapter;
        if (adapter != null) {
            // Keeps the tab highlight on the page reached by swiping.
            adapter.setSelectedPosition(position);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onScrimsStateChange(@Nullable XCollapsingToolbarLayout layout, boolean shown) {
        // shown is true while the scrim covers the collapsed header: dark status bar text, a white
        // toolbar, a visible title, and a black back arrow and menu tint. When the header expands
        // again, all of these switch back to their transparent or white forms.
        getStatusBarConfig().statusBarDarkFont(shown).init();
        // 设置标题栏的背景颜色
        ViewGroup toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, shown ? R.color.white : R.color.transparent));
        }
        TextView hintView = getHintView();
        if (hintView != null) {
            // INVISIBLE rather than GONE keeps the title's space in the toolbar, so the layout
            // does not shift as the header collapses and expands.
            hintView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        }
        AppCompatImageView ivBack = getIvBack();
        if (ivBack != null) {
            ivBack.setImageDrawable(ContextCompat.getDrawable(this, shown ? R.drawable.bar_arrows_left_black : R.drawable.bar_arrows_left_white));
        }
        // 设置标题栏菜单颜色
        ImageView ivInfoMore = getIvInfoMore();
        if (shown) {
            if (ivInfoMore != null) {
                ivInfoMore.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.black));
            }
            // 状态栏背景改为白色
            getStatusBarConfig().statusBarColor(R.color.white);
        } else {
            if (ivInfoMore != null) {
                ivInfoMore.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.white));
            }
            // 状态栏背景改为透明
            getStatusBarConfig().statusBarColor(R.color.transparent);
        }
    }

    @Override
    public boolean onTabSelected(@Nullable RecyclerView view, int position) {
        // A tab tap moves the pager; the pager then calls onPageSelected, which updates the
        // highlight and, on the viewer's own profile, the label.
        ViewPager vpInfoPager = getVpInfoPager();
        if (vpInfoPager != null) {
            vpInfoPager.setCurrentItem(position);
        }
        return true;
    }

    private final void initViews(UserInfoBYApi.Bean data) {
        // checkNotNull throws a NullPointerException when the reply has no uid, before any view is
        // filled.
        Integer uid = data != null ? data.getUid() : null;
        Intrinsics.checkNotNull(uid);
        userId = uid;
        // The yid is both kept and shown as the user number below.
        userRYId = data.getYid();
        portraitUrl = data.getAvatar();
        TextView tvUserNickname = getTvUserNickname();
        if (tvUserNickname != null) {
            tvUserNickname.setText(data.getNickname());
        }
        TextView hintView = getHintView();
        if (hintView != null) {
            hintView.setText(data.getNickname());
        }

        // 微信联系方式
        LinearLayout llWechatInfo = getLlWechatInfo();
        if (llWechatInfo != null) {
            // Hidden when no WeChat number is present; on the viewer's own profile the branch
            // further down makes the row visible again as an edit entry.
            llWechatInfo.setVisibility(TextUtils.isEmpty(data.getWx_number()) ? View.GONE : View.VISIBLE);
        }

        // 用户编号
        TextView tvInfoId = getTvInfoId();
        if (tvInfoId != null) {
            tvInfoId.setText(String.valueOf(data.getYid()));
        }

        // 所在地
        TextView tvInfoAddress = getTvInfoAddress();
        if (tvInfoAddress != null) {
            // Hidden only when province, city and area are all empty. Otherwise the parts are
            // joined with single spaces and empty parts become "", so "A", "" and "C" display as
            // "A  C" with two spaces.
            tvInfoAddress.setVisibility(TextUtils.isEmpty(data.getProvince()) && TextUtils.isEmpty(data.getCity()) && TextUtils.isEmpty(data.getArea()) ? View.GONE : View.VISIBLE);
        }
        TextView tvInfoAddress1 = getTvInfoAddress();
        if (tvInfoAddress1 != null) {
            tvInfoAddress1.setText((TextUtils.isEmpty(data.getProvince()) ? "" : data.getProvince()) + ' ' +
                    (TextUtils.isEmpty(data.getCity()) ? "" : data.getCity()) + ' ' +
                    (TextUtils.isEmpty(data.getArea()) ? "" : data.getArea()));
        }

        // 个人简介
        TextView tvUserIntroduce = getTvUserIntroduce();
        if (tvUserIntroduce != null) {
            // INVISIBLE keeps the bio's space in the layout even when the bio is empty.
            tvUserIntroduce.setVisibility(TextUtils.isEmpty(data.getBio()) ? View.INVISIBLE : View.VISIBLE);
        }
        TextView tvUserIntroduce1 = getTvUserIntroduce();
        if (tvUserIntroduce1 != null) {
            tvUserIntroduce1.setText(data.getBio());
        }

        ImageView imgInfoFollow = getImgInfoFollow();
        if (imgInfoFollow != null) {
            // The follow button appears only when is_like is 0; setFollow hides it again after a
            // successful follow.
            imgInfoFollow.setVisibility(data.getIs_like() == 0 ? View.VISIBLE : View.GONE);
        }

        // 判断如果是自己就隐藏
        if (UserModel.getInstance().getUserId() == userId) {
            ImageView imgMessageLog = getImgMessageLog();
            if (imgMessageLog != null) {
                imgMessageLog.setVisibility(View.GONE);
            }
            ImageView imgInfoFollow1 = getImgInfoFollow();
            if (imgInfoFollow1 != null) {
                imgInfoFollow1.setVisibility(View.GONE);
            }
            TextView tvMessageName = getTvMessageName();
            if (tvMessageName != null) {
                tvMessageName.setText("发布计划");
            }
            LinearLayout llWechatInfo1 = getLlWechatInfo();
            if (llWechatInfo1 != null) {
                llWechatInfo1.setVisibility(View.VISIBLE);
            }
            ImageView imgWechatLog = getImgWechatLog();
            if (imgWechatLog != null) {
                imgWechatLog.setImageResource(R.mipmap.img_mine_zl_bj);
            }
            TextView tvWechatName = getTvWechatName();
            if (tvWechatName != null) {
                tvWechatName.setText("编辑");
            }
            AppCompatImageView ivInfoMore = getIvInfoMore();
            if (ivInfoMore != null) {
                ivInfoMore.setVisibility(View.GONE);
            }
        } else {
            // 判断是否需要VIP
            if (data.getNeed_vip() == 1) {
                TextView tvSendMessageVip = getTvSendMessageVip();
                if (tvSendMessageVip != null) {
                    tvSendMessageVip.setVisibility(View.VISIBLE);
                }
            } else {
                // 发消息的价格
                if (data.getSend_price() > 0) {
                    TextView tvSendMessagePrice = getTvSendMessagePrice();
                    if (tvSendMessagePrice != null) {
                        tvSendMessagePrice.setText("-" + data.getSend_price());
                    }
                    TextView tvSendMessagePrice1 = getTvSendMessagePrice();
                    if (tvSendMessagePrice1 != null) {
                        tvSendMessagePrice1.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // 身高·体重·身材，都为空就隐藏
        if (TextUtils.isEmpty(data.getHeight()) && TextUtils.isEmpty(data.getWeight()) && TextUtils.isEmpty(data.getFigure())) {
            TextView tvInfoFigure = getTvInfoFigure();
            if (tvInfoFigure != null) {
                tvInfoFigure.setVisibility(View.GONE);
            }
        } else {
            String height = TextUtils.isEmpty(data.getHeight()) ? "" : String.valueOf(data.getHeight());
            String weight = TextUtils.isEmpty(data.getWeight()) ? "" : "·" + data.getWeight();
            String figure = TextUtils.isEmpty(data.getFigure()) ? "" : "·" + data.getFigure();
            TextView tvInfoFigure = getTvInfoFigure();
            if (tvInfoFigure != null) {
                tvInfoFigure.setText(height + weight + figure);
            }
        }

        TextView tvInfoConstellation = getTvInfoConstellation();
        if (tvInfoConstellation != null) {
            tvInfoConstellation.setText(data.getStarsign());
        }

        // 性别·年龄·职业，没有职业就不显示
        if (data.getSex() == 2) {
            String job = data.getJob();
            if (job != null) {
                TextView tvSexAge = getTvSexAge();
                if (tvSexAge != null) {
                    tvSexAge.setText("女·" + data.getAge() + "岁·" + job);
                }
            } else {
                TextView tvSexAge = getTvSexAge();
                if (tvSexAge != null) {
                    tvSexAge.setText("女·" + data.getAge() + "岁");
                }
            }
        } else {
            String job = data.getJob();
            if (job != null) {
                TextView tvSexAge = getTvSexAge();
                if (tvSexAge != null) {
                    tvSexAge.setText("男·" + data.getAge() + "岁·" + job);
                }
            } else {
                TextView tvSexAge = getTvSexAge();
                if (tvSexAge != null) {
                    tvSexAge.setText("男·" + data.getAge() + "岁");
                }
            }
        }

        // VIP级别
        switch (data.getLevel()) {
            default:
                // 未开通
                TextView tvVipType = getTvVipType();
                if (tvVipType != null) {
                    tvVipType.setText("·未开通");
                }
                LinearLayout llInfoVipOpen = getLlInfoVipOpen();
                if (llInfoVipOpen != null) {
                    llInfoVipOpen.setVisibility(View.GONE);
                }
                break;
            case 1:
                TextView tvVipType1 = getTvVipType();
                if (tvVipType1 != null) {
                    tvVipType1.setText("");
                }
                break;
            case 2:
                // 季度会员
                TextView tvVipType2 = getTvVipType();
                if (tvVipType2 != null) {
                    tvVipType2.setText("·季");
                }
                break;
            case 3:
                // 年会员
                TextView tvVipType3 = getTvVipType();
                if (tvVipType3 != null) {
                    tvVipType3.setText("·年");
                }
                break;
            case 4:
                // 永久会员
                TextView tvVipType4 = getTvVipType();
                if (tvVipType4 != null) {
                    tvVipType4.setText("·永久");
                }
                break;
        }

        // The banner shows the album pictures; it is tied to this activity's lifecycle so it can
        // follow the lifecycle events.
        BannerViewPager<String, AlbumViewHolder> mViewPager = getMViewPager();
        if (mViewPager != null) {
            mViewPager.setIndicatorStyle(2);
            mViewPager.setIndicatorVisibility(8);
            mViewPager.setPageMargin(SizeUtils.dp2px(10.0F));
            mViewPager.setAdapter(new AlbumBannerAdapter());
            // 设置生命周期
            mViewPager.setLifecycleRegistry(getLifecycle());

            // The click listener reads data.getAlbum() when it is clicked, not when it is set.
            mViewPager.setOnPageClickListener(index -> {
                // 点击查看图片
                List<String> list = new ArrayList<>();
                // The album is copied into a new list before the preview screen is given it
                // together with the tapped index.
                list.addAll(data.getAlbum());
                ImagePreviewActivity.Companion.start(
                        this, list, index);
            });
            // create starts the banner with the album list.
            mViewPager.create(data.getAlbum());
        }

    }

    /**
     * Asks the server whether a private chat with userId may start. Only code 1 opens the
     * conversation; any other code or a failure does nothing visible.
     */
    private final void userPrivateChatBefore() {
        HttpRequest request = EasyHttp.post(this);
        UserPrivateChatBeforeApi api = new UserPrivateChatBeforeApi();
        api.setUid(userId);
        ((PostRequest) request.api(api)).request(new HttpCallbackProxy<HttpData<UserPrivateChatBeforeApi.Bean>>(this) {
            @Override
            public void onHttpFail(@Nullable Throwable e) {
            }

            @Override
            public void onHttpSuccess(@Nullable HttpData<UserPrivateChatBeforeApi.Bean> data) {
                boolean flag;
                if (data != null && data.getCode() == 1) {
                    flag = true;
                } else {
                    flag = false;
                }
                if (flag) {
                    MyConversationPrivateActivity.Companion companion = MyConversationPrivateActivity.Companion;
                    UserInfoActivity activity = UserInfoActivity.this;
                    String id = String.valueOf(userId);
                    TextView view = getTvUserNickname();
                    // The peer's name is taken from the nickname view, not from the reply. If that
                    // view is missing, String.valueOf turns the null into the text "null".
                    companion.start(activity, id, String.valueOf(view != null ? view.getText() : null), portraitUrl);
                }
            }
        });
    }

    private final void userPublishItinerary() {
        // Only coarse and fine location are checked. When they are missing, an explanation dialog
        // comes first, and confirming it starts the permission request.
        if (XXPermissions.isGranted(this, new String[][]{locationPermissions})) {
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new PublishItineraryPop(this))
                    .show();
        } else {
            new ConfirmDialog.Builder(this)
                    .setTitle("获取权限")
                    .setMessage("发布内容需要获取您当前的位置信息，是否允许？")
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel(@Nullable BaseDialog dialog) {
                            toast("您拒绝了权限授予！");
                        }

                        @Override
                        public void onConfirm(@Nullable BaseDialog dialog) {
                            // 获取权限
                            getLocationPermission();
                        }
                    })
                    .show();
        }

    }

    /**
     * Asks whether the profile's WeChat contact may be viewed. Only an outer code of 1 is examined
     * further, and the inner code then picks the result: 200 opens the WeChat screen for userId,
     * 101 offers a VIP membership, 102 asks the viewer to upload their own WeChat, 103 says
     * viewing is not allowed, and anything else, including null, shows a toast.
     */
    private final void seeWechatVerifica() {
        // 查看微信联系方式
        HttpRequest request = EasyHttp.get(this);
        SeeWechatVerificaApi api = new SeeWechatVerificaApi();
        api.setUid(userId);
        ((GetRequest) request.api(api)).request(new HttpCallbackProxy<HttpData<SeeWechatVerificaApi.Bean>>(this) {
            @Override
            public void onHttpFail(@Nullable Throwable e) {
                toast(e != null ? e.getMessage() : null);
            }

            @Override
            public void onHttpSuccess(@Nullable HttpData<SeeWechatVerificaApi.Bean> data) {
                boolean flag;
                if (data != null && data.getCode() == 1) {
                    flag = true;
                } else {
                    flag = false;
                }
                if (flag) {
                    SeeWechatVerificaApi.Bean t = data != null ? data.getData() : null;
                    // 什么状态
                    Integer code = t != null ? t.getCode() : null;
                    if (code != null && code == 200) {
                        WechatNumActivity.Companion.start(UserInfoActivity.this, 3, false, String.valueOf(userId));
                    } else if (code == null || code != 101) {
                        if (code == null || code != 102) {
                            if (code == null || code != 103) {
                                toast("未知状态");
                            } else {
                                // 不可查看
                                new BaseDialog.Builder<>(UserInfoActivity.this)
                                        .setContentView(R.layout.user_wechat_no_see_dialog)
                                        .setAnimStyle(AnimAction.SCALE.getValue())
                                        .setOnClickListener(R.id.img_close, new BaseDialog.OnClickListener<ImageView>() {
                                            // Both buttons of the not-allowed dialog only dismiss
                                            // it.
                                            public void onClick(@Nullable BaseDialog dialog, @NotNull ImageView view) {
                                                if (dialog != null) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        })
                                        .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {
                                            public void onClick(@Nullable BaseDialog dialog, @NotNull Button view) {
                                                if (dialog != null) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            // 上传微信
                            new BaseDialog.Builder<>(UserInfoActivity.this)
                                    .setContentView(R.layout.user_scwx_dialog)
                                    .setAnimStyle(AnimAction.SCALE.getValue())
                                    .setOnClickListener(R.id.img_close, new BaseDialog.OnClickListener<ImageView>() {
                                        public void onClick(@Nullable BaseDialog dialog, @NotNull ImageView view) {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                        }

                                    })
                                    .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {
                                        // Dismisses first, then opens the WeChat screen with the
                                        // true flag and an empty id instead of the profile's uid.
                                        public void onClick(@Nullable BaseDialog dialog, @NotNull Button view) {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            WechatNumActivity.Companion.start(UserInfoActivity.this, 3, true, "");
                                        }

                                    })
                                    .show();
                        }
                    } else {
                        // 开通会员
                        new BaseDialog.Builder<>(UserInfoActivity.this)
                                .setContentView(R.layout.user_wechat_kthy_dialog)
                                .setAnimStyle(AnimAction.SCALE.getValue())
                                .setOnClickListener(R.id.img_close, new BaseDialog.OnClickListener<ImageView>() {
                                    public void onClick(@Nullable BaseDialog dialog, @NotNull ImageView view) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                })
                                .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<Button>() {
                                    // The confirm button opens the VIP recharge screen.
                                    public void onClick(@Nullable BaseDialog dialog, @NotNull Button view) {
                                        RechargeVIPActivity.Companion.start(UserInfoActivity.this);
                                    }

                                })
                                .show();
                    }
                }
            }
        });
    }

    /**
     * Sends a follow request for userId. On code 1 the follow button is hidden, so this screen
     * cannot send it again; a failure shows the error message.
     */
    private final void setFollow() {
        // 发送关注请求
        HttpRequest request = EasyHttp.post(this);
        FollowOrUnfollowApi api = new FollowOrUnfollowApi();
        api.setUid(userId);
        ((PostRequest) request.api(api)).request(new HttpCallbackProxy<HttpData<FollowOrUnfollowApi.Bean>>(this) {
            @Override
            public void onHttpFail(@Nullable Throwable e) {
                toast(e != null ? e.getMessage() : null);
            }

            @Override
            public void onHttpSuccess(@Nullable HttpData<FollowOrUnfollowApi.Bean> data) {
                boolean flag;
                if (data != null && data.getCode() == 1) {
                    flag = true;
                } else {
                    flag = false;
                }
                if (flag) {
                    toast("关注成功！");
                    ImageView imgInfoFollow = getImgInfoFollow();
                    if (imgInfoFollow != null) {
                        imgInfoFollow.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Reports the position as strings on a GET request; both outcomes are only logged and change
     * nothing on screen.
     */
    private final void sendLongLat(String longitude, String latitude) {
        // 发送经纬度
        HttpRequest request = EasyHttp.get(this);
        SendLongLatApi api = new SendLongLatApi();
        api.setLong(longitude);
        api.setLat(latitude);
        ((GetRequest) request.api(api)).request(new HttpCallbackProxy<HttpData<List<String>>>(this) {
            @Override
            public void onHttpFail(@Nullable Throwable e) {
                AppLog.e("发送位置接口onFail: " + (e != null ? e.getMessage() : null));
            }

            @Override
            public void onHttpSuccess(@Nullable HttpData<List<String>> data) {
                AppLog.e("发送位置接口onSucceed: " + (data != null ? data.getData() : null));
            }
        });

    }

    /**
     * Launch helper; the constructor with the marker exists only to chain to the no-argument one.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Log
        public final void start(@NotNull Context context, @Nullable Integer type, @Nullable Integer id) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra(INTENT_KEY_IN_TYPE, type);
            intent.putExtra(INTENT_KEY_IN_ID, id);
            // Only a context that is not an Activity has the extra flag added before
            // startActivity.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Each getter casts the cached lazy value to its view type; a null lookup stays null.
     */
    private final XCollapsingToolbarLayout getCollapsingToolbarLayout() {
        return (XCollapsingToolbarLayout) collapsingToolbarLayout$delegate.getValue();
    }

    private final AppCompatImageView getIvBack() {
        return (AppCompatImageView) ivBack$delegate.getValue();
    }

    private final AppCompatImageView getIvInfoMore() {
        return (AppCompatImageView) ivInfoMore$delegate.getValue();
    }

    private final TextView getHintView() {
        return (TextView) hintView$delegate.getValue();
    }

    private final Toolbar getToolbar() {
        return (Toolbar) toolbar$delegate.getValue();
    }

    private final ImageView getImgInfoFollow() {
        return (ImageView) imgInfoFollow$delegate.getValue();
    }

    private final ImageView getImgWechatLog() {
        return (ImageView) imgWechatLog$delegate.getValue();
    }

    private final TextView getTvUserNickname() {
        return (TextView) tvUserNickname$delegate.getValue();
    }

    private final TextView getTvWechatName() {
        return (TextView) tvWechatName$delegate.getValue();
    }

    private final TextView getTvVipType() {
        return (TextView) tvVipType$delegate.getValue();
    }

    private final TextView getTvSexAge() {
        return (TextView) tvSexAge$delegate.getValue();
    }

    private final TextView getTvInfoId() {
        return (TextView) tvInfoId$delegate.getValue();
    }

    private final TextView getTvInfoConstellation() {
        return (TextView) tvInfoConstellation$delegate.getValue();
    }

    private final TextView getTvUserIntroduce() {
        return (TextView) tvUserIntroduce$delegate.getValue();
    }

    private final TextView getTvInfoFigure() {
        return (TextView) tvInfoFigure$delegate.getValue();
    }

    private final TextView getTvInfoAddress() {
        return (TextView) tvInfoAddress$delegate.getValue();
    }

    private final TextView getTvSendMessagePrice() {
        return (TextView) tvSendMessagePrice$delegate.getValue();
    }

    private final TextView getTvSendMessageVip() {
        return (TextView) tvSendMessageVip$delegate.getValue();
    }

    private final LinearLayout getLlWechatInfo() {
        return (LinearLayout) llWechatInfo$delegate.getValue();
    }

    private final LinearLayout getLlInfoVipOpen() {
        return (LinearLayout) llInfoVipOpen$delegate.getValue();
    }

    private final LinearLayout getLlSendMessage() {
        return (LinearLayout) llSendMessage$delegate.getValue();
    }

    private final ImageView getImgMessageLog() {
        return (ImageView) imgMessageLog$delegate.getValue();
    }

    private final TextView getTvMessageName() {
        return (TextView) tvMessageName$delegate.getValue();
    }

    private final ViewPager getBannerView() {
        return (ViewPager) bannerView$delegate.getValue();
    }

    private final RecyclerView getRvInfoTab() {
        return (RecyclerView) rvInfoTab$delegate.getValue();
    }

    private final NestedViewPager getVpInfoPager() {
        return (NestedViewPager) vpInfoPager$delegate.getValue();
    }

    private final BannerViewPager<String, AlbumViewHolder> getMViewPager() {
        return (BannerViewPager) mViewPager$delegate.getValue();
    }

    
    /**
     * Each provider is an inner class, so its findViewById runs against this activity's layout on
     * the first lazy access.
     */
    public final class CollapsingToolbarProvider extends Lambda<XCollapsingToolbarLayout> implements Function0<XCollapsingToolbarLayout> {
        CollapsingToolbarProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final XCollapsingToolbarLayout invoke() {
            return (XCollapsingToolbarLayout) findViewById(R.id.ctl_info_bar);
        }
    }
    
    public final class BackButtonProvider extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
        BackButtonProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final AppCompatImageView invoke() {
            return (AppCompatImageView) findViewById(R.id.img_back);
        }
    }
    
    public final class InfoMoreButtonProvider extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
        InfoMoreButtonProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final AppCompatImageView invoke() {
            return (AppCompatImageView) findViewById(R.id.iv_info_more);
        }
    }
    
    public final class HintViewProvider extends Lambda<TextView> implements Function0<TextView> {
        HintViewProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_home_hint);
        }
    }
    
    public final class ToolbarProvider extends Lambda<Toolbar> implements Function0<Toolbar> {
        ToolbarProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final Toolbar invoke() {
            return (Toolbar) findViewById(R.id.tb_info_title);
        }
    }
    
    public final class ImgInfoFollowProvider extends Lambda<ImageView> implements Function0<ImageView> {
        ImgInfoFollowProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final ImageView invoke() {
            return (ImageView) findViewById(R.id.img_info_follow);
        }
    }
    
    public final class ImgWechatLogProvider extends Lambda<ImageView> implements Function0<ImageView> {
        ImgWechatLogProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final ImageView invoke() {
            return (ImageView) findViewById(R.id.img_wechat_log);
        }
    }
    
    public final class UserNicknameProvider extends Lambda<TextView> implements Function0<TextView> {
        UserNicknameProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_user_nickname);
        }
    }
    
    public final class WechatNameProvider extends Lambda<TextView> implements Function0<TextView> {
        WechatNameProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_wechat_name);
        }
    }
    
    public final class VipTypeProvider extends Lambda<TextView> implements Function0<TextView> {
        VipTypeProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_vip_type);
        }
    }
    
    public final class SexAgeProvider extends Lambda<TextView> implements Function0<TextView> {
        SexAgeProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_sex_age);
        }
    }
    
    public final class InfoIdProvider extends Lambda<TextView> implements Function0<TextView> {
        InfoIdProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_info_id);
        }
    }
    
    public final class ConstellationProvider extends Lambda<TextView> implements Function0<TextView> {
        ConstellationProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_info_constellation);
        }
    }
    
    public final class UserIntroduceProvider extends Lambda<TextView> implements Function0<TextView> {
        UserIntroduceProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_user_introduce);
        }
    }
    
    public final class InfoFigureProvider extends Lambda<TextView> implements Function0<TextView> {
        InfoFigureProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_info_figure);
        }
    }
    
    public final class InfoAddressProvider extends Lambda<TextView> implements Function0<TextView> {
        InfoAddressProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_info_address);
        }
    }
    
    public final class SendMessagePriceProvider extends Lambda<TextView> implements Function0<TextView> {
        SendMessagePriceProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_send_message_price);
        }
    }
    
    public final class SendMessageVipProvider extends Lambda<TextView> implements Function0<TextView> {
        SendMessageVipProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_send_message_vip);
        }
    }
    
    /**
     * Resolves the WeChat row, which onClick uses as a click target and initViews shows or hides.
     */
    public final class WechatInfoLayoutProvider extends Lambda<LinearLayout> implements Function0<LinearLayout> {
        WechatInfoLayoutProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final LinearLayout invoke() {
            return (LinearLayout) findViewById(R.id.ll_wechat_info);
        }
    }
    
    public final class InfoVipOpenLayoutProvider extends Lambda<LinearLayout> implements Function0<LinearLayout> {
        InfoVipOpenLayoutProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final LinearLayout invoke() {
            return (LinearLayout) findViewById(R.id.ll_info_vip_open);
        }
    }
    
    /**
     * Resolves the bottom action row whose click reads the message label to choose its action.
     */
    public final class SendMessageLayoutProvider extends Lambda<LinearLayout> implements Function0<LinearLayout> {
        SendMessageLayoutProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final LinearLayout invoke() {
            return (LinearLayout) findViewById(R.id.ll_send_message);
        }
    }
    
    public final class ImgMessageLogProvider extends Lambda<ImageView> implements Function0<ImageView> {
        ImgMessageLogProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final ImageView invoke() {
            return (ImageView) findViewById(R.id.img_message_log);
        }
    }
    
    public final class MessageNameProvider extends Lambda<TextView> implements Function0<TextView> {
        MessageNameProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tv_message_name);
        }
    }
    
    public final class BannerViewProvider extends Lambda<ViewPager> implements Function0<ViewPager> {
        BannerViewProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final ViewPager invoke() {
            return (ViewPager) findViewById(R.id.banner_view);
        }
    }
    
    public final class RvInfoTabProvider extends Lambda<RecyclerView> implements Function0<RecyclerView> {
        RvInfoTabProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final RecyclerView invoke() {
            return (RecyclerView) findViewById(R.id.rv_info_tab);
        }
    }
    
    public final class VpInfoPagerProvider extends Lambda<NestedViewPager> implements Function0<NestedViewPager> {
        VpInfoPagerProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final NestedViewPager invoke() {
            return (NestedViewPager) findViewById(R.id.vp_info_pager);
        }
    }
    
    /**
     * Resolves the same banner_view id as BannerViewProvider but typed as BannerViewPager, the
     * type initViews configures and feeds the album into.
     */
    public final class MViewPagerProvider extends Lambda<BannerViewPager<String, AlbumViewHolder>> implements Function0<BannerViewPager<String, AlbumViewHolder>> {
        MViewPagerProvider() {
           super(0);
        }

        @Nullable
        @Override
        public final BannerViewPager<String, AlbumViewHolder> invoke() {
            return (BannerViewPager) findViewById(R.id.banner_view);
        }
    }

}

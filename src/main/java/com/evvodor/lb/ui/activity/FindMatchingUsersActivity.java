/*
 * Shows one plan, passed in as JSON through the launch intent, in a collapsing header and lists
 * users who match it below, one server page at a time. initView binds the views, decodes the plan
 * into inforData, fills the header labels and icons from the plan's type, theme and vehicle, and
 * then loads page 1. findMatchingUsers serves the first load, pull-to-refresh, load-more and error
 * retry alike; the page field holds the next page number across those calls. The redo button
 * requires VIP status and a confirmation, then deletes the plan by its id and closes the screen.
 */
package com.evvodor.lb.ui.activity;

import action.StatusAction;

import app.adapter.FindMatchingUsersAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aop.Log;

import base.BaseDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.http.api.DynamicsDelApi;
import com.evvodor.lb.http.api.FindMatchingUsersListApi;
import com.evvodor.lb.http.api.VerifyReleaseApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.http.model.UserModel;
import com.evvodor.lb.ui.dialog.AppBaseViewPop;
import com.evvodor.lb.ui.dialog.ConfirmDialog;
import com.evvodor.lb.widget.StatusLayout;
import com.evvodor.lb.widget.XCollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.GsonUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 找搭子更多用户
 */
public final class FindMatchingUsersActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener, OnRefreshLoadMoreListener, StatusAction {

    /**
     * Extra key for the int that findMatchingUsers sends as the list request's type filter.
     */
    @NotNull
    private static final String INTENT_KEY_IN_TYPE = "type";
    /**
     * Extra key for the plan JSON that initView decodes into inforData.
     */
    @NotNull
    private static final String INTENT_KEY_IN_DATA = "data";

    /**
     * Shared launcher instance, so Java and Kotlin callers reach the same start logic.
     */
    @NotNull
    public static final IntentLauncher Companion = new IntentLauncher();

    /** Companion.start for Kotlin callers, which call it on the class. */
    public static void start(@NotNull Context context, @Nullable Integer type, @Nullable String data) {
        // Delegates with the same arguments; both extras may be null.
        Companion.start(context, type, data);
    }

    /**
     * Builds the intent for this screen; the extras are written under the same key constants that
     * initView and findMatchingUsers read back.
     */
    public static final class IntentLauncher {

        @Log
        public final void start(@NotNull Context context, @Nullable Integer type, @Nullable String data) {
            Intent intent = new Intent(context, FindMatchingUsersActivity.class);
            intent.putExtra(INTENT_KEY_IN_TYPE, type);
            intent.putExtra(INTENT_KEY_IN_DATA, data);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as an application or service context; an Activity context
            // starts it in the current task instead.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }



    /**
     * Each view field below follows one pattern: the Lazy runs findViewById on the first getter
     * call and caches the result for later calls. The first call must therefore come after the
     * content view is set, because a null result would be cached too. Every caller null-checks the
     * getter's result.
     */
    private final Lazy hintLayout$delegate = LazyKt.lazy(new Function0<StatusLayout>() {
        @Override
        public final StatusLayout invoke() {
            return (StatusLayout) FindMatchingUsersActivity.this.findViewById(R.id.hl_status_hint);
        }
    });

    /**
     * Status layout that StatusAction's show methods draw into, via getStatusLayout.
     */
    private final StatusLayout getHintLayout() {
        return (StatusLayout) hintLayout$delegate.getValue();
    }

    /**
     * Collapsing header whose scrim changes drive onScrimsStateChange.
     */
    private final Lazy collapsingToolbarLayout$delegate = LazyKt.lazy(new Function0<XCollapsingToolbarLayout>() {
        @Override
        public final XCollapsingToolbarLayout invoke() {
            return (XCollapsingToolbarLayout) FindMatchingUsersActivity.this.findViewById(R.id.ctl_info_bar);
        }
    });

    private final XCollapsingToolbarLayout getCollapsingToolbarLayout() {
        return (XCollapsingToolbarLayout) collapsingToolbarLayout$delegate.getValue();
    }

    /**
     * Back arrow; onClick finishes on it, and its drawable is swapped with the scrim state.
     */
    private final Lazy ivBack$delegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
        @Override
        public final AppCompatImageView invoke() {
            return (AppCompatImageView) FindMatchingUsersActivity.this.findViewById(R.id.img_back);
        }
    });

    private final AppCompatImageView getIvBack() {
        return (AppCompatImageView) ivBack$delegate.getValue();
    }

    /**
     * Redo button handled in onClick, which leads to delDynamics.
     */
    private final Lazy ivInfoAgain$delegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
        @Override
        public final AppCompatImageView invoke() {
            return (AppCompatImageView) FindMatchingUsersActivity.this.findViewById(R.id.iv_info_again);
        }
    });

    private final AppCompatImageView getIvInfoAgain() {
        return (AppCompatImageView) ivInfoAgain$delegate.getValue();
    }

    /**
     * Header hint text, set from the plan type in initView.
     */
    private final Lazy hintView$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return (TextView) FindMatchingUsersActivity.this.findViewById(R.id.tv_home_hint);
        }
    });

    private final TextView getHintView() {
        return (TextView) hintView$delegate.getValue();
    }

    /**
     * Toolbar whose background follows the scrim state.
     */
    private final Lazy toolbar$delegate = LazyKt.lazy(new Function0<Toolbar>() {
        @Override
        public final Toolbar invoke() {
            return (Toolbar) FindMatchingUsersActivity.this.findViewById(R.id.tb_info_title);
        }
    });

    private final Toolbar getToolbar() {
        return (Toolbar) toolbar$delegate.getValue();
    }

    /**
     * Top banner image chosen by plan type.
     */
    private final Lazy imgPpyhTop$delegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            return (ImageView) FindMatchingUsersActivity.this.findViewById(R.id.img_ppyh_top);
        }
    });

    private final ImageView getImgPpyhTop() {
        return (ImageView) imgPpyhTop$delegate.getValue();
    }

    /**
     * Icon beside the address label, chosen by plan type.
     */
    private final Lazy imgAddress$delegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            return (ImageView) FindMatchingUsersActivity.this.findViewById(R.id.img_address);
        }
    });

    private final ImageView getImgAddress() {
        return (ImageView) imgAddress$delegate.getValue();
    }

    /**
     * Icon chosen by theme for type 3 and by vehicle for every other type.
     */
    private final Lazy imgUtil$delegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            return (ImageView) FindMatchingUsersActivity.this.findViewById(R.id.img_util);
        }
    });

    private final ImageView getImgUtil() {
        return (ImageView) imgUtil$delegate.getValue();
    }

    private final Lazy imgTime$delegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            return (ImageView) FindMatchingUsersActivity.this.findViewById(R.id.img_time);
        }
    });

    private final ImageView getImgTime() {
        return (ImageView) imgTime$delegate.getValue();
    }

    /**
     * Label made of a type-specific prefix plus the destination.
     */
    private final Lazy tvAddress$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return (TextView) FindMatchingUsersActivity.this.findViewById(R.id.tv_address);
        }
    });

    private final TextView getTvAddress() {
        return (TextView) tvAddress$delegate.getValue();
    }

    private final Lazy tvUtil$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return (TextView) FindMatchingUsersActivity.this.findViewById(R.id.tv_util);
        }
    });

    private final TextView getTvUtil() {
        return (TextView) tvUtil$delegate.getValue();
    }

    private final Lazy tvCxTime$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return (TextView) FindMatchingUsersActivity.this.findViewById(R.id.tv_cx_time);
        }
    });

    private final TextView getTvCxTime() {
        return (TextView) tvCxTime$delegate.getValue();
    }

    private final Lazy tvContent$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return (TextView) FindMatchingUsersActivity.this.findViewById(R.id.tv_content);
        }
    });

    private final TextView getTvContent() {
        return (TextView) tvContent$delegate.getValue();
    }

    /**
     * Pull-to-refresh and load-more container; its indicators are closed in each response
     * callback.
     */
    private final Lazy refreshLayout$delegate = LazyKt.lazy(new Function0<SmartRefreshLayout>() {
        @Override
        public final SmartRefreshLayout invoke() {
            return (SmartRefreshLayout) FindMatchingUsersActivity.this.findViewById(R.id.rl_status_refresh);
        }
    });

    private final SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) refreshLayout$delegate.getValue();
    }

    /**
     * Vertical list of matching users, backed by findMatchingUsersAdapter.
     */
    private final Lazy recyclerView$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
        @Override
        public final RecyclerView invoke() {
            return (RecyclerView) FindMatchingUsersActivity.this.findViewById(R.id.rv_status_list);
        }
    });

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerView$delegate.getValue();
    }

    /**
     * Created once in initView. The child-click handler and the response callbacks read it, and
     * both can only run after that point.
     */
    private FindMatchingUsersAdapter findMatchingUsersAdapter;

    /**
     * Next page number to request. It is reset to 1 before every replacing load and advances only
     * after a full page arrives.
     */
    private int page = 1;
    /**
     * Page size sent to the server; a response shorter than this marks the list as complete.
     */
    private int pageSize = 10;
    /**
     * Decoded plan, or null when the extra is missing or cannot be parsed. It feeds the header,
     * the request filters and the id used by delDynamics.
     */
    private VerifyReleaseApi.DataList inforData;

    @Override
    public int getLayoutId() {
        return R.layout.find_matching_users_activity;
    }

    @Override
    public void initView() {
        // ImmersionBar pads the toolbar by the status bar height so the toolbar sits below a
        // translucent status bar.
        ImmersionBar.setTitleBar(getActivity(), getToolbar());
        XCollapsingToolbarLayout collapsingToolbarLayout = getCollapsingToolbarLayout();
        if (collapsingToolbarLayout != null) {
            // Routes scrim shown/hidden events to onScrimsStateChange.
            collapsingToolbarLayout.setOnScrimsListener(this);
        }
        setOnClickListener(getIvInfoAgain(), getIvBack());
        // Starts empty; findMatchingUsers fills it with setList or addData.
        findMatchingUsersAdapter = new FindMatchingUsersAdapter(new ArrayList<FindMatchingUsersListApi.DataList>());
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
        RecyclerView recyclerView1 = getRecyclerView();
        if (recyclerView1 != null) {
            recyclerView1.setAdapter(findMatchingUsersAdapter);
        }
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
        BaseQuickAdapter baseBinderAdapter = findMatchingUsersAdapter;
        if (baseBinderAdapter != null) {
            // Only child views registered here fire the child-click listener below.
            baseBinderAdapter.addChildClickViewIds(R.id.img_portrait, R.id.tv_nickname);
        }
        BaseQuickAdapter baseBinderAdapter2 = findMatchingUsersAdapter;
        if (baseBinderAdapter2 != null) {
            baseBinderAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
                BaseQuickAdapter baseBinderAdapter3 = findMatchingUsersAdapter;
                // Looks up the row by adapter position; the item is null if the adapter or its
                // data is missing.
                final FindMatchingUsersListApi.DataList item = baseBinderAdapter3 != null && baseBinderAdapter3.getData() != null ? (FindMatchingUsersListApi.DataList) baseBinderAdapter3.getData().get(position) : null;
                if (view.getId() == R.id.img_portrait || view.getId() == R.id.tv_nickname) {
                    // Opens the tapped user's profile with the user's uid, or with null when the
                    // row or its user is absent.
                    UserInfoActivity.Companion.start(FindMatchingUsersActivity.this, 0, item != null ? item.getUser() != null ? item.getUser().getUid() : null : null);
                }
            });
        }
        // The plan arrives as JSON under the data key and is parsed into the release API's
        // DataList type.
        inforData = GsonUtils.fromJson(getString(INTENT_KEY_IN_DATA), VerifyReleaseApi.DataList.class);
        {
            TextView tvContent = getTvContent();
            if (tvContent != null) {
                tvContent.setText( inforData != null ? inforData.getContent() : null);
            }

            TextView tvCxTime = getTvCxTime();
            if (tvCxTime != null) {
                tvCxTime.setText( inforData != null ? inforData.getDate() : null);
            }

            TextView tvUtil = getTvUtil();
            if (tvUtil != null) {
                // Transport label: a non-null but empty vehicle falls back to the theme, and a
                // null vehicle leaves the label null. For example, vehicle "" with a theme set
                // shows the theme; vehicle "飞机" shows "飞机".
                tvUtil.setText( inforData != null ? inforData.getVehicle() != null ? (inforData.getVehicle().length() == 0 ? inforData.getTheme() : inforData.getVehicle()) : null : null);
            }


            // Destination with administrative suffixes (province, city, district...) removed
            String replace = String.valueOf(new Regex("特别行政区|壮族|维吾尔|回族|自治区|省|市|区").containsMatchIn(String.valueOf(inforData != null ? inforData.getEnd() : null)) ? inforData != null ? inforData.getEnd() != null ? new Regex("特别行政区|壮族|维吾尔|回族|自治区|省|市|区").replace(inforData.getEnd(), "") : null : null: inforData != null ? inforData.getEnd(): null);
            // Type 3 plans pick the icon by theme; every other type, including a null plan, picks
            // it by vehicle. A null theme or vehicle is switched on "" and so takes the default
            // branch.
            if(inforData != null && inforData.getType() == 3) {
                // A theme not listed here gets the same icon as the first case.
                switch (inforData != null && inforData.getTheme() != null ? inforData.getTheme() : "") {
                    case "唱歌":
                        ImageView imgUtil = getImgUtil();
                        if (imgUtil != null) {
                            imgUtil.setImageResource(R.mipmap.img_sgz_cg);
                        }
                        break;
                    case "看电影":
                        ImageView imgUtil1 = getImgUtil();
                        if (imgUtil1 != null) {
                            imgUtil1.setImageResource(R.mipmap.img_sgz_kdy);
                        }
                        break;
                    case "健身":
                        ImageView imgUtil2 = getImgUtil();
                        if (imgUtil2 != null) {
                            imgUtil2.setImageResource(R.mipmap.img_sgz_js);
                        }
                        break;
                    case "美食":
                        ImageView imgUtil3 = getImgUtil();
                        if (imgUtil3 != null) {
                            imgUtil3.setImageResource(R.mipmap.img_sgz_ms);
                        }
                        break;
                    case "游戏":
                        ImageView imgUtil4 = getImgUtil();
                        if (imgUtil4 != null) {
                            imgUtil4.setImageResource(R.mipmap.img_sgz_yx);
                        }
                        break;
                    case "露营":

                        ImageView imgUtil5 = getImgUtil();
                        if (imgUtil5 != null) {
                            imgUtil5.setImageResource(R.mipmap.img_sgz_ly);
                        }
                        break;
                    case "演出":
                        ImageView imgUtil6 = getImgUtil();
                        if (imgUtil6 != null) {
                            imgUtil6.setImageResource(R.mipmap.img_yb_cc);
                        }
                        break;
                    default:
                        ImageView imgUtil7 = getImgUtil();
                        if (imgUtil7 != null) {
                            imgUtil7.setImageResource(R.mipmap.img_sgz_cg);
                        }
                }
            } else {
                // A vehicle not listed here, or an empty one, gets the same icon as the 自驾 case.
                switch (inforData != null && inforData.getVehicle() != null ? inforData.getVehicle() : "") {
                    case "客车":
                        ImageView imgUtil = getImgUtil();
                        if (imgUtil != null) {
                            imgUtil.setImageResource(R.mipmap.img_jt_kc);
                        }
                        break;
                    case "飞机":
                        ImageView imgUtil1 = getImgUtil();
                        if (imgUtil1 != null) {
                            imgUtil1.setImageResource(R.mipmap.img_gj_fj);
                        }
                        break;
                    case "自驾":
                        ImageView imgUtil2 = getImgUtil();
                        if (imgUtil2 != null) {
                            imgUtil2.setImageResource(R.mipmap.img_gj_qc);
                        }
                        break;
                    case "高铁":
                        ImageView imgUtil3 = getImgUtil();
                        if (imgUtil3 != null) {
                            imgUtil3.setImageResource(R.mipmap.img_jt_hc);
                        }
                        break;
                    default:
                        ImageView imgUtil4 = getImgUtil();
                        if (imgUtil4 != null) {
                            imgUtil4.setImageResource(R.mipmap.img_gj_qc);
                        }
                }
            }

            // The plan type (0 when there is no plan) picks the banner, hint text, address icon
            // and label prefix. Types 1, 2 and unknown types append replace, the destination with
            // the listed administrative words removed anywhere in it; for example, a destination
            // ending in 市 loses that character.
            switch (inforData != null ? inforData.getType() : 0){
                case 1:
                    ImageView imgPpyhTop = getImgPpyhTop();
                    if (imgPpyhTop != null) {
                        imgPpyhTop.setImageResource(R.mipmap.img_ppyh_cc);
                    }
                    TextView hintView = getHintView();
                    if (hintView != null) {
                        hintView.setText("出差计划");
                    }
                    ImageView imgAddress = getImgAddress();
                    if (imgAddress != null) {
                        imgAddress.setImageResource(R.mipmap.img_yb_cc);
                    }
                    TextView tvAddress = getTvAddress();
                    if (tvAddress != null) {
                        tvAddress.setText("出差搭子·" + replace);
                    }
                    break;
                case 2:
                    ImageView imgPpyhTop1 = getImgPpyhTop();
                    if (imgPpyhTop1 != null) {
                        imgPpyhTop1.setImageResource(R.mipmap.img_ppyh_lx);
                    }
                    TextView hintView1 = getHintView();
                    if (hintView1 != null) {
                        hintView1.setText("旅游计划");
                    }
                    ImageView imgAddress1 = getImgAddress();
                    if (imgAddress1 != null) {
                        imgAddress1.setImageResource(R.mipmap.img_yb_ly);
                    }
                    TextView tvAddress1 = getTvAddress();
                    if (tvAddress1 != null) {
                        tvAddress1.setText("约人旅游·" + replace);
                    }
                    break;
                case 3:
                    ImageView imgPpyhTop2 = getImgPpyhTop();
                    if (imgPpyhTop2 != null) {
                        imgPpyhTop2.setImageResource(R.mipmap.img_ppyh_tc);
                    }
                    TextView hintView2 = getHintView();
                    if (hintView2 != null) {
                        hintView2.setText("同城计划");
                    }
                    ImageView imgAddress2 = getImgAddress();
                    if (imgAddress2 != null) {
                        imgAddress2.setImageResource(R.mipmap.img_yb_tc);
                    }
                    TextView tvAddress2 = getTvAddress();
                    if (tvAddress2 != null) {
                        // Type 3 appends the raw destination, without the suffix stripping used by
                        // the other types.
                        tvAddress2.setText("同城约伴·" + (inforData != null ? inforData.getEnd() : null));
                    }
                    break;
                default:
                    ImageView imgPpyhTop3 = getImgPpyhTop();
                    if (imgPpyhTop3 != null) {
                        imgPpyhTop3.setImageResource(R.mipmap.img_ppyh_cc);
                    }
                    TextView hintView3 = getHintView();
                    if (hintView3 != null) {
                        hintView3.setText("未知类型计划");
                    }
                    ImageView imgAddress3 = getImgAddress();
                    if (imgAddress3 != null) {
                        imgAddress3.setImageResource(R.mipmap.img_yb_cc);
                    }
                    TextView tvAddress3 = getTvAddress();
                    if (tvAddress3 != null) {
                        tvAddress3.setText("未知类别·" + replace);
                    }
                    break;
            }
            // The first load replaces the list and starts from page 1; the header is already
            // filled by this point.
            page = 1;
            this.findMatchingUsers(1);
        }
    }


    /**
     * Loads one page of matching users. Mode 1 replaces the list; any other mode appends to it.
     * The request carries page, pageSize, the plan's begin, end and vehicle as strings, and the
     * type extra. Rows land in a local list created for this call, so one response only ever holds
     * that page's rows. Success adjusts page and the no-more-data flag; failure shows the
     * retryable error status.
     */
    final void findMatchingUsers(final int type) {
        // Captured by the success callback; it is filled there, not here.
        List<FindMatchingUsersListApi.DataList> dataList = new ArrayList<>();
        GetRequest getRequest = EasyHttp.get(this);
        FindMatchingUsersListApi api = new FindMatchingUsersListApi();
        api.setPage(page);
        api.setPageSize(pageSize);
        // String.valueOf turns each plan field into text, including when the plan or the field is
        // missing.
        api.setBegin(String.valueOf(inforData != null ? inforData.getBegin() : null));
        api.setEnd(String.valueOf(inforData != null ? inforData.getEnd() : null));
        api.setVehicle(String.valueOf(inforData != null ? inforData.getVehicle() : null));
        // The type filter comes from the launch intent's type extra, not from inforData.
        api.setType(getInt(INTENT_KEY_IN_TYPE));
        ((GetRequest) getRequest.api(api))
                .request(new HttpCallbackProxy<HttpData< FindMatchingUsersListApi.Bean>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        // Closes whichever indicator, refresh or load-more, started this request.
                        SmartRefreshLayout refreshLayout = getRefreshLayout();
                        if (refreshLayout != null) {
                            refreshLayout.closeHeaderOrFooter();
                        }
                        // The retry callback restarts with a replacing load from page 1, whichever
                        // mode failed.
                        showError(new StatusLayout.RetryCallback(){


                            @Override
                            public void onRetry(StatusLayout layout){
                                // A retry reloads in replace mode from the first page.
                                page = 1;
                                FindMatchingUsersActivity.this.findMatchingUsers(1);
                            }
                        });
                    }

                    @Override
                    public void onHttpSuccess(HttpData<FindMatchingUsersListApi.Bean> httpData) {
                        // A missing body or list adds nothing, and the branches below then see an
                        // empty dataList.
                        if (httpData != null && httpData.getData() != null && httpData.getData().getList() != null) {
                            for (FindMatchingUsersListApi.DataList dataList1 : httpData.getData().getList()) {
                                dataList.add(dataList1);
                            }
                        }
                        if (type == 1){
                            // Only an explicit empty list counts as empty. A null list skips this
                            // case and reaches the else branch with zero rows, which sets an empty
                            // list and marks no more data because 0 < 10.
                            boolean isEmpty =  (httpData != null && httpData.getData() != null && httpData.getData().getList() != null && httpData.getData().getList().size() == 0);
                            if (isEmpty){
                                // Shows the empty status and stops the refresh spinner without
                                // touching page or the adapter.
                                showEmpty();
                                SmartRefreshLayout refreshLayout = getRefreshLayout();
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                                return;
                            }else{
                                StatusLayout hintLayout = getHintLayout();
                                if (hintLayout != null) {
                                    // Hides the status overlay so the list shows through.
                                    hintLayout.hide();
                                }
                                BaseQuickAdapter baseBinderAdapter = findMatchingUsersAdapter;
                                if (baseBinderAdapter != null) {
                                    // Replace mode discards earlier rows, so a refresh never
                                    // duplicates entries.
                                    baseBinderAdapter.setList(dataList);
                                }
                                // Worked example with pageSize 10: 10 rows leave loading open and
                                // move page from 1 to 2; 7 rows set no-more-data and leave page at
                                // 1.
                                if (dataList.size() < pageSize){
                                    SmartRefreshLayout refreshLayout = getRefreshLayout();
                                    if (refreshLayout != null) {
                                        refreshLayout.setNoMoreData(true);
                                    }
                                }
                                if (dataList.size() >= pageSize){
                                    page +=1;
                                }
                                SmartRefreshLayout refreshLayout1 = getRefreshLayout();
                                if (refreshLayout1 != null) {
                                    refreshLayout1.finishRefresh();
                                }
                            }
                        }else{
                            SmartRefreshLayout refreshLayout = getRefreshLayout();
                            if (refreshLayout != null) {
                                // Append mode stops the load-more spinner first, then adds the
                                // rows.
                                refreshLayout.finishLoadMore();
                            }
                            BaseQuickAdapter baseBinderAdapter = findMatchingUsersAdapter;
                            if (baseBinderAdapter != null) {
                                // Rows are added after the existing ones; page was already
                                // advanced by the previous full page.
                                baseBinderAdapter.addData(dataList);
                            }
                            if (dataList.size() < pageSize){
                                SmartRefreshLayout refreshLayout1 = getRefreshLayout();
                                if (refreshLayout1 != null) {
                                    refreshLayout1.setNoMoreData(true);
                                }
                            }
                            // Example: on page 2, a full 10 rows move page to 3 for the next
                            // load-more; 4 rows set no-more-data and keep page at 2.
                            if (dataList.size() >= pageSize){
                                page +=1;
                            }
                        }
                    }
                });
    }


    /**
     * StatusAction's default show methods draw into this layout.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return getHintLayout();
    }

    /**
     * All loading starts from initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(@NotNull View view) {
        // Back arrow finishes the screen. The checks are independent ifs, so only a view matching
        // one of the two getters has any effect.
        if (view == getIvBack()) {
            finish();
        }
        if (view == getIvInfoAgain()) {
           // A VIP value of 0 opens a popup that back and outside taps cannot dismiss, and returns
           // before the confirm dialog.
           if(UserModel.getInstance().getVip() == 0){
               new XPopup.Builder(this)
                       .isDestroyOnDismiss(true)
                       .dismissOnBackPressed(false)
                       .dismissOnTouchOutside(false)
                       .asCustom(new AppBaseViewPop(this, 2))
                       .show();
               return;
           }
            // Asks for confirmation. Cancel dismisses the dialog; confirm calls delDynamics, which
            // closes the screen on success.
            new ConfirmDialog.Builder(this)
                    .setTitle("操作提示")
                    .setMessage("是否重制本次的动态?")
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new ConfirmDialog.ConfirmListener() {

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            delDynamics();
                        }
                    })
                    .show();


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Append mode with the current page, which the last full response already advanced.
     */
    @Override
    public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
        this.findMatchingUsers(2);
    }

    @Override
    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
        // Pull-to-refresh resets to page 1 before a replacing load, so paging restarts from the
        // top.
        this.page = 1;
        this.findMatchingUsers(1);
    }


    /**
     * When the scrim is shown, the status bar text turns dark, the toolbar turns white and the
     * back arrow turns black. When it is hidden, the toolbar is transparent and the arrow is
     * white.
     */
    @RequiresApi(26)
    @Override
    public void onScrimsStateChange(@Nullable XCollapsingToolbarLayout layout, boolean shown) {
        getStatusBarConfig().statusBarDarkFont(shown).init();
        ViewGroup toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, shown ? R.color.white : R.color.transparent));
        }
        AppCompatImageView iv_back = getIvBack();
        if (iv_back != null) {
            iv_back.setImageDrawable(ContextCompat.getDrawable(this, shown ? R.drawable.bar_arrows_left_black : R.drawable.bar_arrows_left_white));
        }
    }


    /**
     * This and the following show methods forward to StatusAction's default implementations, which
     * work through getStatusLayout.
     */
    @Override
    public void showLoading(@RawRes int id) {
        StatusAction.DefaultImpls.showLoading(this, id);
    }

    @Override
    public void showEmpty() {
        StatusAction.DefaultImpls.showEmpty(this);
    }

    @Override
    public void showComplete() {
        StatusAction.DefaultImpls.showComplete(this);
    }

    @Override
    public void showError(@Nullable StatusLayout.RetryCallback retryCallback) {
        StatusAction.DefaultImpls.showError(this, retryCallback);
    }

    @Override
    public void showLayout(@DrawableRes int drawableId, @StringRes int stringId, @Nullable StatusLayout.RetryCallback retryCallback) {
        StatusAction.DefaultImpls.showLayout(this, drawableId, stringId, retryCallback);
    }

    @Override
    public void showLayout(@Nullable Drawable drawable, @Nullable CharSequence charSequence, @Nullable StatusLayout.RetryCallback retryCallback) {
        StatusAction.DefaultImpls.showLayout(this, drawable, charSequence, retryCallback);
    }

    /**
     * Deletes the current plan on the server by its id, toasts the outcome, and finishes the
     * screen only on success.
     */
    private void delDynamics() {
        DynamicsDelApi delApi = new DynamicsDelApi();
        String id = inforData != null ? inforData.getId() : null;
        // Throws before any request is sent when the plan or its id is missing.
        Intrinsics.checkNotNull(id);
        delApi.setId(id);
        // Sends the deletion as a POST with the id set above.
        PostRequest api = EasyHttp.post(this).api(delApi);
        api.request(new HttpCallbackProxy<HttpData<Object>>(this) {

            @Override
            public void onHttpFail(Throwable th2) {
                // On failure the screen stays open, so the user can try again.
                toast("重制失败");
            }

            @Override
            public void onHttpSuccess(HttpData<Object> httpData) {
                toast("重制成功");
                // Closes the screen once the server accepts the deletion.
                finish();

            }
        });
    }
}

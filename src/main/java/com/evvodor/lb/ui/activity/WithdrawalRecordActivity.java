/*
 * Shows a paged list of withdrawal records with pull-to-refresh, load-more and a status layout for
 * empty and error states. The three views are found lazily by findViewById on first use; initView
 * wires the adapter and refresh listener, then initData loads page 1. Every load goes through
 * getListInfo. Its type says whether the response replaces the list (initial load, refresh, retry)
 * or is appended (load-more), and the shared page field decides which page is asked for. The
 * nested companion starts the activity through a logging aspect.
 */
package com.evvodor.lb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evvodor.lb.R;
import com.evvodor.lb.aop.LogAspect;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.http.api.WithdrawalRecordApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.widget.StatusLayout;

import action.StatusAction;

import app.adapter.WithdrawalRecordAdapter;

import aop.Log;

import base.BaseListAdapter;

import closure.StartClosure;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseAdapter;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 * */
public final class WithdrawalRecordActivity extends AppActivity
        implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener, StatusAction {

    /**
     * Companion instance whose start is also reachable through the static start below.
     */
    @NotNull
    public static final a Companion = new a(null);
    @Nullable
    private WithdrawalRecordAdapter adapter;
    /**
     * Next page number to request. It starts at 1, is reset to 1 on refresh and retry, and goes up
     * by one only after a full page arrives. It is sent with the request.
     */
    int page;
    /**
     * Rows per full page: a response shorter than this marks the end of the list and stops page
     * from advancing.
     */
    private int pageSize;

    /**
     * Each view delegate looks up its view on first access only and keeps the result afterwards,
     * even null, so no getter may be read before the layout is in place.
     */
    @NotNull
    private final Lazy hintLayout$delegate;

    private final StatusLayout getHintLayout() {
        return (StatusLayout)this.hintLayout$delegate.getValue();
    }

    @NotNull
    private final Lazy refreshLayout$delegate;

    private final SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout)this.refreshLayout$delegate.getValue();
    }

    @NotNull
    private final Lazy recyclerView$delegate;

    private final WrapRecyclerView getRecyclerView() {
        return (WrapRecyclerView)this.recyclerView$delegate.getValue();
    }

    /**
     * Only sets up the lazy lookups and paging defaults; no view is touched until a getter runs.
     */
    public WithdrawalRecordActivity() {
        this.hintLayout$delegate = LazyKt.lazy(new HintLayoutProvider());
        this.refreshLayout$delegate = LazyKt.lazy(new RefreshLayoutProvider());
        this.recyclerView$delegate = LazyKt.lazy(new RecyclerViewProvider());
        this.page = 1;
        this.pageSize = 10;
    }

    @Override
    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // A refresh always restarts from page 1 and replaces the list.
        this.page = 1;
        this.getListInfo(1);
    }

    @Override
    public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // Page is left as it is because it already points past the last full page, e.g. 2 after a
        // first response of 10 rows.
        this.getListInfo(2);
    }


    /**
     * Loads withdrawal records. A type of 1 replaces the list and ends the refresh; any other
     * value appends and ends the load-more. The request asks for the page in {@link #page}.
     */
    final void getListInfo(final int type) {
        // Filled from the response and then handed to the adapter; a fresh list per call keeps
        // rows from separate responses from mixing.
        final List<WithdrawalRecordApi.Bean> dataList = new ArrayList<>();
        ((GetRequest)EasyHttp.get(this).api(new WithdrawalRecordApi().setPage(page))).request(new HttpCallbackProxy<HttpData<List<WithdrawalRecordApi.Bean>>>(this) {
            @Override
            public void onHttpSuccess(@Nullable HttpData<List<WithdrawalRecordApi.Bean>> result) {
                // Only code 1 counts as success. Any other code only finishes the refresh or
                // load-more indicator.
                if (result != null && result.getCode() == 1) {
                    List<WithdrawalRecordApi.Bean> bean = dataList;
                    if (result != null) {
                        Iterable<WithdrawalRecordApi.Bean> items = result.getData();

                        if (items != null) {
                            for (WithdrawalRecordApi.Bean item : items) {
                                bean.add(item);
                            }
                        }
                    }

                    // Only an explicitly empty first page shows the empty view; an empty later page
                    // (or a null data list) sets "no more data" below the rows already shown.
                    boolean isEmpty = result != null && result.getData() != null && result.getData().size() == 0;
                    // Worked case: a refresh that returns code 1 with an empty list shows the
                    // empty view. A load-more with an empty list goes to the else branch, appends
                    // nothing and sets no more data, since 0 < 10.
                    if (isEmpty && type == 1) {
                       showEmpty();
                       finishLoading();
                    } else {
                        BaseListAdapter listAdapter;
                        if (type == 1) {
                            showComplete();
                            listAdapter = adapter;
                            if (listAdapter != null) {
                                // Clearing before adding is what makes a refresh replace the rows
                                // instead of appending to them.
                                listAdapter.clear();
                            }

                            listAdapter = adapter;
                            if (listAdapter != null) {
                                listAdapter.addData(dataList);
                                // E.g. 10 rows with pageSize 10 keeps load-more on; 7 rows ends it
                                // and the footer shows no more data.
                                listAdapter.setLoadMoreEnd(dataList.size() < pageSize);
                                SmartRefreshLayout layout = getRefreshLayout();
                                if (layout != null) {
                                    layout.setNoMoreData(listAdapter.isLoadMoreEnd());
                                }
                            }

                            // Page advances only on a full page, so it never moves past a partly
                            // filled page; a refresh or retry resets it to 1.
                            if (dataList.size() >= pageSize) {
                                page = page + 1;
                            }

                            SmartRefreshLayout refreshLayout = getRefreshLayout();
                            if (refreshLayout != null) {

                                // Ends the pull-down indicator; load-more responses end the footer
                                // instead.
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            SmartRefreshLayout refreshLayout = getRefreshLayout();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                            }

                            listAdapter = adapter;
                            if (listAdapter != null) {
                                // Appends to the existing rows; nothing is cleared on load-more.
                                listAdapter.addData(dataList);
                                listAdapter.setLoadMoreEnd(dataList.size() < pageSize);
                                SmartRefreshLayout layout = getRefreshLayout();
                                if (layout != null) {
                                    layout.setNoMoreData(listAdapter.isLoadMoreEnd());
                                }
                            }

                            if (dataList.size() >= pageSize) {
                                page = page + 1;
                            }
                        }

                    }
                } else {
                    // A code other than 1 leaves the current rows and status view as they are and
                    // only stops the spinner.
                    finishLoading();
                }
            }

            @Override
            public void onHttpFail(@Nullable Throwable throwable) {
                // Any failure, whether refresh or load-more, swaps in the error view, whose retry
                // reloads page 1 through RetryStatusListener.
                showError(new RetryStatusListener(WithdrawalRecordActivity.this));
                finishLoading();
                // The toast appends the throwable message, or the text null when there is none.
                toast("获取充值数据失败" + (throwable != null ? throwable.getMessage() : null));
            }
        });
    }

    /** Ends the refresh or the load-more indicator, whichever runs. */
    private void finishLoading() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            // Closing whichever of header or footer is open lets one helper serve both load types.
            refreshLayout.closeHeaderOrFooter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.withdrawal_record_activity;
    }

    @Override
    public void initView() {
        // The adapter must exist before getListInfo runs; the success path skips every list update
        // when adapter is null.
        this.adapter = new WithdrawalRecordAdapter(this);
        WithdrawalRecordAdapter itemAdapter = this.adapter;
        if (itemAdapter != null) {
            itemAdapter.setOnItemClickListener(this);
        }

        WrapRecyclerView recyclerView = this.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }

        SmartRefreshLayout refreshLayout = this.getRefreshLayout();
        if (refreshLayout != null) {
            // This activity handles both pull-to-refresh and load-more, and both end up in
            // getListInfo.
            refreshLayout.setOnRefreshLoadMoreListener((OnRefreshLoadMoreListener)this);
        }

    }

    @Override
    public void initData() {
        // The initial load uses the refresh path, type 1, so the list is replaced and the refresh
        // indicator finished.
        this.page = 1;
        this.getListInfo(1);
    }

    @Override
    @Nullable
    public StatusLayout getStatusLayout() {
        return this.getHintLayout();
    }

    /**
     * Row taps are received but ignored.
     */
    @Override
    public void onItemClick(@Nullable RecyclerView recyclerView, @Nullable View view, int position) {
    }


    private final class HintLayoutProvider extends Lambda<StatusLayout> implements Function0<StatusLayout> {
        HintLayoutProvider() {
            super(0);
        }

        @Override
        @Nullable
        public final StatusLayout invoke() {
            return (StatusLayout)WithdrawalRecordActivity.this.findViewById(R.id.hl_status_hint);
        }
    }


    private final class RefreshLayoutProvider extends Lambda<SmartRefreshLayout> implements Function0<SmartRefreshLayout> {
        RefreshLayoutProvider() {
            super(0);
        }


        @Override
        @Nullable
        public final SmartRefreshLayout invoke() {
            return (SmartRefreshLayout)WithdrawalRecordActivity.this.findViewById(R.id.rl_status_refresh);
        }
    }


    private final class RecyclerViewProvider extends Lambda<WrapRecyclerView> implements Function0<WrapRecyclerView> {
        RecyclerViewProvider() {
            super(0);
        }


        @Override
        @Nullable
        public final WrapRecyclerView invoke() {
            return (WrapRecyclerView)WithdrawalRecordActivity.this.findViewById(R.id.rv_status_list);
        }
    }




    @Override
    public void showLoading(@RawRes int resId) {
        // Each StatusAction method here forwards to the interface's shared default implementation,
        // passing this activity.
        StatusAction.DefaultImpls.showLoading(this, resId);
    }

    @Override
    public void showLayout(@DrawableRes int iconRes, @StringRes int messageId, @Nullable StatusLayout.RetryCallback callback) {
        StatusAction.DefaultImpls.showLayout(this, iconRes, messageId, callback);
    }

    @Override
    public void showLayout(@Nullable Drawable icon, @Nullable CharSequence message, @Nullable StatusLayout.RetryCallback callback) {
        StatusAction.DefaultImpls.showLayout(this, icon, message, callback);
    }

    @Override
    public void showComplete() {
        StatusAction.DefaultImpls.showComplete(this);
    }

    @Override
    public void showEmpty() {
        StatusAction.DefaultImpls.showEmpty(this);
    }

    @Override
    public void showError(@Nullable StatusLayout.RetryCallback callback) {
        StatusAction.DefaultImpls.showError(this, callback);
    }


    /** The start that Kotlin callers name (WithdrawalRecordActivity.start). */
    public static void start(@NotNull Context context) {
        Companion.start(context);
    }

    /**
     * Companion that launches the activity; its start is woven so that the call is wrapped by
     * LogAspect's around advice, with launch holding the plain body.
     */
    public static final class a {

        static {
            // Join-point metadata is built once, when the class loads, before any start call can
            // use it.
            initJoinPoints();
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("WithdrawalRecordActivity.kt", a.class);
            // Describes start as a method-execution join point that takes a Context and returns
            // void.
            joinPointInfo = factory.makeSJP("method-execution", factory.makeMethodSig("11", "start", "com.evvodor.lb.ui.activity.WithdrawalRecordActivity$a", "android.content.Context", "context", "", "void"), 0);
        }

        public static final void launch(a $this, Context context, JoinPoint joinPoint) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, WithdrawalRecordActivity.class);
            // Activity contexts can start activities directly; any other context gets an extra
            // flag on the intent first.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
        }

        @Log
        public final void start(@NotNull Context context) {
            try {
                // A new join point per call carries this companion as target and the context as
                // argument.
                JoinPoint joinPoint = Factory.makeJP(joinPointInfo, this, this, context);
                LogAspect aspect = LogAspect.aspectOf();
                Object[] args = {this, context, joinPoint};
                // The closure bundles the same three values that launch takes, so the aspect's
                // proceed can run the wrapped body.
                ProceedingJoinPoint proceedingJoinPoint = new StartClosure(args).linkClosureAndJoinPoint(69648);
                Annotation annotation = cachedAnnotation;
                // The Log annotation is found by reflection on the first call only and kept in the
                // static cache.
                if (annotation == null) {
                    annotation = a.class.getDeclaredMethod("start", Context.class).getAnnotation(Log.class);
                    cachedAnnotation = annotation;
                }
                aspect.aroundJoinPoint(proceedingJoinPoint, (Log)annotation);
            } catch (Throwable throwable) {
                // Checked exceptions from the aspect or the lookup propagate without being
                // declared.
                throw sneakyThrow(throwable);
            }
        }

        public a() {
        }

        /**
         * Marker constructor used by the Companion field initializer; it only delegates to the
         * no-arg one.
         */
        public a(DefaultConstructorMarker marker) {
            this();
        }

        // Rethrows any throwable unchecked
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }


        /**
         * Filled lazily by start and shared by every call.
         */
        public static Annotation cachedAnnotation;
        /**
         * Set by the static initializer and read by each start call.
         */
        public static JoinPoint.StaticPart joinPointInfo;
    }
}

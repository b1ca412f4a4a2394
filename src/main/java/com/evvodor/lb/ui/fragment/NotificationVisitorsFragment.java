/*
 * Shows a paged list of notification or visitor entries for one "type" argument, fetched over
 * HTTP, with pull-to-refresh, load-more and status views for empty and error. The "type" is stored
 * in the arguments by the companion's newInstance and read back on every request. initView builds
 * the adapter and wires the refresh layout. initData and onRefresh then load from page 1 and
 * replace the rows, while onLoadMore requests the current page and appends its rows. Each response
 * goes through onDataLoaded, which decides whether page advances and whether load-more is switched
 * off, so page and pageSize are the state shared by all request paths.
 */
package com.evvodor.lb.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.app.TitleBarFragment;
import com.evvodor.lb.http.api.NotificationAndVisitorsApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.adapter.NotificationVisitorsAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import action.StatusAction;

/**
 * Acts as its own refresh and load-more listener and its own status host; the StatusAction calls
 * below all work on the view returned by getStatusLayout.
 */
public final class NotificationVisitorsFragment extends TitleBarFragment<AppActivity> implements OnRefreshLoadMoreListener, StatusAction {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Arguments key for the list type; newInstance writes it and every request path reads it with
     * getInt.
     */
    @NotNull
    private static final String INTENT_KEY_IN_TYPE = "type";
    /**
     * Created in initView; before that, each access goes through the uninitialized-property check
     * and throws.
     */
    private NotificationVisitorsAdapter notificationVisitorsAdapter;
    /**
     * 1-based page number sent with the next request. It is reset to 1 before every refresh and
     * raised by one only after a full page arrives.
     */
    private int page;
    /**
     * Page size sent to the server, and also the threshold for a full page: a response with at
     * least this many items means more may follow.
     */
    private int pageSize;
    /**
     * The three view delegates each run their finder once, on first getValue, and keep that result
     * for later calls.
     */
    @NotNull
    private final Lazy hintLayoutDelegate;
    @NotNull
    private final Lazy refreshLayoutDelegate;
    @NotNull
    private final Lazy recyclerViewDelegate;

    /**
     * Looks up the status layout by id in the fragment's view; used as the hint layout delegate.
     */
    final class HintLayoutFinder extends Lambda<StatusLayout> implements Function0<StatusLayout> {
        public HintLayoutFinder() {
            super(0);
        }

        @Override
        @Nullable
        public final StatusLayout invoke() {
            return (StatusLayout) NotificationVisitorsFragment.this.findViewById(R.id.hl_status_hint);
        }
    }

    /**
     * Only creates the delegates, so no view lookup happens until a getter is first called after
     * the layout exists.
     */
    public NotificationVisitorsFragment() {
        this.hintLayoutDelegate = LazyKt.lazy(new HintLayoutFinder());
        this.refreshLayoutDelegate = LazyKt.lazy(new RefreshLayoutFinder());
        this.recyclerViewDelegate = LazyKt.lazy(new RecyclerViewFinder());
        this.page = 1;
        this.pageSize = 10;
    }

    private final StatusLayout getHintLayout() {
        return (StatusLayout) this.hintLayoutDelegate.getValue();
    }

    private final SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) this.refreshLayoutDelegate.getValue();
    }

    private final WrapRecyclerView getRecyclerView() {
        return (WrapRecyclerView) this.recyclerViewDelegate.getValue();
    }

    final class RefreshLayoutFinder extends Lambda<SmartRefreshLayout> implements Function0<SmartRefreshLayout> {
        public RefreshLayoutFinder() {
            super(0);
        }

        @Override
        @Nullable
        public final SmartRefreshLayout invoke() {
            return (SmartRefreshLayout) NotificationVisitorsFragment.this.findViewById(R.id.rl_status_refresh);
        }
    }

    final class RecyclerViewFinder extends Lambda<WrapRecyclerView> implements Function0<WrapRecyclerView> {
        public RecyclerViewFinder() {
            super(0);
        }

        @Override
        @Nullable
        public final WrapRecyclerView invoke() {
            return (WrapRecyclerView) NotificationVisitorsFragment.this.findViewById(R.id.rv_status_list);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.notification_visitors_fragment;
    }


    /**
     * Returns the hint layout as the view the status methods switch between content, empty and
     * error.
     */
    @Override
    @Nullable
    public StatusLayout getStatusLayout() {
        return getHintLayout();
    }

    /**
     * Loads the first page as a refresh. ReloadOnRetry also calls this, so a retry always starts
     * over from page 1.
     */
    @Override
    public void initData() {
        this.page = 1;
        getData(getInt(INTENT_KEY_IN_TYPE), true);
    }

    @Override
    public void initView() {
        this.notificationVisitorsAdapter = new NotificationVisitorsAdapter(new ArrayList());
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), 1, false);
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(manager);
        }
        WrapRecyclerView wrapRecyclerView = getRecyclerView();
        if (wrapRecyclerView != null) {
            NotificationVisitorsAdapter notificationVisitorsAdapter = this.notificationVisitorsAdapter;
            // The adapter was assigned just above, so this check does not throw here.
            if (notificationVisitorsAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationVisitorsAdapter");
                notificationVisitorsAdapter = null;
            }
            wrapRecyclerView.setAdapter(notificationVisitorsAdapter);
        }
        NotificationVisitorsAdapter notificationVisitorsAdapter2 = this.notificationVisitorsAdapter;
        if (notificationVisitorsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationVisitorsAdapter");
            notificationVisitorsAdapter2 = null;
        }
        // Passes the same "type" argument used for requests on to the adapter.
        notificationVisitorsAdapter2.setType(getInt(INTENT_KEY_IN_TYPE));
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            // One listener covers both gestures, which is why onRefresh and onLoadMore both live
            // in this class.
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    /**
     * Leaves page unchanged, so it requests the page number set after the last full page. For
     * example, after a refresh of 10 items, page is 2.
     */
    @Override
    public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        getData(getInt(INTENT_KEY_IN_TYPE), false);
    }

    @Override
    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        this.page = 1;
        getData(getInt(INTENT_KEY_IN_TYPE), true);
    }

    /**
     * Builds the request from type, the current page and pageSize. page is read when the request
     * is sent and only changes in onDataLoaded, and isRefresh chooses which finish call and which
     * list update run.
     */
    final void getData(int type, boolean isRefresh) {
        HttpRequest request = EasyHttp.get(this);
        NotificationAndVisitorsApi api = new NotificationAndVisitorsApi();
        api.setType(type);
        api.setPage(this.page);
        api.setPageSize(this.pageSize);
        ((GetRequest) request.api(api)).request(new HttpCallbackProxy<HttpData<NotificationAndVisitorsApi.Bean>>(this) {
            @Override
            public void onHttpFail(@Nullable Throwable throwable) {
                // A failed refresh shows the error view with a retry that reloads as a refresh; a
                // failed load-more only ends its indicator, keeping the rows already shown.
                SmartRefreshLayout refreshLayout = getRefreshLayout();
                if (isRefresh) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    NotificationVisitorsFragment.showLoadError(NotificationVisitorsFragment.this);
                } else if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(false);
                }
            }

            // A successful response goes to onDataLoaded with the same isRefresh flag.
            @Override
            public void onHttpSuccess(@Nullable HttpData<NotificationAndVisitorsApi.Bean> data) {
                NotificationVisitorsFragment.onDataLoaded(NotificationVisitorsFragment.this, data, isRefresh);
            }
        });
    }

    /**
     * An empty first page shows the empty view and finishes the refresh animation; an empty later
     * page only ends the list. A null data, bean or list does not count as empty here; it counts
     * as a short page.
     */
    private static void onDataLoaded(NotificationVisitorsFragment fragment, HttpData data, boolean isRefresh) {
        // Set to true only when the response has a list whose size is 0.
        boolean isEmpty = false;
        NotificationAndVisitorsApi.Bean bean = data != null ? (NotificationAndVisitorsApi.Bean) data.getData() : null;
        if (bean != null) {
            List<NotificationAndVisitorsApi.DataList> list = bean.getList();
            if (list != null) {
                isEmpty = list.size() == 0;
            }
        }
        if (isEmpty && isRefresh) {
            fragment.showEmpty();
            SmartRefreshLayout refreshLayout = fragment.getRefreshLayout();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            return;
        }
        // Receives the size of the returned list; it stays null when the response, bean or list is
        // missing, and then it counts as a short page.
        Integer num = null;
        // A refresh clears any status view and replaces all rows with a mutable copy of the
        // returned list, or with null when there is no list.
        if (isRefresh) {
            fragment.showComplete();
            NotificationVisitorsAdapter adapter = fragment.notificationVisitorsAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationVisitorsAdapter");
                adapter = null;
            }
            NotificationAndVisitorsApi.Bean bean2 = data != null ? (NotificationAndVisitorsApi.Bean) data.getData() : null;
            List<NotificationAndVisitorsApi.DataList> list2 = bean2 != null ? bean2.getList() : null;
            adapter.setList(list2 != null ? CollectionsKt.toMutableList(list2) : null);
            NotificationAndVisitorsApi.Bean bean3 = data != null ? (NotificationAndVisitorsApi.Bean) data.getData() : null;
            List<NotificationAndVisitorsApi.DataList> list3 = bean3 != null ? bean3.getList() : null;
            Integer size = list3 != null ? Integer.valueOf(list3.size()) : null;
            // Fewer than pageSize items (or no list) on a refresh means this is the only page.
            // Example: 7 < 10 turns load-more off.
            if (size == null || size.intValue() < fragment.pageSize) {
                SmartRefreshLayout refreshLayout = fragment.getRefreshLayout();
                if (refreshLayout != null) {
                    refreshLayout.setNoMoreData(true);
                }
            }
            // Reads the list size again so that page advances after a full first page. For
            // example, 10 items move page from 1 to 2 for the next load-more, while 7 items leave
            // it at 1.
            NotificationAndVisitorsApi.Bean bean4 = (NotificationAndVisitorsApi.Bean) data.getData();
            if (bean4 != null) {
                List<NotificationAndVisitorsApi.DataList> list4 = bean4.getList();
                if (list4 != null) {
                    num = list4.size();
                }
            }
            if (num != null && num.intValue() >= fragment.pageSize) {
                fragment.page++;
            }
            // The refresh animation ends only after the rows and the no-more-data flag are
            // updated.
            SmartRefreshLayout refreshLayout2 = fragment.getRefreshLayout();
            if (refreshLayout2 != null) {
                refreshLayout2.finishRefresh();
            }
        } else {
            // In the load-more branch the indicator is ended first, then new rows are added after
            // the rows already shown.
            SmartRefreshLayout refreshLayout3 = fragment.getRefreshLayout();
            if (refreshLayout3 != null) {
                refreshLayout3.finishLoadMore();
            }
            if (data != null) {
                NotificationAndVisitorsApi.Bean bean5 = (NotificationAndVisitorsApi.Bean) data.getData();
                if (bean5 != null) {
                    List<NotificationAndVisitorsApi.DataList> list5 = bean5.getList();
                    if (list5 != null) {
                        NotificationVisitorsAdapter adapter = fragment.notificationVisitorsAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("notificationVisitorsAdapter");
                            adapter = null;
                        }
                        // Appends this page's items to the end of the current list.
                        adapter.addData(list5);
                    }
                }
            }
            // The size is read again so that the rows are added before deciding whether to advance
            // page or stop load-more.
            if (data != null) {
                NotificationAndVisitorsApi.Bean bean6 = (NotificationAndVisitorsApi.Bean) data.getData();
                if (bean6 != null) {
                    List<NotificationAndVisitorsApi.DataList> list6 = bean6.getList();
                    if (list6 != null) {
                        num = list6.size();
                    }
                }
            }
            // A full page advances page. A short page, such as 4 < 10, or no list leaves page
            // unchanged and marks that there is no more data.
            if (num != null && num.intValue() >= fragment.pageSize) {
                fragment.page++;
            } else {
                SmartRefreshLayout refreshLayout4 = fragment.getRefreshLayout();
                if (refreshLayout4 != null) {
                    refreshLayout4.setNoMoreData(true);
                }
            }
        }
    }

    /**
     * Shows the error view with a retry callback that reloads this fragment from page 1.
     */
    private static void showLoadError(NotificationVisitorsFragment fragment) {
        fragment.showError(new ReloadOnRetry(fragment));
    }

    /**
     * Holds the factory that stores the list type before the fragment is attached.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Puts type into a new arguments Bundle under INTENT_KEY_IN_TYPE, which getInt reads for
         * each request.
         */
        @NotNull
        public final NotificationVisitorsFragment newInstance(int type) {
            NotificationVisitorsFragment fragment = new NotificationVisitorsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(NotificationVisitorsFragment.INTENT_KEY_IN_TYPE, type);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * The status methods below each forward to the matching StatusAction.DefaultImpls method,
     * passing this fragment.
     */
    @Override
    public void showComplete() {
        StatusAction.DefaultImpls.showComplete(this);
    }

    @Override
    public void showEmpty() {
        StatusAction.DefaultImpls.showEmpty(this);
    }

    @Override
    public void showError(@Nullable StatusLayout.RetryCallback listener) {
        StatusAction.DefaultImpls.showError(this, listener);
    }

    @Override
    public void showLayout(@DrawableRes int drawableId, @StringRes int stringId, @Nullable StatusLayout.RetryCallback listener) {
        StatusAction.DefaultImpls.showLayout(this, drawableId, stringId, listener);
    }

    @Override
    public void showLayout(@Nullable Drawable drawable, @Nullable CharSequence hint, @Nullable StatusLayout.RetryCallback listener) {
        StatusAction.DefaultImpls.showLayout(this, drawable, hint, listener);
    }

    @Override
    public void showLoading(@RawRes int hintId) {
        StatusAction.DefaultImpls.showLoading(this, hintId);
    }
}

/*
 * Shows a paged list of friend or follow entries of the type passed in its arguments, with
 * pull-to-refresh, load-more and a status view for empty and error states. initData, onRefresh and
 * the retry action reset page to 1 and call getData(1), which replaces the list. onLoadMore calls
 * getData(2), which appends the page that the last full response advanced page to. Tapping an
 * item's ll_info area opens a confirm dialog whose FollowConfirmListener calls setFollow with that
 * row's uid, and a successful request reloads the first page. The page counter and the adapter are
 * the state these callbacks share.
 */
package com.evvodor.lb.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.app.TitleBarFragment;
import com.evvodor.lb.http.api.FollowOrUnfollowApi;
import com.evvodor.lb.http.api.FriendsAndFollowApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.ui.dialog.ConfirmDialog;
import com.evvodor.lb.widget.StatusLayout;

import action.StatusAction;

import app.adapter.FriendsFollowAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FriendsFollowFragment extends TitleBarFragment<AppActivity> implements OnRefreshLoadMoreListener, StatusAction {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Argument key under which newInstance stores the list type; getData reads the same key
     * through the literal "type", so the two must stay equal.
     */
    @NotNull
    private static final String INTENT_KEY_IN_TYPE = "type";
    /**
     * Each view lookup is deferred until first access, after the layout exists, and the getters'
     * results are null-checked at every use.
     */
    @NotNull
    private final Lazy refreshLayout$delegate;
    @Nullable
    private final SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout)this.refreshLayout$delegate.getValue();
    }

    @NotNull
    private final Lazy recyclerView$delegate;
    @Nullable
    private final RecyclerView getRecyclerView() {
        return (RecyclerView)this.recyclerView$delegate.getValue();
    }

    @NotNull
    private final Lazy hintLayout$delegate;
    @Nullable
    private final StatusLayout getHintLayout() {
        return (StatusLayout)this.hintLayout$delegate.getValue();
    }

    /**
     * Created in initView and read without null checks by getData's callback, the click listener
     * and FollowConfirmListener, so all of these assume initView has already run.
     */
    FriendsFollowAdapter friendsFollowAdapter;

    /**
     * page is the next page to request: 1 after a reset, then one higher after each response that
     * holds a full pageSize of rows.
     */
    private int page;
    private int pageSize;

    public FriendsFollowFragment() {
        this.hintLayout$delegate = LazyKt.lazy(() -> (StatusLayout)FriendsFollowFragment.this.findViewById(R.id.hl_status_hint));
        this.refreshLayout$delegate = LazyKt.lazy(() -> (SmartRefreshLayout)FriendsFollowFragment.this.findViewById(R.id.rl_status_refresh));
        this.recyclerView$delegate = LazyKt.lazy(() -> (RecyclerView)FriendsFollowFragment.this.findViewById(R.id.rv_status_list));
        this.page = 1;
        this.pageSize = 10;
    }

    @Override
    public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
        // Page is not reset here, because it already points past the last full page; for example,
        // after a first page of 10 rows it is 2.
        this.getData(2);
    }

    @Override
    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
        this.page = 1;
        this.getData(1);
    }

    /**
     * Sends FollowOrUnfollowApi carrying only uid, and the same request goes out whether the
     * dialog asked to follow or to unfollow.
     */
    final void setFollow(int uid, int position) {
        FollowOrUnfollowApi api = new FollowOrUnfollowApi();
        api.setUid(uid);
        ((PostRequest)EasyHttp.post(this).api(api)).request(new HttpCallbackProxy<HttpData<FollowOrUnfollowApi.Bean>>(this) {
            @Override
            public void onHttpSuccess(@Nullable HttpData<FollowOrUnfollowApi.Bean> result) {
                // On success the list is reloaded from page 1, so the changed follow state is
                // shown as the server returns it rather than being patched in the adapter.
                FriendsFollowFragment.this.page = 1;
                FriendsFollowFragment.this.getData(1);
            }

            @Override
            public void onHttpFail(@Nullable Throwable throwable) {
                // With no throwable the toast is given a null message.
                FriendsFollowFragment.this.toast(throwable != null ? throwable.getMessage() : null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.time_lines_fragment;
    }

    @Override
    public void initView() {
        // The adapter starts with an empty list, and the first getData(1) fills it.
        this.friendsFollowAdapter = new FriendsFollowAdapter(new ArrayList<>());
        RecyclerView rv = this.getRecyclerView();
        if (rv != null) {
            rv.setAdapter(this.friendsFollowAdapter);
        }

        RecyclerView recyclerView = this.getRecyclerView();
        if (recyclerView != null) {
            // Orientation 1 is vertical, and the layout is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getAttachActivity(), 1, false));
        }

        SmartRefreshLayout refreshLayout = this.getRefreshLayout();
        if (refreshLayout != null) {
            // A single listener handles both pull-to-refresh and load-more.
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }

        BaseQuickAdapter adapter = this.friendsFollowAdapter;
        // Only ll_info is registered for child clicks, and the listener still checks the view id
        // before it opens the dialog.
        adapter.addChildClickViewIds(new int[]{R.id.ll_info});
        adapter = this.friendsFollowAdapter;
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                BaseQuickAdapter followAdapter = FriendsFollowFragment.this.friendsFollowAdapter;
                // The row is read before the id check; isLike 1 selects the unfollow question and
                // any other value selects the follow question.
                int isLike = ((FriendsAndFollowApi.Bean)followAdapter.getItem(position)).getIsLike();
                if (view.getId() == R.id.ll_info) {
                    Context context = FriendsFollowFragment.this.requireContext();
                    new ConfirmDialog.Builder(context)
                            .setTitle("操作提示")
                            .setMessage(isLike == 1 ? "是否取消关注该用户?" : "是否关注该用户?")
                            .setConfirm(FriendsFollowFragment.this.getString(R.string.common_confirm))
                            .setCancel(FriendsFollowFragment.this.getString(R.string.common_cancel))
                            .setListener(new FollowConfirmListener(FriendsFollowFragment.this, position))
                            .show();
                }

            }
        });
    }

    @Override
    public void initData() {
        this.page = 1;
        this.getData(1);
    }

    @Override
    @Nullable
    public StatusLayout getStatusLayout() {
        // The StatusAction methods show their empty, error and loading states in the
        // hl_status_hint layout returned here.
        return this.getHintLayout();
    }

    // type 1 replaces the list with the first page, any other type appends the next page
    final void getData(int type) {
        FriendsAndFollowApi api = new FriendsAndFollowApi();
        // The list type comes from the fragment arguments that newInstance writes.
        api.setType(this.getInt("type"));
        api.setPage(this.page);
        api.setPageSize(this.pageSize);
        ((GetRequest)EasyHttp.get(this).api(api)).request(new HttpCallbackProxy<HttpData<List<FriendsAndFollowApi.Bean>>>(this) {
            @Override
            public void onHttpSuccess(@Nullable HttpData<List<FriendsAndFollowApi.Bean>> data) {
                // empty becomes 1 only for a non-null list of size zero. Null data or a null list
                // leaves it at 0, so a first page in that case goes to the showComplete branch and
                // the adapter gets setList(null).
                byte empty = 0;
                List<FriendsAndFollowApi.Bean> list;
                if (data != null) {
                    list = data.getData();
                    if (list != null && list.size() == 0) {
                        empty = 1;
                    }
                }

                // An empty first page shows the empty view; an empty later page only ends the list
                // (the load-more branch below finishes it and marks no more data).
                if (empty != 0 && type == 1) {
                    FriendsFollowFragment.this.showEmpty();
                    SmartRefreshLayout layout = FriendsFollowFragment.this.getRefreshLayout();
                    if (layout != null) {
                        layout.finishRefresh();
                    }
                } else if (type == 1) {
                    FriendsFollowFragment.this.showComplete();
                    BaseQuickAdapter adapter = FriendsFollowFragment.this.friendsFollowAdapter;
                    list = data != null ? data.getData() : null;
                    // The adapter receives a new mutable copy of the response rows.
                    adapter.setList(list != null ? CollectionsKt.toMutableList(list) : null);
                    list = data != null ? data.getData() : null;
                    Integer size = list != null ? list.size() : null;
                    // A short first page (or no list) means there are no more pages, e.g. 7 rows
                    // with pageSize 10. In that case page is not advanced.
                    if (size == null || size < FriendsFollowFragment.this.pageSize) {
                        SmartRefreshLayout layout = FriendsFollowFragment.this.getRefreshLayout();
                        if (layout != null) {
                            layout.setNoMoreData(true);
                        }
                    }

                    list = data.getData();
                    size = list != null ? list.size() : null;
                    // A full first page of 10 rows moves page from 1 to 2, which is the page the
                    // next onLoadMore requests.
                    if (size != null && size >= FriendsFollowFragment.this.pageSize) {
                        FriendsFollowFragment.this.page = FriendsFollowFragment.this.page + 1;
                    }

                    SmartRefreshLayout layout = FriendsFollowFragment.this.getRefreshLayout();
                    if (layout != null) {
                        layout.finishRefresh();
                    }
                } else {
                    // finishLoadMore runs before the rows are appended and before no-more-data is
                    // set.
                    SmartRefreshLayout layout = FriendsFollowFragment.this.getRefreshLayout();
                    if (layout != null) {
                        layout.finishLoadMore();
                    }

                    if (data != null && (list = data.getData()) != null) {
                        BaseQuickAdapter adapter = FriendsFollowFragment.this.friendsFollowAdapter;
                        adapter.addData(list);
                    }

                    Integer size = null;
                    if (data != null) {
                        list = data.getData();
                        if (list != null) {
                            size = list.size();
                        }
                    }

                    // Past page 1, a full page advances page, and a short page (or no list) marks
                    // the end of the data.
                    if (size != null && size >= FriendsFollowFragment.this.pageSize) {
                        // For example, page 2 returning 10 rows makes page 3, while page 2
                        // returning 4 rows appends them, leaves page at 2 and sets no more data.
                        FriendsFollowFragment.this.page = FriendsFollowFragment.this.page + 1;
                    } else {
                        SmartRefreshLayout refreshLayout = FriendsFollowFragment.this.getRefreshLayout();
                        if (refreshLayout != null) {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }

            }

            @Override
            public void onHttpFail(@Nullable Throwable throwable) {
                // On failure the indicator ends and the error view is shown with a retry action
                // that reloads from the first page.
                SmartRefreshLayout layout = FriendsFollowFragment.this.getRefreshLayout();
                if (layout != null) {
                    // closeHeaderOrFooter ends whichever of refresh or load-more was running,
                    // because this callback serves both types.
                    layout.closeHeaderOrFooter();
                }
                FriendsFollowFragment.this.showError(new RetryListener(FriendsFollowFragment.this));
            }

        });
    }

    /**
     * Each StatusAction method here forwards to the interface's DefaultImpls body and passes this
     * fragment.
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
    public void showLoading(@RawRes int id) {
        StatusAction.DefaultImpls.showLoading(this, id);
    }

    /**
     * newInstance stores type in the arguments under INTENT_KEY_IN_TYPE so that getData can read
     * it on each load.
     */
    public static final class Companion {
        @NotNull
        public final FriendsFollowFragment newInstance(int type) {
            FriendsFollowFragment datingFragment = new FriendsFollowFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(INTENT_KEY_IN_TYPE, type);
            datingFragment.setArguments(bundle);
            return datingFragment;
        }

        public Companion() {
        }

        /**
         * This marker constructor only delegates, and the static Companion field calls it with
         * null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Shows one user's TimeLifeApi items as a paged, pull-to-refresh list with a report action on each
 * row. initView builds the adapter and makes this fragment the refresh layout's listener;
 * initData, pull-to-refresh and RetryListener reset page to 1 and call getData(1), and load-more
 * calls getData(2). The page field is the state these paths share: getData sends it and advances
 * it only after a full page. A failed request shows the error state with a RetryListener, and a
 * row's report icon opens a one-entry MenuDialog handled by ReportSelectListener.
 */
package com.evvodor.lb.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.app.TitleBarFragment;
import com.evvodor.lb.http.api.TimeLifeApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.widget.StatusLayout;

import action.StatusAction;

import adapter.TimeLifeAdapter;

import dialog.MenuDialog;

import androidx.annotation.StringRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;

public final class TimeLifeFragment extends TitleBarFragment<AppActivity> implements OnRefreshLoadMoreListener, StatusAction {
   @NotNull
   public static final Companion Companion = new Companion();
   @NotNull
   private static final String INTENT_KEY_IN_UID = "uid";
   /**
    * Each view is looked up by id on first access and then cached, so it must not be read before
    * the layout exists; every caller checks the result for null.
    */
   @NotNull
   private final Lazy hintLayout$delegate;
   @NotNull
   private final Lazy refreshLayout$delegate;
   @NotNull
   private final Lazy recyclerView$delegate;
   /**
    * Package-private; ReportSelectListener reports the listed user ("uid" argument), not a row.
    */
   TimeLifeAdapter timeLifeAdapter;
   /**
    * The 1-based number of the next page to request, with pageSize fixed at 10 by the constructor;
    * a page shorter than pageSize is taken as the last one.
    */
   private int page;
   private int pageSize;

   public TimeLifeFragment() {
      this.hintLayout$delegate = LazyKt.lazy(() -> (StatusLayout) TimeLifeFragment.this.findViewById(R.id.hl_status_hint));
      this.refreshLayout$delegate = LazyKt.lazy(() -> (SmartRefreshLayout) TimeLifeFragment.this.findViewById(R.id.rl_status_refresh));
      this.recyclerView$delegate = LazyKt.lazy(() -> (RecyclerView) TimeLifeFragment.this.findViewById(R.id.rv_status_list));
      this.page = 1;
      this.pageSize = 10;
   }

   private final StatusLayout getHintLayout() {
      return (StatusLayout)this.hintLayout$delegate.getValue();
   }

   private final RecyclerView getRecyclerView() {
      return (RecyclerView)this.recyclerView$delegate.getValue();
   }

   private final SmartRefreshLayout getRefreshLayout() {
      return (SmartRefreshLayout)this.refreshLayout$delegate.getValue();
   }

   // type 1 replaces the list with the loaded page, any other type appends it
   final void getData(final int type) {
      // The uid comes from the arguments set by Companion.newInstance; page and pageSize are
      // copied into the request here, so a later change to page does not affect a request already
      // sent.
      TimeLifeApi api = new TimeLifeApi();
      api.setId(this.getInt(INTENT_KEY_IN_UID));
      api.setPage(this.page);
      api.setPageSize(this.pageSize);
      EasyHttp.get(this).api(api).request(new HttpCallbackProxy<HttpData<List<TimeLifeApi.Bean>>>(this) {
         @Override
         public void onHttpFail(@Nullable Throwable throwable) {
            // closeHeaderOrFooter ends whichever of the refresh or load-more animations is
            // running, since a failure can come from either type; page is left as it was.
            SmartRefreshLayout refreshLayout = getRefreshLayout();
            if (refreshLayout != null) {
               refreshLayout.closeHeaderOrFooter();
            }
            TimeLifeFragment.this.showError(new RetryListener(TimeLifeFragment.this));
         }

         @Override
         public void onHttpSuccess(@Nullable HttpData<List<TimeLifeApi.Bean>> result) {
            // An empty first page shows the empty state and leaves the adapter as it is. An empty
            // later page goes on below, which ends load-more and keeps the loaded list shown.
            List<TimeLifeApi.Bean> data = result != null ? result.getData() : null;
            if (type == 1 && data != null && data.size() == 0) {
               TimeLifeFragment.this.showEmpty();
               return;
            }

            if (type == 1) {
               // A null body with type 1 also lands here: the adapter gets null, size counts as 0
               // and no-more-data is set; otherwise the adapter gets a new mutable copy of the
               // page.
               timeLifeAdapter.q1(data != null ? CollectionsKt.toMutableList(data) : null);
               int size = data != null ? data.size() : 0;
               // Example with pageSize 10: 10 items move page from 1 to 2 and load-more stays
               // available; 7 items set no-more-data and page stays 1.
               if (size < pageSize) {
                  SmartRefreshLayout refreshLayout = getRefreshLayout();
                  if (refreshLayout != null) {
                     refreshLayout.setNoMoreData(true);
                  }
               }

               if (size >= pageSize) {
                  page = page + 1;
               }

               SmartRefreshLayout refreshLayout = getRefreshLayout();
               if (refreshLayout != null) {
                  refreshLayout.finishRefresh();
               }
            } else {
               // On the load-more path the footer is finished first, then a non-null page is
               // passed to the adapter; a null page adds nothing and counts as size 0.
               SmartRefreshLayout layout = getRefreshLayout();
               if (layout != null) {
                  layout.finishLoadMore();
               }

               if (data != null) {
                  timeLifeAdapter.r(data);
               }

               int size = data != null ? data.size() : 0;
               // Example: page 2 is requested and 4 items return, so page stays 2 and no-more-data
               // is set; a full 10 would move page to 3.
               if (size >= pageSize) {
                  page = page + 1;
               } else {
                  SmartRefreshLayout refreshLayout = getRefreshLayout();
                  if (refreshLayout != null) {
                     refreshLayout.setNoMoreData(true);
                  }
               }
            }
         }
      });
   }

   @Override
   @Nullable
   public StatusLayout getStatusLayout() {
      return this.getHintLayout();
   }

   @Override
   public int getLayoutId() {
      return R.layout.time_lines_fragment;
   }

   @Override
   public void initData() {
      this.page = 1;
      this.getData(1);
   }

   @Override
   public void initView() {
      // getData uses the adapter without a null check, so this must run before any load; the
      // adapter starts from an empty list.
      this.timeLifeAdapter = new TimeLifeAdapter(new ArrayList<>());
      RecyclerView recyclerView = this.getRecyclerView();
      if (recyclerView != null) {
         recyclerView.setLayoutManager(new LinearLayoutManager(this.getAttachActivity(), 1, false));
      }

      recyclerView = this.getRecyclerView();
      if (recyclerView != null) {
         recyclerView.setAdapter(this.timeLifeAdapter);
      }

      SmartRefreshLayout refreshLayout = this.getRefreshLayout();
      if (refreshLayout != null) {
         refreshLayout.setOnRefreshLoadMoreListener(this);
      }

      this.timeLifeAdapter.m(R.id.img_report);
      // The handler ignores position and the adapter argument; the menu holds one fixed entry, and
      // ReportSelectListener opens the report for the fragment's uid.
      this.timeLifeAdapter.s1((adapter, view, position) -> {
         ArrayList<String> list = new ArrayList<>();
         list.add("\u4e3e\u62a5");
         Context context = TimeLifeFragment.this.requireContext();
         new MenuDialog.Builder(context).setList(list).setListener(new ReportSelectListener(TimeLifeFragment.this)).show();
      });
   }

   @Override
   public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
      // page is not reset here, so this asks for the page that the last full load advanced to.
      this.getData(2);
   }

   @Override
   public void onRefresh(@NotNull RefreshLayout refreshLayout) {
      // page is reset before getData(1) so a refresh requests page 1 and its result replaces the
      // list.
      this.page = 1;
      this.getData(1);
   }

   @Override
   public void showComplete() {
      // Each StatusAction method forwards to the interface's DefaultImpls, the Kotlin default
      // body, passing this fragment.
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

   @Override
   public void showLayout(@DrawableRes int drawableId, @StringRes int stringId, @Nullable StatusLayout.RetryCallback callback) {
      StatusAction.DefaultImpls.showLayout(this, drawableId, stringId, callback);
   }

   @Override
   public void showLayout(@Nullable Drawable drawable, @Nullable CharSequence hint, @Nullable StatusLayout.RetryCallback callback) {
      StatusAction.DefaultImpls.showLayout(this, drawable, hint, callback);
   }

   @Override
   public void showLoading(@RawRes int id) {
      StatusAction.DefaultImpls.showLoading(this, id);
   }

   /**
    * A retry reloads from page 1 with type 1, which replaces the list.
    */
   private static final class RetryListener implements StatusLayout.RetryCallback {
      @NotNull
      private final TimeLifeFragment fragment;

      public RetryListener(@NotNull TimeLifeFragment fragment) {
         this.fragment = fragment;
      }

      @Override
      public void onRetry(@NotNull StatusLayout layout) {
         // A failed load-more can leave page at a later number, so it is reset here before the
         // full reload.
         this.fragment.page = 1;
         this.fragment.getData(1);
      }
   }

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final TimeLifeFragment newInstance(int uid) {
         TimeLifeFragment fragment = new TimeLifeFragment();
         Bundle bundle = new Bundle();
         // The key must match INTENT_KEY_IN_UID, which getData and ReportSelectListener read back;
         // renaming one key without the others breaks the uid lookup.
         bundle.putInt("uid", uid);
         fragment.setArguments(bundle);
         return fragment;
      }
   }
}

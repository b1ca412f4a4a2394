/*
 * Shows one user's TimeLinesApi items as a paged, pull-to-refresh list. initView builds the
 * adapter and makes this fragment the refresh layout's listener; initData, pull-to-refresh and
 * RetryListener reset page to 1 and call getData(1), which replaces the list, while load-more
 * calls getData(2), which appends. The page field is shared by these paths: it is sent with each
 * request and advanced only after a full page of pageSize items. A failed request closes the
 * header or footer and shows the error state with a RetryListener.
 */
package com.evvodor.lb.ui.fragment;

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
import com.evvodor.lb.http.api.TimeLinesApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.widget.StatusLayout;

import action.StatusAction;

import app.adapter.TimeLinesAdapter;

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

public final class TimeLinesFragment extends TitleBarFragment<AppActivity> implements OnRefreshLoadMoreListener, StatusAction {
   @NotNull
   public static final Companion Companion = new Companion();
   @NotNull
   private static final String INTENT_KEY_IN_UID = "uid";
   /**
    * Each view is found by id on first access and cached by the Lazy, so it must not be read
    * before the layout is inflated; callers check for null.
    */
   @NotNull
   private final Lazy hintLayout$delegate;
   @NotNull
   private final Lazy refreshLayout$delegate;
   @NotNull
   private final Lazy recyclerView$delegate;
   private TimeLinesAdapter adapter;
   /**
    * The 1-based next page to request; with pageSize fixed at 10, only a response of 10 or more
    * items moves it on.
    */
   private int page;
   private int pageSize;

   public TimeLinesFragment() {
      this.hintLayout$delegate = LazyKt.lazy(() -> (StatusLayout) TimeLinesFragment.this.findViewById(R.id.hl_status_hint));
      this.refreshLayout$delegate = LazyKt.lazy(() -> (SmartRefreshLayout) TimeLinesFragment.this.findViewById(R.id.rl_status_refresh));
      this.recyclerView$delegate = LazyKt.lazy(() -> (RecyclerView) TimeLinesFragment.this.findViewById(R.id.rv_status_list));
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
      TimeLinesApi api = new TimeLinesApi();
      // The uid is read from the arguments written by Companion.newInstance; page and pageSize are
      // copied now, so the request keeps the values of this moment.
      api.setUid(this.getInt(INTENT_KEY_IN_UID));
      api.setPage(this.page);
      api.setPageSize(this.pageSize);
      EasyHttp.get(this).api(api).request(new HttpCallbackProxy<HttpData<List<TimeLinesApi.Bean>>>(this) {
         @Override
         public void onHttpFail(@Nullable Throwable throwable) {
            // A failure can end either a refresh or a load-more, so closeHeaderOrFooter stops
            // whichever is running; page stays unchanged until a reset.
            SmartRefreshLayout refreshLayout = getRefreshLayout();
            if (refreshLayout != null) {
               refreshLayout.closeHeaderOrFooter();
            }
            TimeLinesFragment.this.showError(new RetryListener(TimeLinesFragment.this));
         }

         @Override
         public void onHttpSuccess(@Nullable HttpData<List<TimeLinesApi.Bean>> result) {
            // An empty first page shows the empty state and leaves the adapter unchanged. An empty
            // later page goes on below, which ends load-more and keeps the loaded list shown.
            List<TimeLinesApi.Bean> data = result != null ? result.getData() : null;
            if (type == 1 && data != null && data.size() == 0) {
               TimeLinesFragment.this.showEmpty();
               return;
            }

            if (type == 1) {
               // A null body with type 1 reaches this line too: setList gets null, size is 0 and
               // no-more-data is set; a non-null page is passed as a new mutable copy.
               adapter.setList(data != null ? CollectionsKt.toMutableList(data) : null);
               int size = data != null ? data.size() : 0;
               // Example with pageSize 10: a first page of 10 moves page from 1 to 2 and keeps
               // load-more open; a first page of 3 sets no-more-data and page stays 1.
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
               // The footer is finished before the items are added; a null page adds nothing and
               // is counted as size 0.
               SmartRefreshLayout layout = getRefreshLayout();
               if (layout != null) {
                  layout.finishLoadMore();
               }

               if (data != null) {
                  adapter.addData(data);
               }

               int size = data != null ? data.size() : 0;
               // Example: page 3 is requested and 10 items return, so page becomes 4; 6 items
               // would leave page at 3 and set no-more-data.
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
      // getData calls the adapter without a null check, so this must run before any load; the
      // adapter starts with an empty list.
      this.adapter = new TimeLinesAdapter(new ArrayList<>());
      RecyclerView recyclerView = this.getRecyclerView();
      if (recyclerView != null) {
         recyclerView.setAdapter(this.adapter);
      }

      recyclerView = this.getRecyclerView();
      if (recyclerView != null) {
         // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
         recyclerView.setLayoutManager(new LinearLayoutManager(this.getAttachActivity(), 1, false));
      }

      SmartRefreshLayout refreshLayout = this.getRefreshLayout();
      if (refreshLayout != null) {
         refreshLayout.setOnRefreshLoadMoreListener(this);
      }

   }

   @Override
   public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
      // page is not reset, so this requests the page that the last full load advanced to.
      this.getData(2);
   }

   @Override
   public void onRefresh(@NotNull RefreshLayout refreshLayout) {
      // The reset makes the refresh ask for page 1, and type 1 replaces whatever was listed.
      this.page = 1;
      this.getData(1);
   }

   @Override
   public void showComplete() {
      // Each StatusAction method here forwards to the interface's DefaultImpls, the Kotlin default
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

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final TimeLinesFragment newInstance(int uid) {
         var fragment = new TimeLinesFragment();
         Bundle bundle = new Bundle();
         // The key must equal INTENT_KEY_IN_UID, which getData reads back when building each
         // request.
         bundle.putInt("uid", uid);
         fragment.setArguments(bundle);
         return fragment;
      }
   }

   /**
    * A retry reloads from page 1 with type 1, which replaces the list.
    */
   private static final class RetryListener implements StatusLayout.RetryCallback {
      @NotNull
      private final TimeLinesFragment fragment;

      public RetryListener(@NotNull TimeLinesFragment fragment) {
         this.fragment = fragment;
      }

      @Override
      public void onRetry(@NotNull StatusLayout layout) {
         // A failed load-more may have left page above 1, so it is reset before reloading the
         // whole list.
         this.fragment.page = 1;
         this.fragment.getData(1);
      }
   }


}

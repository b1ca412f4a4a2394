/*
 * Shows a paged, pull-to-refresh list of same-city entries fetched through EasyHttp. Two overlay
 * panels can cover the list: one when the server reports no location, one when the current user's
 * VIP value is 0. Refresh, resume and error retry reset the shared page counter to 1 and call
 * getData(1). The location event calls getData(1) without resetting the counter, and load-more
 * calls getData(2) with whatever page the last full response left. The success callback picks an
 * overlay, the empty state, a list replacement or an append, and advances page only after a full
 * page. Loading, empty and error states go through the StatusHandler defaults.
 */
package com.evvodor.lb.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.app.TitleBarFragment;
import com.evvodor.lb.http.api.SameCityApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.http.model.UserModel;
import com.evvodor.lb.ui.activity.RechargeVIPActivity;
import com.evvodor.lb.ui.dialog.UserGetLocationPop;
import com.evvodor.lb.widget.StatusLayout;

import app.adapter.HomeSameCityAdapter;

import androidx.annotation.StringRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.XPopup;

import status.StatusHandler;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class SameCityFragment extends TitleBarFragment<AppActivity> implements
    OnRefreshLoadMoreListener, StatusHandler {
  /**
   * Shared factory instance, so callers build the fragment with
   * SameCityFragment.Companion.newInstance().
   */
  public static final Factory Companion = new Factory();

  /**
   * Each Lazy delegate runs findViewById once, on its first getValue, and keeps that result with
   * null included, so the getters below must not first be called before the fragment's view
   * exists.
   */
  private final Lazy clNoLocation$delegate;

  private final Lazy clNoVip$delegate;

  private final Lazy hintLayout$delegate;

  private final Lazy imgOpenLocation$delegate;
  /**
   * Created in initView with an empty list; getData later replaces its list on refresh or appends
   * to it on load-more.
   */
  private HomeSameCityAdapter homeSameCityAdapter;

  private final Lazy recyclerView$delegate;

  private final Lazy refreshLayout$delegate;
  private final Lazy tvGoOpenVip$delegate;
  /**
   * Page number sent with the next request. It is package-private so the retry listeners can reset
   * it to 1, and it only grows by one after a response that returned at least pageSize items.
   */
  int page = 1;

  /**
   * Threshold for a full page: a response with fewer items, such as 7 of 10, marks no more data,
   * while 10 or more moves page forward.
   */
  private int pageSize = 10;

  private final StatusLayout getHintLayout() {
    return (StatusLayout) this.hintLayout$delegate.getValue();
  }

  private final SmartRefreshLayout getRefreshLayout() {
    return (SmartRefreshLayout) this.refreshLayout$delegate.getValue();
  }

  private final RecyclerView getRecyclerView() {
    return (RecyclerView) this.recyclerView$delegate.getValue();
  }

  private final ConstraintLayout getClNoLocation() {
    return (ConstraintLayout) this.clNoLocation$delegate.getValue();
  }

  private final ConstraintLayout getClNoVip() {
    return (ConstraintLayout) this.clNoVip$delegate.getValue();
  }

  private final TextView getTvGoOpenVip() {
    return (TextView) this.tvGoOpenVip$delegate.getValue();
  }

  private final ImageView getImgOpenLocation() {
    return (ImageView) this.imgOpenLocation$delegate.getValue();
  }

  @Override
  public int getLayoutId() {
    return R.layout.recommend_fragment;
  }

  /**
   * The StatusHandler methods here all forward to the interface's shared default implementations,
   * passing this fragment as the handler.
   */
  @Override
  public void showLayout(Drawable drawable, CharSequence message,
      StatusLayout.OnRetryListener listener) {
    StatusHandler.DefaultImpls.showLayout(this, drawable, message, listener);
  }

  @Override
  public void showLayout(@DrawableRes int iconRes, @StringRes int hintRes,
      StatusLayout.OnRetryListener listener) {
    StatusHandler.DefaultImpls.showLayout(this, iconRes, hintRes, listener);
  }

  @Override
  public void showLoading(@RawRes int id) {
    StatusHandler.DefaultImpls.showLoading(this, id);
  }

  @Override
  public void showComplete() {
    StatusHandler.DefaultImpls.showComplete(this);
  }

  @Override
  public void showEmpty() {
    StatusHandler.DefaultImpls.showEmpty(this);
  }

  @Override
  public void showError(StatusLayout.OnRetryListener listener) {
    StatusHandler.DefaultImpls.showError(this, listener);
  }

  /**
   * Supplies the hl_status_hint view as this handler's StatusLayout.
   */
  @Override
  public StatusLayout getStatusLayout() {
    return getHintLayout();
  }

  @Override
  public void initView() {
    // The adapter must exist before it is attached to the list below; each view is null-checked
    // because a lazy lookup can yield null.
    this.homeSameCityAdapter = new HomeSameCityAdapter(new ArrayList<>());
    RecyclerView recyclerView = this.getRecyclerView();
    if (recyclerView != null) {
      // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
      recyclerView.setLayoutManager(new LinearLayoutManager(this.getAttachActivity(), 1, false));
    }

    SmartRefreshLayout refreshLayout = this.getRefreshLayout();
    if (refreshLayout != null) {
      // This fragment receives both the pull-down refresh and the load-more callbacks.
      refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    RecyclerView listView = this.getRecyclerView();
    if (listView != null) {
      listView.setAdapter(this.homeSameCityAdapter);
    }

    // Registers clicks for the location image and the VIP text, and both are handled in onClick
    // below.
    this.setOnClickListener(this.getImgOpenLocation(),
        this.getTvGoOpenVip());
  }

  @Override
  public void initData() {
    SameCityFragment fragment = this;
    // The observer is bound to this fragment as lifecycle owner, and each posted value is cast to
    // Boolean before it is handed to onLocationResult.
    LiveEventBus.get("SP_KEY_GET_LOCATION")
        .observe(this, located -> onLocationResult(fragment, (Boolean) located));
  }

  // Once the location is available, hide the hint and reload the first page.
  private static void onLocationResult(SameCityFragment fragment, Boolean located) {
    if (located) {
      ViewGroup clNoLocation = fragment.getClNoLocation();
      if (clNoLocation != null) {
        // 8 is View.GONE.
        clNoLocation.setVisibility(8);
      }

      // Unlike onRefresh, page is left as it is, so this request asks for the counter's current
      // value.
      fragment.getData(1);
    }

  }

  // type 1 replaces the list (refresh), any other value appends the next page.
  final void getData(int type) {
    GetRequest request = EasyHttp.get(this);
    SameCityApi api = new SameCityApi();
    // page and pageSize are copied into the API object now, when the request is built.
    api.setPage(this.page);
    api.setPageSize(this.pageSize);
    request.api(api).request(new HttpCallbackProxy<HttpData<SameCityApi.Bean>>(this) {

      @Override
      public void onHttpFail(Throwable throwable) {
        SmartRefreshLayout refreshLayout = SameCityFragment.this.getRefreshLayout();
        if (refreshLayout != null) {
          // Ends whichever of refresh or load-more is running before the error state is shown; its
          // retry starts again from page 1.
          refreshLayout.closeHeaderOrFooter();
        }
        SameCityFragment.this.showError(new ShowErrorRetryFromFail(SameCityFragment.this));
      }

      @Override
      public void onHttpSuccess(HttpData<SameCityApi.Bean> result) {
        // A null response or an outer code other than 1 falls to the else branch and is handled
        // like a failed call.
        if (result != null && result.getCode() == 1) {
          // Code 101 means the location is missing
          SameCityApi.Bean bean = result.getData();
          // A null inner bean counts as having a location.
          boolean noLocation = bean != null && bean.getCode() == 101;

          // group ends up as the overlay to show, either location or VIP; every other outcome
          // returns before the shared setVisibility call at the end.
          ViewGroup group;
          if (noLocation) {
            group = SameCityFragment.this.getClNoLocation();
            if (group == null) {
              return;
            }
          } else {
            // Any VIP value other than 0 gets the list, and both overlays are hidden first so an
            // earlier hint does not stay over it.
            if (UserModel.getInstance().getVip() != 0) {
              ViewGroup clNoLocation = SameCityFragment.this.getClNoLocation();
              if (clNoLocation != null) {
                clNoLocation.setVisibility(8);
              }

              ViewGroup clNoVip = SameCityFragment.this.getClNoVip();
              if (clNoVip != null) {
                clNoVip.setVisibility(8);
              }

              // Only a present list with zero items counts as empty. A null list does not; it
              // counts as a short page.
              boolean empty = false;
              SameCityApi.Bean listBean = result.getData();
              if (listBean != null) {
                List<SameCityApi.DataBean> list = listBean.getList();
                if (list != null && list.size() == 0) {
                  empty = true;
                }
              }

              // An empty later page only ends the list (the load-more path below).
              if (empty && type == 1) {
                SameCityFragment.this.showEmpty();
                SmartRefreshLayout emptyLayout = SameCityFragment.this.getRefreshLayout();
                if (emptyLayout != null) {
                  emptyLayout.finishRefresh();
                }
                return;
              }

              Integer count = null;
              // Refresh path: replace the adapter list with a mutable copy of the response list,
              // or null, then decide on no-more-data and the next page.
              if (type == 1) {
                SameCityFragment.this.showComplete();
                SameCityApi.Bean refreshBean = result.getData();
                List<SameCityApi.DataBean> refreshList;
                List newList;
                if (refreshBean != null && (refreshList = refreshBean.getList()) != null) {
                  newList = CollectionsKt.toMutableList(refreshList);
                } else {
                  newList = null;
                }
                SameCityFragment.this.homeSameCityAdapter.setList(newList);

                SameCityApi.Bean sizeBean = result.getData();
                List<SameCityApi.DataBean> sizeList;
                Integer size;
                if (sizeBean != null && (sizeList = sizeBean.getList()) != null) {
                  size = sizeList.size();
                } else {
                  size = null;
                }

                // With pageSize 10, a page of 7 items sets no more data and page stays 1. A page
                // of 10 leaves load-more open, and the check below moves page to 2. A null list
                // also sets no more data.
                if (size == null || size.intValue() < SameCityFragment.this.pageSize) {
                  SmartRefreshLayout refreshLayout = SameCityFragment.this.getRefreshLayout();
                  if (refreshLayout != null) {
                    refreshLayout.setNoMoreData(true);
                  }
                }

                SameCityApi.Bean countBean = result.getData();
                if (countBean != null) {
                  List<SameCityApi.DataBean> countList = countBean.getList();
                  if (countList != null) {
                    count = countList.size();
                  }
                }

                // Same list size as above, read again; page only advances when a full page
                // arrived.
                if (count != null && count.intValue() >= SameCityFragment.this.pageSize) {
                  SameCityFragment.this.page += 1;
                }

                SmartRefreshLayout refreshLayout = SameCityFragment.this.getRefreshLayout();
                if (refreshLayout != null) {
                  refreshLayout.finishRefresh();
                }
                return;
              }

              // Load-more path for any type other than 1: stop the footer, append the items, then
              // either advance page or end the list.
              SmartRefreshLayout loadMoreLayout = SameCityFragment.this.getRefreshLayout();
              if (loadMoreLayout != null) {
                loadMoreLayout.finishLoadMore();
              }

              SameCityApi.Bean moreBean = result.getData();
              if (moreBean != null) {
                List<SameCityApi.DataBean> moreList = moreBean.getList();
                if (moreList != null) {
                  SameCityFragment.this.homeSameCityAdapter.addData(moreList);
                }
              }

              SameCityApi.Bean countBean = result.getData();
              if (countBean != null) {
                List<SameCityApi.DataBean> countList = countBean.getList();
                if (countList != null) {
                  count = countList.size();
                }
              }

              // A full page, such as 10 of 10, moves page on and returns with loading still
              // possible; a short or null list sets no more data.
              if (count != null && count.intValue() >= SameCityFragment.this.pageSize) {
                SameCityFragment.this.page += 1;
                return;
              }

              SmartRefreshLayout noMoreLayout = SameCityFragment.this.getRefreshLayout();
              if (noMoreLayout != null) {
                noMoreLayout.setNoMoreData(true);
              }
              return;
            }

            // Users without VIP get the upgrade hint
            group = SameCityFragment.this.getClNoVip();
            if (group == null) {
              return;
            }
          }

          // 0 is View.VISIBLE, and this shows the overlay picked above over the list.
          group.setVisibility(0);
        } else {
          SmartRefreshLayout refreshLayout = SameCityFragment.this.getRefreshLayout();
          if (refreshLayout != null) {
            refreshLayout.closeHeaderOrFooter();
          }
          // Same handling as onHttpFail, with its own retry listener that also reloads page 1.
          SameCityFragment.this.showError(new ShowErrorRetryFromData(SameCityFragment.this));
        }

      }
    });
  }

  @Override
  public void onClick(View view) {
    // Comparisons use the same lazily cached views that initView registered for clicks.
    if (view == this.getImgOpenLocation()) {
      Context context = this.requireContext();
      // Back press and outside touches do not dismiss the location popup, and it is destroyed once
      // dismissed.
      XPopup.Builder builder = new XPopup.Builder(context).isDestroyOnDismiss(true);
      Boolean disabled = Boolean.FALSE;
      XPopup.Builder popupBuilder = builder.dismissOnBackPressed(disabled).dismissOnTouchOutside(disabled);
      Context popupContext = this.requireContext();
      popupBuilder.asCustom(new UserGetLocationPop(popupContext, 1)).show();
    }

    if (view == this.getTvGoOpenVip()) {
      RechargeVIPActivity.Companion companion = RechargeVIPActivity.Companion;
      Context context = this.requireContext();
      // Opens the VIP recharge screen through its companion starter.
      companion.start(context);
    }

  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Uses the page left by the last full response, for example 2 after a first page of 10 items.
    this.getData(2);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // page is reset before the request so the refresh asks for the first page.
    this.page = 1;
    this.getData(1);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Every resume reloads page 1, so the VIP and location overlays are recomputed from a fresh
    // response.
    this.page = 1;
    this.getData(1);
  }

  /**
   * The view lookups run on first use of each getter, not here, because the fragment has no view
   * while it is being constructed.
   */
  public SameCityFragment() {
    this.hintLayout$delegate = LazyKt.lazy(
        () -> (StatusLayout) this.findViewById(R.id.hl_status_hint));
    this.refreshLayout$delegate = LazyKt.lazy(
        () -> (SmartRefreshLayout) this.findViewById(R.id.rl_status_refresh));
    this.recyclerView$delegate = LazyKt.lazy(
        () -> (RecyclerView) this.findViewById(R.id.rv_status_list));
    this.clNoLocation$delegate = LazyKt.lazy(
        () -> (ConstraintLayout) this.findViewById(R.id.cl_no_location));
    this.clNoVip$delegate = LazyKt.lazy(
        () -> (ConstraintLayout) this.findViewById(R.id.cl_no_vip));
    this.tvGoOpenVip$delegate = LazyKt.lazy(
        () -> (TextView) this.findViewById(R.id.tv_go_open_vip));
    this.imgOpenLocation$delegate = LazyKt.lazy(
        () -> (ImageView) this.findViewById(R.id.img_open_location));
  }

  /**
   * Builds fragments through newInstance and holds no state.
   */
  public static final class Factory {
    public Factory() {
    }

    public final SameCityFragment newInstance() {
      return new SameCityFragment();
    }

  }

}

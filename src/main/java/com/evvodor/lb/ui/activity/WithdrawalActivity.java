/*
 * Runs a withdrawal screen: it loads the balance, price, description and cash options from
 * WithdrawalApi, animates the balance, and posts the chosen option's type to UserWithdrawalApi.
 * initData sets the title and button text, then calls getWithdrawalInfo, and each successful load
 * with a non-empty cash list builds a fresh WithdrawalAdapter with its first option selected. Item
 * clicks rewrite the select flags that userWithdrawal later reads, so the adapter's data is the
 * only selection state. A successful withdrawal reloads the info, and a failed load shows the
 * status layout's error view, whose retry calls getWithdrawalInfo again.
 */
package com.evvodor.lb.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import action.StatusAction;

import app.adapter.WithdrawalAdapter;

import aop.Log;

import base.BaseListAdapter;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.widget.view.SubmitButton;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.lxj.xpopup.XPopup;
import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.http.api.UserWithdrawalApi;
import com.evvodor.lb.http.api.WithdrawalApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.ui.dialog.UserOperationPromptsViewPop;
import com.evvodor.lb.widget.StatusLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.span.SpanBuilder;
import app.span.SpanBuildersKt;

/**
 *    desc   : 提现
 */
public final class WithdrawalActivity extends AppActivity
        implements OnRefreshLoadMoreListener,
        BaseAdapter.OnItemClickListener, StatusAction {
    /**
     * Names the uid extra; Companion.start writes the same "uid" literal rather than this
     * constant, so the two must change together.
     */
    private final static String INTENT_KEY_IN_UID = "uid";
    @NotNull
    public final static WithdrawalActivity.Companion Companion = new Companion();
    /**
     * Each view below is found by id on its first read and then kept by the lazy holder, null
     * included, so the first read must come after the layout is set or that getter keeps returning
     * null.
     */
    private final Lazy tbBar$delegate = LazyKt.lazy(new Function0<TitleBar>() {
        @Nullable
        public final TitleBar invoke() {
            return (TitleBar)WithdrawalActivity.this.findViewById(R.id.tb_bar);
        }
    });
    private final Lazy hintLayout$delegate = LazyKt.lazy(new Function0<StatusLayout>() {
        @Nullable
        public final StatusLayout invoke() {
            return (StatusLayout)WithdrawalActivity.this.findViewById(R.id.hl_status_hint);
        }
    });
    private final Lazy btnRelease$delegate = LazyKt.lazy(new Function0<SubmitButton>() {
        @Nullable
        public final SubmitButton invoke() {
            return (SubmitButton)WithdrawalActivity.this.findViewById(R.id.btn_release);
        }
    });
    private final Lazy recyclerView$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
        @Nullable
        public final RecyclerView invoke() {
            return (RecyclerView)WithdrawalActivity.this.findViewById(R.id.rv_status_list);
        }
    });
    private final Lazy tvTitle$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Nullable
        public final TextView invoke() {
            return (TextView)WithdrawalActivity.this.findViewById(R.id.tv_title);
        }
    });
    private final Lazy imgTxLog$delegate = LazyKt.lazy(new Function0<ImageView>() {
        @Nullable
        public final ImageView invoke() {
            return (ImageView)WithdrawalActivity.this.findViewById(R.id.img_tx_log);
        }
    });
    private final Lazy tvNum$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Nullable
        public final TextView invoke() {
            return (TextView)WithdrawalActivity.this.findViewById(R.id.tv_num);
        }
    });
    private final Lazy tvRechargeAgreement$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Nullable
        public final TextView invoke() {
            return (TextView)WithdrawalActivity.this.findViewById(R.id.tv_recharge_agreement);
        }
    });
    private final Lazy tvJfValue$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Nullable
        public final TextView invoke() {
            return (TextView)WithdrawalActivity.this.findViewById(R.id.tv_jf_value);
        }
    });
    private final Lazy tvExplain$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Nullable
        public final TextView invoke() {
            return (TextView)WithdrawalActivity.this.findViewById(R.id.tv_explain);
        }
    });
    /**
     * Null until the first load with a non-empty cash list; each such load replaces it with a new
     * adapter, and its data carries the select flags that onItemClick writes and userWithdrawal
     * reads.
     */
    @Nullable
    private WithdrawalAdapter adapterWithdrawal;

    private final TitleBar getTbBar() {
        return (TitleBar)tbBar$delegate.getValue();
    }

    private final StatusLayout getHintLayout() {
        return (StatusLayout)hintLayout$delegate.getValue();
    }

    private final SubmitButton getBtnRelease() {
        return (SubmitButton)btnRelease$delegate.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView)recyclerView$delegate.getValue();
    }

    private final TextView getTvTitle() {
        return (TextView)tvTitle$delegate.getValue();
    }

    private final ImageView getImgTxLog() {
        return (ImageView)imgTxLog$delegate.getValue();
    }

    private final TextView getTvNum() {
        return (TextView)tvNum$delegate.getValue();
    }

    private final TextView getTvRechargeAgreement() {
        return (TextView)tvRechargeAgreement$delegate.getValue();
    }

    private final TextView getTvJfValue() {
        return (TextView)tvJfValue$delegate.getValue();
    }

    private final TextView getTvExplain() {
        return (TextView)tvExplain$delegate.getValue();
    }

    public int getLayoutId() {
        return R.layout.reset_withdrawal_activity;
    }

    public void initView() {
        WithdrawalAdapter adapterWithdrawal = this.adapterWithdrawal;
        if (adapterWithdrawal != null) {
            adapterWithdrawal.setOnItemClickListener(this);
        }
        // Both views route to onClick below, which tells them apart by identity.
        this.setOnClickListener(new View[]{this.getBtnRelease(), this.getTvRechargeAgreement()});
        // The left title button closes this screen, the right one opens the withdrawal record
        // list, and title clicks do nothing.
        TitleBar tbBar = this.getTbBar();
        if (tbBar != null) {
            tbBar.setOnTitleBarListener(new OnTitleBarListener() {
                public void onTitleClick(@Nullable View v) {
                }

                public void onLeftClick(@Nullable View v) {
                    WithdrawalActivity.this.finish();
                }

                public void onRightClick(@Nullable View v) {
                    WithdrawalRecordActivity.Companion.start(WithdrawalActivity.this);
                }
            });
        }

    }

    public void initData() {
        this.setTitle("提现");
        SubmitButton btnRelease = this.getBtnRelease();
        if (btnRelease != null) {
            btnRelease.setText("立即提现");
        }

        // This is the first load; the same request runs again from RetryListener and after each
        // successful withdrawal.
        this.getWithdrawalInfo();
    }

    @Nullable
    public StatusLayout getStatusLayout() {
        return this.getHintLayout();
    }

    /**
     * Package-private so that RetryListener, in the same package, can call it again after an
     * error.
     */
    final void getWithdrawalInfo() {
        EasyHttp.get(this).api(new WithdrawalApi()).request(new HttpCallbackProxy<HttpData<WithdrawalApi.Bean>>(this) {

            @Override
            public void onHttpFail(@Nullable Throwable throwable) {
                // On failure the error view is shown with a RetryListener that repeats this
                // request, and a toast shows the fixed prefix followed by the throwable's message.
                WithdrawalActivity.this.showError(new RetryListener(WithdrawalActivity.this));
                StringBuilder message = new StringBuilder("获取提现数据失败");
                message.append(throwable != null ? throwable.getMessage() : null);
                WithdrawalActivity.this.toast(message.toString());
            }

            @Override
            public void onHttpSuccess(@Nullable HttpData<WithdrawalApi.Bean> data) {
                boolean success = false;
                // Only code 1 counts as success; any other code, a null body or null data leaves
                // every view as it was.
                if (data != null && data.getCode() == 1) {
                    success = true;
                }

                if (success && data != null) {
                    WithdrawalApi.Bean _bean = data.getData();
                    if (_bean != null) {
                        final WithdrawalActivity self = WithdrawalActivity.this;
                        // The title and icon are fixed values, set again on every successful load.
                        TextView txTitle = self.getTvTitle();
                        if (txTitle != null) {
                            txTitle.setText("伴旅积分");
                        }

                        ImageView imgTxLog = self.getImgTxLog();
                        if (imgTxLog != null) {
                            imgTxLog.setImageResource(R.mipmap.img_tx_jf_log);
                        }
                        // Count the balance up from zero
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{0, _bean.getBalance()});
                        // Over one second the listener writes each animated int into tv_num, so a
                        // balance of 250 ends with 250 shown, while a balance of 0 shows 0
                        // throughout.
                        valueAnimator.setDuration(1000L);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public final void onAnimationUpdate(@NotNull ValueAnimator animation) {
                                TextView numView = self.getTvNum();
                                if (numView != null) {
                                    numView.setText(animation.getAnimatedValue().toString());
                                }

                            }
                        });
                        valueAnimator.start();
                        TextView textView = self.getTvJfValue();
                        if (textView != null) {
                            // 0 is View.VISIBLE; the same view receives its span text a few lines
                            // below.
                            textView.setVisibility(0);
                        }

                        textView = self.getTvExplain();
                        if (textView != null) {
                            textView.setText(_bean.getDesc());
                        }

                        // PriceSpanStyler fills the builder with the bold ≈price text and the
                        // smaller 元 suffix.
                        SpanBuilder spanText = SpanBuildersKt.spannable(new PriceSpanStyler(WithdrawalActivity.this, _bean));
                        TextView jfValueView = self.getTvJfValue();
                        if (jfValueView != null) {
                            jfValueView.setText(spanText);
                        }

                        // With an empty cash list no adapter is created or replaced, so the
                        // RecyclerView keeps whatever it showed before.
                        if (!_bean.getCash().isEmpty()) {
                            // Collects the response's CashList objects in their original order so
                            // they reach the adapter in one setData call.
                            ArrayList<WithdrawalApi.CashList> cashList = new ArrayList<>();
                            // A new adapter per load starts from the new response's items, and its
                            // item clicks are routed to onItemClick here.
                            self.adapterWithdrawal = new WithdrawalAdapter(WithdrawalActivity.this);
                            WithdrawalAdapter adapter = self.adapterWithdrawal;
                            if (adapter != null) {
                                adapter.setOnItemClickListener(self);
                            }

                            RecyclerView recyclerView = self.getRecyclerView();
                            if (recyclerView != null) {
                                recyclerView.setAdapter(self.adapterWithdrawal);
                            }

                            // The first cash option starts out selected
                            for (IndexedValue<WithdrawalApi.CashList> indexedValue : CollectionsKt.withIndex(_bean.getCash())) {
                                int index = indexedValue.component1();
                                WithdrawalApi.CashList it = indexedValue.component2();
                                if (index == 0) {
                                    it.setSelect(true);
                                }

                                cashList.add(it);
                            }

                            // The adapter is used through its BaseListAdapter type for setData.
                            BaseListAdapter listAdapter = self.adapterWithdrawal;
                            if (listAdapter != null) {
                                listAdapter.setData(cashList);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Sends the type of the selected cash option; if none is selected (or no cash list has loaded
     * yet) the type stays 0, and if several are, the last one wins.
     */
    private final void userWithdrawal() {
        Iterable cashLists = this.adapterWithdrawal != null ? (Iterable) this.adapterWithdrawal.getData() : Collections.emptyList();
        int type = 0;

        // Each element is cast to CashList; null elements are skipped and leave the type
        // unchanged.
        for (Object element : cashLists) {
            WithdrawalApi.CashList cashList = (WithdrawalApi.CashList) element;
            if (cashList != null && cashList.isSelected()) {
                type = cashList.getTypeValue();
            }
        }

        EasyHttp.post(this).api(new UserWithdrawalApi().setType(type)).request(new HttpCallbackProxy<HttpData<UserWithdrawalApi.Bean>>(this) {

            @Override
            public void onHttpFail(@Nullable Throwable throwable) {
                // On a network failure the submit button shows its error state for 500 ms and
                // prompt 3 appears, the same prompt as a rejected request.
                SubmitButton button = WithdrawalActivity.this.getBtnRelease();
                if (button != null) {
                    button.showError(500L);
                }
                // isDestroyOnDismiss(true), then dismissOnBackPressed and dismissOnTouchOutside set to
                // FALSE configure the popup; the same chain is used for every result prompt here.
                XPopup.Builder builder = new XPopup.Builder(WithdrawalActivity.this).isDestroyOnDismiss(true);
                Boolean disabled = Boolean.FALSE;
                builder.dismissOnBackPressed(disabled).dismissOnTouchOutside(disabled).asCustom(new UserOperationPromptsViewPop(WithdrawalActivity.this, 3)).show();
            }

            @Override
            public void onHttpSuccess(@Nullable HttpData<UserWithdrawalApi.Bean> data) {
                boolean success;
                // Only code 1 counts as a completed withdrawal; any other code or a null body
                // takes the failure branch.
                if (data != null && data.getCode() == 1) {
                    success = true;
                } else {
                    success = false;
                }

                SubmitButton button = WithdrawalActivity.this.getBtnRelease();
                XPopup.Builder builder;
                UserOperationPromptsViewPop pop;
                if (success) {
                    if (button != null) {
                        button.reset();
                    }

                    // Reloading refreshes the balance and, when the cash list is not empty,
                    // rebuilds it with its first option selected again.
                    WithdrawalActivity.this.getWithdrawalInfo();
                    XPopup.Builder baseBuilder = new XPopup.Builder(WithdrawalActivity.this).isDestroyOnDismiss(true);
                    Boolean disabled = Boolean.FALSE;
                    builder = baseBuilder.dismissOnBackPressed(disabled).dismissOnTouchOutside(disabled);
                    // Success uses prompt 2 and failure prompt 3; both get the same
                    // non-dismissable builder and are shown by the single call at the end.
                    pop = new UserOperationPromptsViewPop(WithdrawalActivity.this, 2);
                } else {
                    if (button != null) {
                        button.showError(500L);
                    }

                    XPopup.Builder baseBuilder = new XPopup.Builder(WithdrawalActivity.this).isDestroyOnDismiss(true);
                    Boolean disabled = Boolean.FALSE;
                    builder = baseBuilder.dismissOnBackPressed(disabled).dismissOnTouchOutside(disabled);
                    pop = new UserOperationPromptsViewPop(WithdrawalActivity.this, 3);
                }
                builder.asCustom(pop).show();
            }
        });
    }

    /**
     * Dispatch is by view identity against the lazily found button and agreement text, so a click
     * on any other view does nothing.
     */
    public void onClick(@NotNull View view) {
        if (view == this.getBtnRelease()) {
            this.userWithdrawal();
        }

        if (view == this.getTvRechargeAgreement()) {
            // Opens the agreement screen, passing 10 as its argument.
            UserAgreementActivity.Companion.start(this, 10);
        }

    }

    /**
     * Example: item types 1, 2, 2 and a click at position 1 give the flags false, true, true, so
     * userWithdrawal then sends 2 from the last match.
     */
    public void onItemClick(@Nullable RecyclerView parent, @Nullable View itemView, int position) {
        // Select only the cash option whose type matches the clicked item
        for (Object element : (Iterable) this.adapterWithdrawal.getData()) {
            WithdrawalApi.CashList cashList = (WithdrawalApi.CashList) element;
            Integer typeValue = cashList != null ? Integer.valueOf(cashList.getTypeValue()) : null;
            WithdrawalAdapter adapter = this.adapterWithdrawal;
            WithdrawalApi.CashList item;
            Integer clickedType;
            // The clicked type is looked up again for every element; if getItem returns null,
            // clickedType is null and every non-null item is deselected, since a non-null item
            // always has a non-null type.
            if (adapter != null && (item = (WithdrawalApi.CashList) adapter.getItem(position)) != null) {
                clickedType = item.getTypeValue();
            } else {
                clickedType = null;
            }
            if (cashList != null) {
                // Objects.equals compares the boxed values, so equal types still match above the
                // range where Integer.valueOf reuses objects.
                cashList.setSelect(Objects.equals(typeValue, clickedType));
            }
        }

        if (this.adapterWithdrawal != null) {
            // The whole list is redrawn so that both the old and the new selection update on
            // screen.
            this.adapterWithdrawal.notifyDataSetChanged();
        }
    }

    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
    }

    public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
    }

    /**
     * Each status method below forwards to StatusAction.DefaultImpls with this activity, so the
     * shared behaviour lives in those default bodies.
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

    /** The start that Kotlin callers name (WithdrawalActivity.start). */
    public static void start(@NotNull Context context, @Nullable Integer uid) {
        Companion.start(context, uid);
    }

    /**
     * Holds the launcher that the static start forwards to.
     */
    public static final class Companion {

        public Companion() {
        }

        @Log
        public final void start(@NotNull Context context, @Nullable Integer uid) {
            Intent intent = new Intent(context, WithdrawalActivity.class);
            // uid is an Integer, so it binds to the Serializable overload of putExtra, and a null
            // uid is stored as a null extra without unboxing.
            intent.putExtra("uid", uid);
            // Only a context that is not an Activity gets the extra flag before startActivity; an
            // Activity context launches the screen with the intent as built.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        }
    }

}

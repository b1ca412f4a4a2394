/*
 * Configures a SpanBuilder for one withdrawal amount as a Kotlin Function1, so
 * SpanBuildersKt.spannable can call it. The price value is set as 30sp bold white text, then a 元
 * segment styled by WithdrawalUnitSpan is appended. The adapter supplies the context for colours,
 * and the item supplies the price.
 */
package app.adapter;

import com.blankj.utilcode.util.SizeUtils;

import androidx.core.content.ContextCompat;

import app.span.SpanBuilder;
import app.span.SpanBuildersKt;

import com.evvodor.lb.R;
import com.evvodor.lb.http.api.WithdrawalApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

class WithdrawalPriceSpan implements Function1<SpanBuilder, Unit> {
    final WithdrawalAdapter adapter;
    final WithdrawalApi.CashList item;

    WithdrawalPriceSpan(WithdrawalAdapter withdrawalAdapter, WithdrawalApi.CashList cashList) {
        this.adapter = withdrawalAdapter;
        this.item = cashList;
    }

    @Override
    public Unit invoke(@NotNull SpanBuilder span) {
        span.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.white));
        // sp2px scales 30sp by the display's scaled density. For example, a density of 3.0 gives
        // 90 px.
        span.setTextSize(SizeUtils.sp2px(30.0f));
        span.setTextStyle("bold");
        span.setText(String.valueOf(item.getPriceValue()));
        // Adds 元 as a further segment, whose style WithdrawalUnitSpan sets.
        SpanBuildersKt.text(span, "元", new WithdrawalUnitSpan(adapter));
        // Kotlin's Function1<..., Unit> contract requires returning the Unit singleton.
        return Unit.INSTANCE;
    }
}

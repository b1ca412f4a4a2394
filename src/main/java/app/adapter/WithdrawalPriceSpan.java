package app.adapter;

import util.DimensionUtils;

import androidx.core.content.ContextCompat;

import app.span.c_2;
import app.span.d_2;

import com.evvodor.lb.R;
import com.evvodor.lb.http.api.WithdrawalApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Styles the price part of a withdrawal card: the value at 30sp, white and bold, then the "元" unit
 * styled by WithdrawalUnitSpan.
 */
class WithdrawalPriceSpan implements Function1<c_2, Unit> {
    final WithdrawalAdapter adapter;
    final WithdrawalApi.CashList item;

    WithdrawalPriceSpan(WithdrawalAdapter withdrawalAdapter, WithdrawalApi.CashList cashList) {
        this.adapter = withdrawalAdapter;
        this.item = cashList;
    }

    @Override
    public Unit invoke(@NotNull c_2 span) {
        span.M(ContextCompat.getColor(adapter.getContext(), R.color.white));
        span.O(DimensionUtils.sp(30.0f));
        span.P("bold");
        span.S(String.valueOf(item.getPriceValue()));
        // The unit is appended after the number, so it follows the value in the text.
        d_2.h(span, "元", new WithdrawalUnitSpan(adapter));
        return Unit.INSTANCE;
    }
}

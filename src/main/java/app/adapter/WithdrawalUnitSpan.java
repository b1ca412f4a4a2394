package app.adapter;

import util.DimensionUtils;

import androidx.core.content.ContextCompat;

import app.span.c_2;

import com.evvodor.lb.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Styles the "元" unit at 13sp white, smaller than the 30sp value it follows.
 */
class WithdrawalUnitSpan implements Function1<c_2, Unit> {
    final WithdrawalAdapter adapter;

    WithdrawalUnitSpan(WithdrawalAdapter withdrawalAdapter) {
        this.adapter = withdrawalAdapter;
    }

    @Override
    public Unit invoke(@NotNull c_2 span) {
        span.O(DimensionUtils.sp(13.0f));
        span.M(ContextCompat.getColor(adapter.getContext(), R.color.white));
        return Unit.INSTANCE;
    }
}

/*
 * Styles the 元 unit segment that WithdrawalPriceSpan appends after the amount, as a Kotlin
 * Function1 over SpanBuilder. It sets 13sp white text, smaller than the 30sp amount, and reads the
 * colour through the adapter's context.
 */
package app.adapter;

import com.blankj.utilcode.util.SizeUtils;

import androidx.core.content.ContextCompat;

import app.span.SpanBuilder;

import com.evvodor.lb.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

class WithdrawalUnitSpan implements Function1<SpanBuilder, Unit> {
    final WithdrawalAdapter adapter;

    WithdrawalUnitSpan(WithdrawalAdapter withdrawalAdapter) {
        this.adapter = withdrawalAdapter;
    }

    @Override
    public Unit invoke(@NotNull SpanBuilder span) {
        span.setTextSize(SizeUtils.sp2px(13.0f));
        span.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.white));
        // Returning Unit.INSTANCE satisfies the Kotlin Function1<SpanBuilder, Unit> signature.
        return Unit.INSTANCE;
    }
}

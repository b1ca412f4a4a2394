/*
 * Builds a bottom-sheet date picker whose two buttons dismiss it and report to up to two
 * listeners. The constructor wires both buttons to read the picker at the moment of the click. The
 * setters change labels, the shown year and which listeners hear, and each returns the builder.
 * The aliases setDefaultYear, setPositiveButton and setNegativeButton forward to the plain
 * setters.
 */
package com.evvodor.lb.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evvodor.lb.R;

import action.AnimAction;
import base.BaseDialog;
import picker.DatePicker;

/**
 * A bottom sheet to pick a date (month from 1). Confirm closes it and hands the date to the
 * listener, cancel closes it and says so; both listener forms are heard.
 */
public final class DatePickerDialog {

    private DatePickerDialog() {}

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final DatePicker picker;
        private final TextView titleView;
        private final TextView cancelView;
        private final TextView confirmView;
        @Nullable
        private DateListener listener;
        @Nullable
        private OnDateSelectListener selectListener;

        /**
         * Placed at the bottom at full screen width, and slides in with the bottom animation.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.date_dialog);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimStyle(AnimAction.BOTTOM.getValue());
            picker = findViewById(R.id.dp_date_picker);
            titleView = findViewById(R.id.tv_date_title);
            cancelView = findViewById(R.id.tv_date_cancel);
            confirmView = findViewById(R.id.tv_date_confirm);
            // Year, month and day are read when confirm is tapped. The DateListener hears first,
            // then the OnDateSelectListener, which gets the picker itself rather than the dialog.
            setOnClickListener(R.id.tv_date_confirm, (dialog, view) -> {
                dismiss();
                if (listener != null) {
                    listener.onSelected(dialog, picker.getYear(), picker.getMonth(), picker.getDay());
                }
                if (selectListener != null) {
                    selectListener.onDateSelected(picker, picker.getYear(), picker.getMonth(), picker.getDay());
                }
            });
            // Cancel reaches both listeners in the same order; each hook is a no-op unless
            // overridden.
            setOnClickListener(R.id.tv_date_cancel, (dialog, view) -> {
                dismiss();
                if (listener != null) {
                    listener.onCancel(dialog);
                }
                if (selectListener != null) {
                    selectListener.onDateCancel(picker);
                }
            });
        }

        public Builder setTitle(CharSequence title) {
            titleView.setText(title);
            return this;
        }

        /** The year shown first; month and day stay today's. */
        public Builder setYear(int year) {
            // Month and day are read back from the picker, so only the year changes, e.g. month 5
            // and day 17 stay 5 and 17.
            picker.setDate(year, picker.getMonth(), picker.getDay());
            return this;
        }

        /**
         * Alias of setYear.
         */
        public Builder setDefaultYear(int year) {
            return setYear(year);
        }

        public Builder setConfirm(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        public Builder setPositiveButton(CharSequence text) {
            return setConfirm(text);
        }

        public Builder setCancel(CharSequence text) {
            cancelView.setText(text);
            return this;
        }

        public Builder setNegativeButton(CharSequence text) {
            return setCancel(text);
        }

        /**
         * Independent of setOnDateSelectListener; both may be set, and both hear each click.
         */
        public Builder setListener(@Nullable DateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOnDateSelectListener(@Nullable OnDateSelectListener listener) {
            selectListener = listener;
            return this;
        }
    }

    /**
     * onCancel defaults to a no-op, so only onSelected must be written.
     */
    public interface DateListener {
        void onSelected(@Nullable BaseDialog dialog, int year, int month, int day);

        default void onCancel(@Nullable BaseDialog dialog) {}
    }

    /**
     * Reports the same events to callers that want the DatePicker instead of the dialog.
     */
    public interface OnDateSelectListener {
        void onDateSelected(@Nullable DatePicker view, int year, int month, int day);

        default void onDateCancel(@Nullable DatePicker view) {}
    }
}

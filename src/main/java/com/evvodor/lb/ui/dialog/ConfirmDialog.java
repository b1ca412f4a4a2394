/*
 * Builds a confirm dialog whose two buttons each dismiss it and then call the ConfirmListener, if
 * one is set, with the dialog. The Builder finds its views once in its constructor. The setters
 * only change text and visibility, and each returns the builder for chaining.
 */
package com.evvodor.lb.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evvodor.lb.R;

import action.AnimAction;
import base.BaseDialog;

/** A title, a message and two buttons; either button closes the dialog, then tells the listener. */
public final class ConfirmDialog {

    /**
     * Never instantiated; dialogs come from Builder.
     */
    private ConfirmDialog() {}

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView titleView;
        private final TextView messageView;
        private final TextView cancelView;
        private final TextView confirmView;
        @Nullable
        private ConfirmListener listener;

        /**
         * Sets the content layout and the scale animation before looking up views, and each id
         * must exist in confirm_dialog.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.confirm_dialog);
            setAnimStyle(AnimAction.SCALE.getValue());
            titleView = findViewById(R.id.tv_dialog_title);
            messageView = findViewById(R.id.tv_dialog_message);
            cancelView = findViewById(R.id.tv_dialog_cancel);
            confirmView = findViewById(R.id.tv_dialog_confirm);
            // The dialog is already dismissed when the listener runs; with no listener, a click
            // only closes it.
            setOnClickListener(R.id.tv_dialog_cancel, (dialog, view) -> {
                dismiss();
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            });
            setOnClickListener(R.id.tv_dialog_confirm, (dialog, view) -> {
                dismiss();
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
            });
        }

        public Builder setTitle(CharSequence title) {
            titleView.setText(title);
            // A null or empty title hides the title view, e.g. setTitle("") leaves only the
            // message and the buttons.
            titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            messageView.setText(message);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        /** Empty text hides the cancel button. */
        public Builder setCancel(CharSequence text) {
            cancelView.setText(text);
            cancelView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Null is allowed; the buttons then only close the dialog.
         */
        public Builder setListener(@Nullable ConfirmListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Both methods must be implemented; each receives the dialog from the click handler.
     */
    public interface ConfirmListener {
        void onConfirm(@Nullable BaseDialog dialog);

        void onCancel(@Nullable BaseDialog dialog);
    }

    /** A confirm listener that may take the no-argument forms instead. */
    public interface OnListener extends ConfirmListener {
        /**
         * Forwards to the no-argument form, so an implementer overrides either form, or neither to
         * ignore the button.
         */
        @Override
        default void onConfirm(@Nullable BaseDialog dialog) {
            onConfirm();
        }

        @Override
        default void onCancel(@Nullable BaseDialog dialog) {
            onCancel();
        }

        default void onConfirm() {}

        default void onCancel() {}
    }
}

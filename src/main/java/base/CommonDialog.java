/*
 * Gives BaseDialog's builder a CommonDialog product and overloads for click and dismiss listeners
 * typed to CommonDialog. Each overload wraps the listener in BaseDialog's own listener type and
 * casts the dialog, which holds because createDialog here returns a CommonDialog.
 */
package base;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A BaseDialog whose click and dismiss listeners are told the dialog under this name. */
public class CommonDialog extends BaseDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new CommonDialog(context);
        }

        public <V extends View> B setOnClickListener(@IdRes int id, OnClickListener<V> listener) {
            // The view is cast to V unchecked; a listener typed for a different view class than
            // the one with this id fails with ClassCastException at click time.
            return super.setOnClickListener(id, (dialog, view) -> listener.onClick((CommonDialog) dialog, (V) view));
        }

        public B addOnDismissListener(OnDismissListener listener) {
            // Dismiss listeners are told the builder's CommonDialog, while show listeners keep
            // BaseDialog's type.
            return super.addOnDismissListener(dialog -> listener.onDismiss((CommonDialog) dialog));
        }
    }

    public interface OnClickListener<V extends View> {
        void onClick(@Nullable CommonDialog dialog, @NonNull V view);
    }

    /** The click listener under another name. */
    public interface OnViewClickListener<V extends View> extends OnClickListener<V> {}

    public interface OnDismissListener {
        void onDismiss(@Nullable CommonDialog dialog);
    }
}

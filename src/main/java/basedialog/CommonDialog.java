/*
 * Wraps BaseDialog's builder in a non-generic one whose create and build return this package's
 * CommonDialog, and adds a title setter and a click overload typed to it. The casts hold because
 * createDialog here returns that type.
 */
package basedialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvodor.lb.R;

import base.BaseDialog;

/** A BaseDialog under this name, with a title (the content's tv_title) and listeners told this type. */
public class CommonDialog extends BaseDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new CommonDialog(context);
        }

        @Override
        public CommonDialog create() {
            return (CommonDialog) super.create();
        }

        @Override
        public CommonDialog build() {
            return create();
        }

        public Builder setTitle(CharSequence title) {
            // Goes through the builder's findViewById, so setContentView must come first or this
            // throws IllegalStateException; content without tv_title is left untitled.
            TextView titleView = findViewById(R.id.tv_title);
            if (titleView != null) {
                titleView.setText(title);
            }
            return this;
        }

        public <V extends View> Builder addOnClickListener(@IdRes int id, OnViewClickListener<V> listener) {
            // Wraps the listener so it receives this package's CommonDialog and the view cast to
            // V.
            return setOnClickListener(id, (dialog, view) -> listener.onClick((CommonDialog) dialog, (V) view));
        }
    }

    public interface OnViewClickListener<V extends View> {
        void onClick(@Nullable CommonDialog dialog, @NonNull V view);
    }
}

/*
 * Builds dialogs in two stages: the Builder collects the content view, window size, gravity,
 * animation, cancel rule, clicks by view id and show / dismiss listeners, and create applies them
 * to a new BaseDialog. A dialog registers itself as its own platform show and dismiss listener and
 * fans each event out to every listener added, passing itself. The builder keeps the last dialog
 * it made, so clicks and listeners added after create go straight to that dialog, and show reuses
 * it.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.evvodor.lb.R;

import java.util.ArrayList;
import java.util.List;

import action.AnimAction;

/**
 * A dialog built by its Builder: content view, gravity, window animation, clicks on views by
 * id, and show / dismiss listeners that are told which dialog it was.
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener {

    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // These two calls make the dialog its own single platform listener; a later
        // setOnShowListener or setOnDismissListener on the dialog would replace the fan-out below.
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
    }

    public void addOnShowListener(OnShowListener listener) {
        showListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Iterates a copy so a listener may add listeners while being told without breaking the
        // loop.
        for (OnShowListener listener : new ArrayList<>(showListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(this);
        }
    }

    public interface OnClickListener<V extends View> {
        void onClick(@Nullable BaseDialog dialog, @NonNull V view);
    }

    /** The click listener under another name. */
    public interface OnViewClickListener<V extends View> extends OnClickListener<V> {}

    public interface OnShowListener {
        void onShow(@Nullable BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(@Nullable BaseDialog dialog);
    }

    /**
     * B is the subclass's own builder type, so each setter returns it by an unchecked cast and
     * chained calls keep the subclass's methods in reach.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context context;
        @Nullable
        private BaseDialog dialog;
        @Nullable
        private View contentView;
        /**
         * The DEFAULT value of -1 means the theme's window animation is left as it is (see
         * create).
         */
        private int animStyle = AnimAction.DEFAULT.getValue();
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        /**
         * Keyed by view id and kept after create, so bindClick can still look listeners up.
         */
        private final SparseArray<OnClickListener<?>> clickListeners = new SparseArray<>();
        private final List<OnShowListener> showListeners = new ArrayList<>();
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public B setContentView(@LayoutRes int id) {
            // The throwaway FrameLayout parent lets the root's layout_width, layout_height and
            // layout_gravity come back as FrameLayout.LayoutParams without attaching the view.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        /** The view's own layout width, height and gravity become the window's. */
        public B setContentView(View view) {
            contentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                width = params.width;
                height = params.height;
                // Width and height are always taken from params, gravity only when the root sets
                // one; a root with match_parent width and bottom gravity gives a full-width window
                // at the bottom, while a root without params keeps WRAP_CONTENT and CENTER.
                // Because of this overwrite, setGravity and setWidth win only when called after
                // setContentView.
                if (params instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) params).gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                    gravity = ((FrameLayout.LayoutParams) params).gravity;
                }
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        /** A style with windowEnterAnimation / windowExitAnimation; AnimAction holds the ones used. */
        public B setAnimStyle(@StyleRes int id) {
            animStyle = id;
            return (B) this;
        }

        /** False keeps the dialog open on back and on a tap outside it. */
        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public <V extends View> B setOnClickListener(@IdRes int id, @Nullable OnClickListener<V> listener) {
            clickListeners.put(id, listener);
            // Before create the id is only stored, and create binds it; after create it is bound
            // at once. A null listener clears the view's click.
            if (dialog != null) {
                bindClick(id);
            }
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            showListeners.add(listener);
            // Show and dismiss listeners follow the same rule: stored for the next create, and
            // also passed to a dialog that already exists.
            if (dialog != null) {
                dialog.addOnShowListener(listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            dismissListeners.add(listener);
            if (dialog != null) {
                dialog.addOnDismissListener(listener);
            }
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            if (contentView == null) {
                // Content must be set first, because lookups go to the content view, not to a
                // dialog.
                throw new IllegalStateException("setContentView comes first");
            }
            return contentView.findViewById(id);
        }

        @Nullable
        public View getContentView() {
            return contentView;
        }

        protected BaseDialog createDialog(Context context) {
            return new BaseDialog(context);
        }

        public BaseDialog create() {
            if (contentView == null) {
                throw new IllegalStateException("setContentView comes first");
            }
            // Each call makes a new dialog and replaces the one the builder holds, which show,
            // dismiss and click callbacks then use.
            BaseDialog dialog = createDialog(context);
            this.dialog = dialog;
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = height;
                params.gravity = gravity;
                // With the DEFAULT value, windowAnimations keeps whatever the theme gave.
                if (animStyle != AnimAction.DEFAULT.getValue()) {
                    params.windowAnimations = animStyle;
                }
                window.setAttributes(params);
            }
            for (int i = 0; i < clickListeners.size(); i++) {
                bindClick(clickListeners.keyAt(i));
            }
            for (OnShowListener listener : showListeners) {
                dialog.addOnShowListener(listener);
            }
            for (OnDismissListener listener : dismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            return dialog;
        }

        public BaseDialog build() {
            return create();
        }

        private void bindClick(int id) {
            View view = contentView.findViewById(id);
            OnClickListener<View> listener = (OnClickListener<View>) clickListeners.get(id);
            if (view != null) {
                // The listener is given the builder's dialog field as read at click time, which is
                // the latest dialog create made.
                view.setOnClickListener(listener == null ? null : v -> listener.onClick(dialog, v));
            }
        }

        /** Creates the dialog the first time; a finishing activity shows nothing. */
        public BaseDialog show() {
            if (dialog == null) {
                // Repeated show calls reuse the dialog made by the first create, whether show or
                // the caller made it.
                create();
            }
            // Showing a dialog for a finishing or destroyed activity can fail with a bad-token
            // error, so the dialog is returned unshown.
            if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return dialog;
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        public boolean isShowing() {
            // Before any create this is false rather than failing.
            return dialog != null && dialog.isShowing();
        }

        public void dismiss() {
            // Does nothing before create.
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Nullable
        public BaseDialog getDialog() {
            return dialog;
        }
    }
}

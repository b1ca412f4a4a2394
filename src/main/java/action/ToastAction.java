package action;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;

/** Toasts from a screen, through ToastUtils (its interceptor skips these frames when it logs the caller). */
public interface ToastAction {

    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    /**
     * A plain int argument picks this overload over the Object one, so it is read as a string
     * resource id.
     */
    default void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    default void toast(Object object) {
        ToastUtils.show(object);
    }
}

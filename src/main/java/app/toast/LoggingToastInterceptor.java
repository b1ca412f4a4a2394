/*
 * Toast interceptor that never blocks a toast. When logging is enabled, it logs the toast text
 * together with the file and line of the code that asked for the toast.
 */
package app.toast;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.config.IToastInterceptor;

import action.ToastAction;

import timber.log.Timber;

public final class LoggingToastInterceptor implements IToastInterceptor {

    @Override
    public boolean intercept(@NonNull CharSequence text) {
        if (DebugSettings.INSTANCE.isLogEnabled()) {
            // 打印调用者的信息，需要翻阅多层找到真正的调用者信息
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            // Starts at index 2, past this method and its direct caller. It skips frames with no
            // line number and frames inside ToastUtils or ToastAction classes, then logs the first
            // frame left and stops.
            for (int i = 2; stackTrace.length > 2 && i < stackTrace.length; i++) {
                int lineNumber = stackTrace[i].getLineNumber();
                String stackClassName = stackTrace[i].getClassName();
                if (lineNumber <= 0) {
                    continue;
                }
                if (stackClassName.startsWith(ToastUtils.class.getName())) {
                    continue;
                }
                if (stackClassName.startsWith(ToastAction.class.getName())) {
                    continue;
                }
                Timber.tag("ToastUtils");
                Timber.i("(%s:%s) %s", stackTrace[i].getFileName(), lineNumber, text.toString());
                break;
            }
        }
        // Returning false lets the toast show whether or not anything was logged.
        return false;
    }
}

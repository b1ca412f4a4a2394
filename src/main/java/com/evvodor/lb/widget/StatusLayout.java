/*
 * Lays a status view over the wrapped content. The view is inflated on the first show and then
 * kept. showLoading shows a progress bar and clears the retry callback, while setIcon, setHint and
 * setOnRetryListener shape an empty or error state. A tap on the status view hides it and runs the
 * retry callback, if one is set.
 */
package com.evvodor.lb.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvodor.lb.R;

/**
 * Wraps a screen's content and can cover it with a status view: loading, or an icon and a hint
 * (empty list, failed request) that, when a retry callback is set, hides and retries on a tap.
 */
public final class StatusLayout extends FrameLayout {

    /**
     * Null until the first show; hide and isShow treat null as hidden.
     */
    @Nullable
    private ViewGroup statusView;
    /**
     * setIcon and setHint need show or showLoading to have run first, because these views are set
     * only there.
     */
    private ImageView iconView;
    private TextView hintView;
    private ProgressBar progressView;
    @Nullable
    private RetryCallback retryCallback;

    public StatusLayout(@NonNull Context context) {
        super(context);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initStatusView() {
        // Inflated with this as the parent for its layout params but not attached, then added as
        // the last child.
        statusView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
        iconView = statusView.findViewById(R.id.iv_status_icon);
        hintView = statusView.findViewById(R.id.tv_status_text);
        progressView = statusView.findViewById(R.id.pb_status_loading);
        statusView.setOnClickListener(view -> {
            if (retryCallback != null) {
                // Hidden before onRetry, so the callback can call showLoading again.
                hide();
                retryCallback.onRetry(this);
            }
        });
        addView(statusView);
    }

    public void show() {
        if (statusView == null) {
            initStatusView();
        }
        // Moved to the end of the child list so it draws over the other children.
        statusView.bringToFront();
        statusView.setVisibility(VISIBLE);
    }

    public void hide() {
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    public void showContent() {
        hide();
    }

    public boolean isShow() {
        return statusView != null && statusView.getVisibility() == VISIBLE;
    }

    public void showLoading() {
        show();
        progressView.setVisibility(VISIBLE);
        iconView.setVisibility(GONE);
        hintView.setText(R.string.status_layout_loading);
        // A tap during loading then does nothing; set the retry listener again after showing an
        // error.
        retryCallback = null;
    }

    public void setIcon(@Nullable Drawable drawable) {
        progressView.setVisibility(GONE);
        iconView.setImageDrawable(drawable);
        // Setting an icon also hides the progress bar; a null drawable hides the icon.
        iconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setHint(@Nullable CharSequence hint) {
        hintView.setText(hint);
    }

    public void setOnRetryListener(@Nullable RetryCallback callback) {
        retryCallback = callback;
    }

    public interface RetryCallback {
        void onRetry(StatusLayout layout);
    }

    /** The retry callback under another name. */
    public interface OnRetryListener extends RetryCallback {}
}

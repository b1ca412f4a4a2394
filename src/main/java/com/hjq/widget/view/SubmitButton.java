package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.evvodor.lb.R;

/**
 * A submit button with a busy state: showProgress disables it and says so, showSucceed and
 * showError(delay) tell the outcome, and reset (also done by showError after its delay) brings
 * the button's own text back.
 */
public class SubmitButton extends AppCompatButton {

    private CharSequence buttonText;
    private final Runnable resetAction = this::reset;

    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buttonText = getText();
    }

    public void showProgress() {
        removeCallbacks(resetAction);
        if (isEnabled()) {
            buttonText = getText();
        }
        setEnabled(false);
        setText(R.string.submit_progress);
    }

    public void showSucceed() {
        removeCallbacks(resetAction);
        setEnabled(false);
        setText(R.string.submit_succeed);
    }

    public void showError() {
        showError(1000);
    }

    public void showError(long delayMillis) {
        removeCallbacks(resetAction);
        setEnabled(false);
        setText(R.string.submit_error);
        postDelayed(resetAction, delayMillis);
    }

    public void reset() {
        removeCallbacks(resetAction);
        setText(buttonText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(resetAction);
        super.onDetachedFromWindow();
    }
}

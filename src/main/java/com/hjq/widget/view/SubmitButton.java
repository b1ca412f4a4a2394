package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.evvodor.lb.R;

/**
 * A submit button with busy states: showProgress disables it and says so, showSucceed and
 * showError(delay) tell the outcome, and reset (also done by showError after its delay) brings
 * back the text and enabled state the button had before them; a button that is not busy is left
 * as it is.
 */
public class SubmitButton extends AppCompatButton {

    private CharSequence buttonText;
    private boolean buttonEnabled;
    private boolean busy;
    private final Runnable resetAction = this::reset;

    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void showBusy(int text) {
        // This cancels a pending reset from an earlier showError so the new state is not cut
        // short.
        removeCallbacks(resetAction);
        // The state is saved only on entering busy, so progress then error still restores the text
        // from before progress.
        if (!busy) {
            buttonText = getText();
            buttonEnabled = isEnabled();
            busy = true;
        }
        setEnabled(false);
        setText(text);
    }

    public void showProgress() {
        showBusy(R.string.submit_progress);
    }

    public void showSucceed() {
        showBusy(R.string.submit_succeed);
    }

    public void showError() {
        showError(1000);
    }

    public void showError(long delayMillis) {
        showBusy(R.string.submit_error);
        // showError() uses 1000, so the reset comes after one second.
        postDelayed(resetAction, delayMillis);
    }

    public void reset() {
        removeCallbacks(resetAction);
        if (busy) {
            busy = false;
            setText(buttonText);
            setEnabled(buttonEnabled);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending reset is dropped on detach; the button keeps its busy state until reset is
        // called.
        removeCallbacks(resetAction);
        super.onDetachedFromWindow();
    }
}

/*
 * Gives screens a fixed start-up order and small helpers. onCreate runs initLayout, initView and
 * initData, in that order. The extra readers fall back to 0, false or null when the intent has no
 * extras. Delayed runnables are tied to the activity, so onDestroy can drop them.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' base: sets the layout that getLayoutId names, then runs initView and initData;
 * click, intent-extra, delayed-run and keyboard helpers.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared by all screens; each post is tagged with its activity as the token.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    protected void initActivity() {
        // The layout comes first so initView can find views, and initData runs after the views are
        // set up.
        initLayout();
        initView();
        initData();
    }

    /** A layout id of 0 leaves the content empty. */
    protected void initLayout() {
        // Negative ids are skipped too.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Does nothing; subclasses override it for the views registered below.
     */
    @Override
    public void onClick(View view) {}

    /** Views that are not there (null) are skipped. */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Each id is looked up, and an id that is not found gives null, which the View form skips.
     */
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            setOnClickListener(findViewById(id));
        }
    }

    /** The intent's extras, or null when it has none. */
    @Nullable
    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    public int getInt(String name) {
        // A missing bundle or key gives 0.
        Bundle bundle = getBundle();
        return bundle == null ? 0 : bundle.getInt(name);
    }

    public boolean getBoolean(String name) {
        Bundle bundle = getBundle();
        return bundle != null && bundle.getBoolean(name);
    }

    @Nullable
    public String getString(String name) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getString(name);
    }

    /** Runs on the main thread after the delay, unless the screen is destroyed first. */
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        // Scheduled on uptime, which does not advance during deep sleep; returns false if the
        // looper is quitting.
        return HANDLER.postAtTime(runnable, this, android.os.SystemClock.uptimeMillis() + delayMillis);
    }

    public void hideKeyboard(@Nullable View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Hides the keyboard for the window that holds the view, whichever view has focus.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    protected void onDestroy() {
        // Drops every pending runnable this activity posted before it is destroyed.
        HANDLER.removeCallbacksAndMessages(this);
        super.onDestroy();
    }
}

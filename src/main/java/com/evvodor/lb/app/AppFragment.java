/*
 * Base page whose view comes from getLayoutId and whose initView and initData run on the first
 * resume after each view creation. It holds its host activity between onAttach and onDetach and
 * passes its showDialog, hideDialog and HTTP callbacks to it, so requests started from a page
 * drive the activity's counted loading dialog. While the page is detached, those calls do nothing.
 */
package com.evvodor.lb.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.http.listener.OnHttpListener;

import action.ToastAction;
import okhttp3.Call;

/**
 * The app's fragment base: inflates getLayoutId, runs initView and initData the first time it
 * shows (pages of a pager load when they are first shown), and hands the requests that report
 * to it on to its activity: its loading dialog, and a toast when one fails.
 */
public abstract class AppFragment<A extends AppActivity> extends Fragment implements ToastAction,
        View.OnClickListener, OnHttpListener<Object> {

    @Nullable
    private A activity;
    private boolean initialized;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A's erased bound is AppActivity, so a host that is not an AppActivity fails here with
        // ClassCastException; a wrong subclass of AppActivity is not caught until it is used.
        activity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reset with each new view, so a page whose view is rebuilt runs initView and initData
        // again on its next resume.
        initialized = false;
        // A layout id of 0 or less gives no view, and findViewById then throws because requireView
        // has nothing to return.
        return getLayoutId() > 0 ? inflater.inflate(getLayoutId(), container, false) : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!initialized) {
            initialized = true;
            initView();
            initData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public A getAttachActivity() {
        return activity;
    }

    public <V extends View> V findViewById(@IdRes int id) {
        // Works only while the page has a view; requireView throws otherwise.
        return requireView().findViewById(id);
    }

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

    /** The argument of this name, 0 without one. */
    public int getInt(String name) {
        Bundle arguments = getArguments();
        // A key missing from the arguments also gives 0, Bundle.getInt's default.
        return arguments == null ? 0 : arguments.getInt(name);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void showDialog() {
        if (activity != null) {
            activity.showDialog();
        }
    }

    public void hideDialog() {
        if (activity != null) {
            activity.hideDialog();
        }
    }

    @Override
    public void onHttpStart(Call call) {
        if (activity != null) {
            // Forwarded only while attached; a callback that arrives after onDetach is dropped.
            activity.onHttpStart(call);
        }
    }

    @Override
    public void onHttpSuccess(Object result) {
        if (activity != null) {
            activity.onHttpSuccess(result);
        }
    }

    @Override
    public void onHttpFail(Throwable throwable) {
        if (activity != null) {
            activity.onHttpFail(throwable);
        }
    }

    @Override
    public void onHttpEnd(Call call) {
        if (activity != null) {
            activity.onHttpEnd(call);
        }
    }
}

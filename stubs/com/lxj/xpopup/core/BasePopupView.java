// Stand-in for XPopup (com.github.li-xiaojun:XPopup, JitPack only): written from this app's calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupStatus;

import popup.view.PopupSettings;

/**
 * A popup laid over its activity's window: a shade over the whole screen with the subclass's layout
 * on it. It is a lifecycle owner, created on its first show, resumed while shown, and destroyed
 * with its activity or, if its builder says so, on dismissal.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    /** How this popup behaves (the app's popup settings); set by the builder. */
    public PopupSettings popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    /** Whether showing this popup changed the window's soft input mode; the stand-in never does. */
    public boolean hasModifySoftMode = false;

    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

    public BasePopupView(Context context) {
        super(context);
        // Taps on the shade: the layout's own container takes those inside it.
        setOnClickListener(view -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    /** The layout this popup shows. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, on the first show, after the layout is inflated. */
    protected void onCreate() {}

    /** The widest the layout may be, in pixels; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Where the layout sits on the shade. */
    abstract FrameLayout.LayoutParams getContentLayoutParams();

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public BasePopupView show() {
        Lifecycle.State state = mLifecycle.getCurrentState();
        if (getParent() != null || state == Lifecycle.State.DESTROYED) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupSettings();
        }
        Activity activity = findActivity(getContext());
        if (state == Lifecycle.State.INITIALIZED) {
            create(activity);
        }
        setBackgroundColor(popupInfo.hasShadow ? 0x7F000000 : Color.TRANSPARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        popupStatus = PopupStatus.Show;
        return this;
    }

    private void create(Activity activity) {
        FrameLayout content = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxWidth = BasePopupView.this.getMaxWidth();
                if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        content.setClickable(true);
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, true);
        addView(content, getContentLayoutParams());
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        onCreate();
        if (activity instanceof ComponentActivity) {
            ComponentActivity host = (ComponentActivity) activity;
            // Active only while this popup is shown: the back key is its while it shows.
            host.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPress) {
                        dismiss();
                    }
                }
            });
            host.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeFromWindow();
                    mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                }
            });
        }
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        // Removed at once, while XPopup runs an exit animation first and reports Dismissing
        // meanwhile.
        removeFromWindow();
        popupStatus = PopupStatus.Dismiss;
        mLifecycle.handleLifecycleEvent(popupInfo.destroyOnDismiss ? Lifecycle.Event.ON_DESTROY : Lifecycle.Event.ON_STOP);
    }

    /** Takes focus, so that the back key reaches this popup. */
    public void focusAndProcessBackPress() {
        setFocusableInTouchMode(true);
        requestFocus();
    }

    private void removeFromWindow() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}

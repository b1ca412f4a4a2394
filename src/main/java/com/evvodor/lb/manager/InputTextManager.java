/*
 * Watches a set of text views and, after each text change in any of them, re-checks them all and
 * enables the main view only when none is empty. The Builder collects the views, registers the one
 * manager on each, and sets the starting state.
 */
package com.evvodor.lb.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Keeps a main view (a submit button) enabled only while every watched text view has text. */
public final class InputTextManager implements TextWatcher {

    private final View mainView;
    private final List<TextView> views;

    private InputTextManager(View mainView, List<TextView> views) {
        this.mainView = mainView;
        this.views = views;
    }

    /**
     * The activity argument is not used.
     */
    public static Builder with(Activity activity) {
        return new Builder();
    }

    private void notifyChanged() {
        for (TextView view : views) {
            // The first empty view disables the main view and ends the check; with no watched
            // views, the main view is enabled.
            if (view.getText().length() == 0) {
                mainView.setEnabled(false);
                return;
            }
        }
        mainView.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }

    public static final class Builder {

        private final List<TextView> views = new ArrayList<>();
        private View mainView;

        private Builder() {}

        /** Views that are not there (null) are skipped. */
        public Builder addView(TextView view) {
            if (view != null) {
                views.add(view);
            }
            return this;
        }

        public Builder setMain(View view) {
            mainView = view;
            return this;
        }

        public InputTextManager build() {
            // setMain must already have been called, because notifyChanged below calls setEnabled
            // on mainView.
            InputTextManager manager = new InputTextManager(mainView, views);
            for (TextView view : views) {
                view.addTextChangedListener(manager);
            }
            // Applies the rule at once, so a form that opens with empty fields starts with its
            // button disabled.
            manager.notifyChanged();
            return manager;
        }
    }
}

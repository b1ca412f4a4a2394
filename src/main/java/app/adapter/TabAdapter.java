package app.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The tab adapter (tab.TabAdapter) under the name this caller imports. */
public class TabAdapter extends tab.TabAdapter {

    public TabAdapter(Context context, int type, boolean fixed, int mask, @Nullable DefaultConstructorMarker marker) {
        super(context, type, fixed, mask, marker);
    }
}

package com.hjq.base;

import android.content.Context;

/** The click-owning adapter (base.BaseAdapter) under its template name; Java reads its listeners here. */
public abstract class BaseAdapter<VH extends base.BaseAdapter<?>.ViewHolder> extends base.BaseAdapter<VH> {

    /**
     * This only passes the context on; listeners come from base.BaseAdapter.
     */
    public BaseAdapter(Context context) {
        super(context);
    }
}

package app.base;

import android.content.Context;

/** The list adapter (base.BaseListAdapter) under the name these adapters import. */
public abstract class BaseListAdapter<T> extends base.BaseListAdapter<T> {

    public BaseListAdapter(Context context) {
        super(context);
    }
}

package base;

import android.content.Context;

import androidx.annotation.IdRes;

/** The list adapter under another name; Kotlin needs the listeners declared here. */
public abstract class CanvasAdapter<T> extends BaseListAdapter<T> {

    public CanvasAdapter(Context context) {
        super(context);
    }

    public void addOnItemChildClickListener(@IdRes int id, OnItemChildClickListener listener) {
        setOnChildClickListener(id, listener);
    }

    public interface OnItemClickListener extends BaseAdapter.OnItemClickListener {}

    public interface OnItemChildClickListener extends BaseAdapter.OnChildClickListener {}
}

package base;

import android.content.Context;

/** The click-owning adapter under another name; Kotlin needs the listener declared here. */
public abstract class RecyclerAdapter<VH extends BaseAdapter<?>.ViewHolder> extends BaseAdapter<VH> {

    public RecyclerAdapter(Context context) {
        super(context);
    }

    public interface OnItemClickListener extends BaseAdapter.OnItemClickListener {}
}

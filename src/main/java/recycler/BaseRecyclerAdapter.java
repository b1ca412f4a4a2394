package recycler;

import android.content.Context;

/** The click-owning adapter (base.BaseAdapter) under the name these files import; Java reads its listeners here. */
public abstract class BaseRecyclerAdapter<VH extends base.BaseAdapter<?>.ViewHolder> extends base.BaseAdapter<VH> {

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }
}

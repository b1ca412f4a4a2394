/*
 * Gives RecyclerView lists a base in which each row's holder inflates its layout, binds itself by
 * position and is the click listener for its row and for every child view whose id has a listener.
 * onBindViewHolder wires those child clicks before calling bind, and the holder's onClick routes a
 * tap to the row listener or to the listener of the tapped view's id. The attached RecyclerView is
 * held between attach and detach, used as the inflation parent and handed to listeners.
 */
package base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose holders inflate their own layout and bind by position. It owns
 * the row and child-view click listeners; the RecyclerView it is attached to gets the layout
 * manager of createLayoutManager when it has none.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private OnItemClickListener itemClickListener;
    /**
     * Keyed by child view id; a null value still makes the holder that view's click listener, but
     * its taps then reach nobody.
     */
    private final SparseArray<OnChildClickListener> childClickListeners = new SparseArray<>();

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Clicks on the view with this id inside a row; rows bound from now on pick it up. */
    public void setOnChildClickListener(@IdRes int id, @Nullable OnChildClickListener listener) {
        childClickListeners.put(id, listener);
        // A full rebind makes rows already on screen wire the new id too.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Wiring runs on every bind, since a recycled holder may have been bound before the
        // listener was added.
        for (int i = 0; i < childClickListeners.size(); i++) {
            View child = holder.findViewById(childClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(holder);
            }
        }
        holder.bind(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            // Only fills a missing manager, so one set in the layout or by the caller wins; a
            // subclass picks another kind by overriding createLayoutManager.
            recyclerView.setLayoutManager(createLayoutManager(context));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int id) {
            // The RecyclerView as an unattached parent lets the row root's layout_ attributes
            // apply; before attach it is null and they are dropped.
            this(LayoutInflater.from(getContext()).inflate(id, getRecyclerView(), false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public abstract void bind(int position);

        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            int position = getLayoutPosition();
            // A row being removed or not yet laid out reports -1, and any position outside the
            // current count is ignored.
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            if (view == itemView) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(recyclerView, view, position);
                }
                return;
            }
            // Any other view reaching here was wired in onBindViewHolder, so its id finds its
            // listener.
            OnChildClickListener listener = childClickListeners.get(view.getId());
            if (listener != null) {
                listener.onChildClick(recyclerView, view, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(@Nullable RecyclerView recyclerView, @Nullable View itemView, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(@Nullable RecyclerView recyclerView, @Nullable View childView, int position);
    }
}

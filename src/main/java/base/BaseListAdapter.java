package base;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items. setData keeps the caller's list itself, so a caller that
 * changes that list and then notifies sees the change.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    @Nullable
    private List<T> data;
    /** Set when the last page has been loaded, so the screen stops asking for more. */
    private boolean loadMoreEnd;

    public BaseListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Nullable
    public List<T> getData() {
        return data;
    }

    /**
     * Keeps the given list itself, not a copy. Null empties the adapter.
     */
    public void setData(@Nullable List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input adds and notifies nothing. The first batch is copied, so later adds
     * never touch the caller's list. Later batches append in place and notify only the new range:
     * 10 items plus 5 inserts positions 10 to 14.
     */
    public void addData(@Nullable List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        if (data == null) {
            setData(new ArrayList<>(more));
            return;
        }
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /**
     * Starts a new list when there is none. A list given to setData is appended to in place.
     */
    public void addItem(T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void add(T item) {
        addItem(item);
    }

    /**
     * Empties the list in place, so a list handed to setData is emptied too.
     */
    public void clear() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public boolean isLoadMoreEnd() {
        return loadMoreEnd;
    }

    public void setLoadMoreEnd(boolean loadMoreEnd) {
        this.loadMoreEnd = loadMoreEnd;
    }

    public abstract class BaseListViewHolder extends ViewHolder {

        public BaseListViewHolder(@LayoutRes int id) {
            super(id);
        }
    }
}

// Part of the RongCloud IMKit stand-in (RongCloud's own repository only): the list adapter of the SDK
// fragments; each item is drawn by the first provider that claims it.
package io.rong.imkit.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProviderAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int EMPTY = -1;

    private final List<? extends IViewProvider<T>> providers;
    private final List<T> data = new ArrayList<>();
    private int emptyLayoutId;
    private View emptyView;

    public ProviderAdapter(List<? extends IViewProvider<T>> providers) {
        this.providers = providers;
    }

    /** Shows the items that a provider claims. */
    public void setData(List<T> items) {
        data.clear();
        for (T item : items) {
            if (providerOf(item) >= 0) {
                data.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /** The view shown while there are no items. */
    public void setEmptyView(int layoutId) {
        emptyLayoutId = layoutId;
        emptyView = null;
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() && (emptyView != null || emptyLayoutId != 0) ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? EMPTY : providerOf(data.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY) {
            View view = emptyView != null ? emptyView
                    : LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
            return new ViewHolder(parent.getContext(), view);
        }
        return providers.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (!data.isEmpty()) {
            providers.get(getItemViewType(position)).bindViewHolder(holder, data.get(position), position, data, null);
        }
    }

    private int providerOf(T item) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(item)) {
                return i;
            }
        }
        return -1;
    }
}

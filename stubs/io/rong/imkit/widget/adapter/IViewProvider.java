// Stand-in for RongCloud IMKit's IViewProvider (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit.widget.adapter;

import android.view.ViewGroup;

import java.util.List;

/** Draws the items of a list that it claims. */
public interface IViewProvider<T> {
    boolean isItemViewType(T item);

    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(ViewHolder holder, T item, int position, List<T> list, IViewProviderListener<T> listener);
}

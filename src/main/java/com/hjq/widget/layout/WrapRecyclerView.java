/*
 * Appends footer rows to any adapter by handing RecyclerView a private WrapAdapter. The wrapper
 * reports the real item count plus the footers. It asks the real adapter for the types, holders
 * and binding of its rows, and serves each footer as its own view type. Changes the real adapter
 * announces are forwarded at the same positions, which holds because footers always come after the
 * rows.
 */
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows footer views after its adapter's rows. getAdapter answers the
 * adapter that was set; the rows keep that adapter's positions.
 */
public class WrapRecyclerView extends RecyclerView {

    private final WrapAdapter wrapAdapter = new WrapAdapter();
    @Nullable
    private Adapter<?> realAdapter;

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        realAdapter = adapter;
        wrapAdapter.setRealAdapter(adapter);
        // A null adapter removes the wrapper too, so footers show only while an adapter is set.
        super.setAdapter(adapter == null ? null : wrapAdapter);
    }

    @Nullable
    @Override
    public Adapter getAdapter() {
        return realAdapter;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V addFooterView(@LayoutRes int id) {
        // Inflated with this as the parent for its layout params, but not attached.
        View view = LayoutInflater.from(getContext()).inflate(id, this, false);
        addFooterView(view);
        return (V) view;
    }

    public void addFooterView(View view) {
        // Footers appear in the order they are added, and the whole list is refreshed.
        wrapAdapter.footers.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class WrapAdapter extends Adapter<ViewHolder> {

        /** Footer view types count down from here, clear of any adapter's own types. */
        private static final int FOOTER_TYPE = Integer.MIN_VALUE;

        private final List<View> footers = new ArrayList<>();
        @Nullable
        private Adapter realAdapter;
        @Nullable
        private RecyclerView recyclerView;
        // Forwards the real adapter's events at unchanged positions; a move becomes a full
        // refresh.
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        // Moves the observer and the attach calls from the old adapter to the new one, using the
        // stored RecyclerView while one is attached.
        void setRealAdapter(@Nullable Adapter adapter) {
            if (realAdapter != null) {
                realAdapter.unregisterAdapterDataObserver(observer);
                if (recyclerView != null) {
                    realAdapter.onDetachedFromRecyclerView(recyclerView);
                }
            }
            realAdapter = adapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(observer);
                if (recyclerView != null) {
                    adapter.onAttachedToRecyclerView(recyclerView);
                }
            }
            notifyDataSetChanged();
        }

        private int getRealCount() {
            return realAdapter == null ? 0 : realAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return getRealCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            int realCount = getRealCount();
            // Rows keep the real adapter's type, and footers get FOOTER_TYPE plus their index. For
            // example, with 5 rows, position 6 is footer 1 with type Integer.MIN_VALUE + 1.
            return position < realCount ? realAdapter.getItemViewType(position) : FOOTER_TYPE + position - realCount;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A type in the footer range maps back to its footer; any other type goes to the real
            // adapter.
            if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size()) {
                View footer = footers.get(viewType - FOOTER_TYPE);
                // A view can have only one parent, so the footer is taken out of any earlier
                // parent before it is reused.
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                // ViewHolder is abstract, hence the empty subclass.
                return new ViewHolder(footer) {};
            }
            return realAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footers are complete views already, so only real rows are bound.
            if (position < getRealCount()) {
                realAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // Kept so an adapter set later can be attached to it.
            this.recyclerView = recyclerView;
            if (realAdapter != null) {
                realAdapter.onAttachedToRecyclerView(recyclerView);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            if (realAdapter != null) {
                realAdapter.onDetachedFromRecyclerView(recyclerView);
            }
            // Cleared so a later adapter swap makes no attach or detach calls.
            this.recyclerView = null;
        }
    }
}

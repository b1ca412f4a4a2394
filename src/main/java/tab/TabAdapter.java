/*
 * Shows tab titles in a RecyclerView that is a grid with one column per title when fixed and a
 * horizontal scrolling list otherwise. The adapter is its own item-click listener: a tap goes
 * through onItemClick, which may ask OnTabListener, then through setSelectedPosition, which
 * rebinds the old and the new row. TabViewHolder.bind reads selectedPosition and type to style
 * each title. A data observer keeps the grid's column count equal to the item count as titles are
 * set or added.
 */
package tab;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvodor.lb.R;

import base.BaseAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A row of tab titles; tapping one selects it, unless the listener answers false. Design tabs
 * mark the selection with a line under the title, sliding tabs with a larger title. Fixed tabs
 * share the row's width evenly; the others scroll.
 */
public class TabAdapter extends base.BaseListAdapter<String> implements BaseAdapter.OnItemClickListener {

    /**
     * Any type other than TAB_MODE_SLIDING is drawn the design way, by the else branch in bind.
     */
    public static final int TAB_MODE_DESIGN = 1;
    public static final int TAB_MODE_SLIDING = 2;

    private final int type;
    private final boolean fixed;
    /**
     * Starts at 0, so the first title shows as selected before any tap.
     */
    private int selectedPosition;
    @Nullable
    private OnTabListener listener;

    public TabAdapter(Context context, int type, boolean fixed) {
        super(context);
        this.type = type;
        this.fixed = fixed;
        setOnItemClickListener(this);
        // A full change or an insertion can change the item count, so the grid's span is refitted
        // on both.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                fitColumns();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                fitColumns();
            }
        });
    }

    /** Kotlin's default-arguments form: bit 2 of mask defaults type, bit 4 defaults fixed. */
    public TabAdapter(Context context, int type, boolean fixed, int mask, @Nullable DefaultConstructorMarker marker) {
        // The flags are tested bit by bit. Mask 6 gives TAB_MODE_DESIGN and fixed true, and mask 0
        // keeps both arguments. Because of the ||, a defaulted fixed is always true.
        this(context, (mask & 2) != 0 ? TAB_MODE_DESIGN : type, (mask & 4) != 0 || fixed);
    }

    @NonNull
    @Override
    public BaseListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // One span per title splits the width evenly; with no titles yet the span is kept at 1,
        // since GridLayoutManager rejects a span count below 1.
        return fixed ? new GridLayoutManager(context, Math.max(1, getCount()))
                : new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    private void fitColumns() {
        RecyclerView recyclerView = getRecyclerView();
        // The RecyclerView is null until the adapter is attached, and only the fixed mode's grid
        // has spans to fit.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(Math.max(1, getCount()));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // The same position is ignored so no row rebinds needlessly. Moving from 0 to 2 rebinds
        // row 0 as unselected, then row 2 as selected.
        if (selectedPosition == position) {
            return;
        }
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(position);
    }

    public void setCurrentPosition(int position) {
        setSelectedPosition(position);
    }

    public void setOnTabListener(@Nullable OnTabListener listener) {
        this.listener = listener;
    }

    public void setOnTabSelectListener(@Nullable OnTabSelectListener listener) {
        setOnTabListener(listener);
    }

    @Override
    public void onItemClick(@Nullable RecyclerView recyclerView, @Nullable View itemView, int position) {
        // A tap on the selected tab does nothing and never reaches the listener.
        if (selectedPosition == position) {
            return;
        }
        // With no listener every tap selects; a listener that returns false keeps the old
        // selection.
        if (listener == null || listener.onTabSelected(recyclerView, position)) {
            setSelectedPosition(position);
        }
    }

    private final class TabViewHolder extends BaseListViewHolder {

        private final TextView titleView;
        private final View lineView;

        TabViewHolder() {
            super(R.layout.tab_item);
            titleView = findViewById(R.id.tv_tab_title);
            lineView = findViewById(R.id.v_tab_line);
        }

        @Override
        public void bind(int position) {
            boolean selected = selectedPosition == position;
            titleView.setText(getItem(position));
            titleView.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.tab_selected : R.color.tab_normal));
            titleView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (type == TAB_MODE_SLIDING) {
                // The one-argument setTextSize is in sp, so the selected title grows from 15 to 18
                // sp; this mode has no underline at all.
                titleView.setTextSize(selected ? 18 : 15);
                lineView.setVisibility(View.GONE);
            } else {
                // INVISIBLE rather than GONE keeps the line's space, so rows keep the same height
                // whether selected or not.
                lineView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public interface OnTabListener {
        boolean onTabSelected(@Nullable RecyclerView recyclerView, int position);
    }

    /**
     * Adds nothing to OnTabListener; setOnTabSelectListener stores it as one.
     */
    public interface OnTabSelectListener extends OnTabListener {}
}

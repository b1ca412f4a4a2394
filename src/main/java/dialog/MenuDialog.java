/*
 * A builder hands a list of any items to MenuAdapter, which shows each as its String.valueOf text.
 * A tap dismisses and gives the listener the position and item; the cancel view dismisses and
 * calls onCancel. The listener is kept as OnListener<Object>, so a typed listener fits without the
 * builder being generic.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evvodor.lb.R;

import java.util.List;

import action.AnimAction;
import base.BaseDialog;
import base.BaseListAdapter;

/** A bottom sheet listing choices; tapping one closes it and hands the choice to the listener. */
public class MenuDialog {

    protected MenuDialog() {}

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final MenuAdapter adapter;
        @Nullable
        private OnListener<Object> listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.menu_dialog);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimStyle(AnimAction.BOTTOM.getValue());
            adapter = new MenuAdapter(context);
            // Dismisses first, then reads the item at the tapped position from the adapter's
            // current data.
            adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
                dismiss();
                if (listener != null) {
                    listener.onSelected(getDialog(), position, adapter.getItem(position));
                }
            });
            RecyclerView list = findViewById(R.id.rv_menu_list);
            list.setAdapter(adapter);
            setOnClickListener(R.id.tv_menu_cancel, (dialog, view) -> {
                dismiss();
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            });
        }

        @SuppressWarnings("unchecked")
        public Builder setList(List<?> data) {
            // The cast changes no data: items are only read as Object and shown with
            // String.valueOf, so any element type works.
            adapter.setData((List<Object>) data);
            return this;
        }

        /**
         * Same as setList.
         */
        public Builder setData(List<?> data) {
            return setList(data);
        }

        @SuppressWarnings("unchecked")
        public Builder setListener(@Nullable OnListener<?> listener) {
            // The listener receives the adapter's items as its T, so T must match the list's
            // element type; a mismatch shows up as a ClassCastException once the listener uses the
            // item.
            this.listener = (OnListener<Object>) listener;
            return this;
        }
    }

    /** One line of text per item; AddressDialog lists its places with it too. */
    static final class MenuAdapter extends BaseListAdapter<Object> {

        MenuAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public BaseListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseListViewHolder(R.layout.menu_item) {
                @Override
                public void bind(int position) {
                    TextView textView = findViewById(R.id.tv_menu_text);
                    // String.valueOf shows a null item as "null" instead of throwing.
                    textView.setText(String.valueOf(getItem(position)));
                }
            };
        }
    }

    public interface OnListener<T> {
        void onSelected(@Nullable BaseDialog dialog, int position, T data);

        default void onCancel(@Nullable BaseDialog dialog) {}
    }
}

package picker;

import android.content.Context;

import dialog.MenuDialog;

/** The menu dialog (dialog.MenuDialog) under the name this caller imports. */
public final class PickerDialog {

    private PickerDialog() {}

    public static final class Builder extends MenuDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }

    /**
     * This adds nothing. Any Listener here is also a MenuDialog.OnListener for setListener.
     */
    public interface Listener<T> extends MenuDialog.OnListener<T> {}
}

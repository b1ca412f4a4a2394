/*
 * A builder that inflates the wait_dialog layout and has createDialog make a CustomDialog, so
 * create can hand it back typed as one.
 */
package dialog;

import android.content.Context;

import com.evvodor.lb.R;

import base.BaseDialog;
import base.CustomDialog;

/** Builds the loading dialog: a spinner and "loading". */
public final class DialogHelper {

    private DialogHelper() {}

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.wait_dialog);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new CustomDialog(context);
        }

        @Override
        public CustomDialog create() {
            // The cast holds while super.create returns the dialog made by createDialog above.
            return (CustomDialog) super.create();
        }
    }
}

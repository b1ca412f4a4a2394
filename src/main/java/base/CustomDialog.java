package base;

import android.content.Context;

/** The loading dialog that dialog.DialogHelper builds. */
public class CustomDialog extends BaseDialog {

    /**
     * Adds nothing to BaseDialog beyond its type.
     */
    public CustomDialog(Context context) {
        super(context);
    }
}

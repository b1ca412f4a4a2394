package dialogfactory;

import android.content.Context;

import com.evvodor.lb.R;

import basedialog.CommonDialog;

/** Builds the loading dialog (a spinner and "loading") under this name. */
public final class DialogFactory {

    private DialogFactory() {}

    public static final class Builder extends CommonDialog.Builder {

        public Builder(Context context) {
            super(context);
            // This uses the same layout as DialogHelper's builder, but it is built on
            // CommonDialog.Builder.
            setContentView(R.layout.wait_dialog);
        }
    }
}

package widget;

import android.content.Context;

import base.BaseDialog;

/** The app's dialog (base.BaseDialog) under the name WechatNumActivity builds it by. */
public class PopupDialog extends BaseDialog {

    public PopupDialog(Context context) {
        super(context);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }
    }
}

// Stand-in for RongCloud IMLib's IRongCallback (RongCloud's own repository only): written from this app's calls.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message is built and about to go to the server. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    /** Media goes to the server as its URI, with no upload step. */
    interface ISendMediaMessageCallback extends ISendMessageCallback {
    }
}

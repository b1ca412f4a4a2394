// Stand-in for RongCloud IMKit's IMCenter (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The kit's side of the client: sends for the screens, and tells them and the app what changed. */
public class IMCenter {

    /** Clicks in the conversation screen; this app sets none but null. */
    public interface ConversationClickListener {
    }

    /** A kit screen that shows messages: a message was sent, received or changed (null: several). */
    public interface MessageChangeListener {
        void onMessageChanged(Message message);
    }

    private static final IMCenter INSTANCE = new IMCenter();

    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<MessageChangeListener> changeListeners = new CopyOnWriteArrayList<>();

    private IMCenter() {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                for (RongIMClient.OnReceiveMessageWrapperListener listener : receiveListeners) {
                    if (listener.onReceived(message, left, hasPackage, offline)) {
                        break;
                    }
                }
                changed(message);
                return true;
            }
        });
        RongIMClient.setKitExpansionListener(new RongIMClient.MessageExpansionListener() {
            @Override
            public void onMessageExpansionUpdate(java.util.Map<String, String> expansion, Message message) {
                changed(message);
            }

            @Override
            public void onMessageExpansionRemove(List<String> keys, Message message) {
                changed(message);
            }
        });
    }

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    /**
     * The listener is dropped here, while the library's IMCenter keeps it for clicks in the
     * conversation screen.
     */
    public static void setConversationClickListener(ConversationClickListener listener) {}

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public void addMessageChangeListener(MessageChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeMessageChangeListener(MessageChangeListener listener) {
        changeListeners.remove(listener);
    }

    /**
     * The interceptor is dropped, so nothing can hold back or change a message on send or receive,
     * unlike the library, which passes messages through it.
     */
    public void setMessageInterceptor(MessageInterceptor interceptor) {}

    /** pushContent and pushData are for offline push, which this stand-in does not have. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                changed(m);
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
            }
        });
    }

    /**
     * Media goes out on the plain send path with no upload, so the callback never gets the
     * progress or cancel calls that the library's media send makes.
     */
    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback);
    }

    /** Redraws the message in the screens that show it. */
    public void refreshMessage(Message message) {
        changed(message);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
        changed(null);
    }

    private void changed(Message message) {
        for (MessageChangeListener listener : changeListeners) {
            listener.onMessageChanged(message);
        }
    }
}

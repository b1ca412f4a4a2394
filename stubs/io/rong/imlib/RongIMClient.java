// Stand-in for RongCloud IMLib's RongIMClient (RongCloud's own repository only): written from this app's calls.
// It is the client of the in-process IM server (standin.ImServer): connect accepts only a token that the
// backend stand-in issued (standin.ImTokens), and the user it names is the current user.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.ImServer;
import standin.ImTokens;

public class RongIMClient {

    public enum ConnectionErrorCode {
        /**
         * These numbers belong to this stub; IMLib's connection error codes use other values, such
         * as 31004 for an incorrect token.
         */
        RC_CONN_TOKEN_INCORRECT(1), RC_CONN_TOKEN_EXPIRE(2), RC_CONNECT_TIMEOUT(3);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ErrorCode {
        /**
         * The codes and texts belong to this stub and differ from IMLib's, where a blacklist
         * rejection is 405.
         */
        NOT_CONNECTED(1, "not connected"),
        REJECTED_BY_BLACKLIST(2, "rejected by blacklist"),
        UNKNOWN_MESSAGE_TYPE(3, "message type not registered");

        public final int code;
        public final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** @return true when the message is handled and the listeners after this one need not see it */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface MessageExpansionListener {
        void onMessageExpansionUpdate(Map<String, String> expansion, Message message);

        void onMessageExpansionRemove(List<String> keys, Message message);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTING("connecting"), CONNECTED("connected"), SIGN_OUT("signed out"),
            TOKEN_INCORRECT("token incorrect"), KICKED_OFFLINE_BY_OTHER_CLIENT("signed in elsewhere"),
            CONN_USER_BLOCKED("user blocked"), TIMEOUT("timeout");

            private final String message;

            ConnectionStatus(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new ConcurrentHashMap<>();
    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageWrapperListener receiveMessageListener;
    private static MessageExpansionListener kitExpansionListener;

    private volatile String currentUserId;
    private MessageExpansionListener messageExpansionListener;

    private final ImServer.Client serverClient = new ImServer.Client() {
        @Override
        public void onMessage(ImServer.Record record) {
            post(() -> {
                Message message = toMessage(record);
                if (message != null && receiveMessageListener != null) {
                    // This stub always passes left 0 and offline false. IMLib gives the number of
                    // messages still to come and says whether the message arrived while offline.
                    receiveMessageListener.onReceived(message, 0, false, false);
                }
            });
        }

        @Override
        public void onExpansion(ImServer.Record record) {
            post(() -> {
                Message message = toMessage(record);
                if (message != null && messageExpansionListener != null) {
                    messageExpansionListener.onMessageExpansionUpdate(message.getExpansion(), message);
                }
                if (message != null && kitExpansionListener != null) {
                    kitExpansionListener.onMessageExpansionUpdate(message.getExpansion(), message);
                }
            });
        }
    };

    static {
        registerMessageType(Arrays.asList(TextMessage.class, ImageMessage.class));
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Content types this client can rebuild from the server's bytes, by their @MessageTag name. */
    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** The one receiver of incoming messages (IMKit's IMCenter hands them on to the app's listeners). */
    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveMessageListener = listener;
    }

    /** IMKit's own listener of expansion changes (beside the app's one): it redraws the message. */
    public static void setKitExpansionListener(MessageExpansionListener listener) {
        kitExpansionListener = listener;
    }

    /**
     * This stub ignores timeLimit, so RC_CONNECT_TIMEOUT never comes. IMLib gives up after that
     * many seconds.
     */
    public void connect(String token, int timeLimit, ConnectCallback callback) {
        status(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        String userId = ImTokens.userOf(token);
        post(() -> {
            if (userId == null) {
                status(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                return;
            }
            disconnect();
            currentUserId = userId;
            ImServer.connect(userId, serverClient);
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            callback.onSuccess(userId);
        });
    }

    public void logout() {
        disconnect();
        status(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        String me = currentUserId;
        post(() -> {
            if (me == null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            List<Conversation> list = new ArrayList<>();
            for (ImServer.Record record : ImServer.conversations(me)) {
                String peer = record.peerOf(me);
                Message latest = toMessage(record);
                if (latest != null) {
                    list.add(new Conversation(Conversation.ConversationType.PRIVATE, peer, latest, ImServer.unread(me, peer)));
                }
            }
            callback.onSuccess(list);
        });
    }

    /** The messages of a conversation, oldest first (empty when not connected). */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        String me = currentUserId;
        if (me != null) {
            for (ImServer.Record record : ImServer.messages(me, targetId)) {
                Message message = toMessage(record);
                if (message != null) {
                    list.add(message);
                }
            }
        }
        return list;
    }

    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        String me = currentUserId;
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        if (callback != null) {
            callback.onAttached(message);
        }
        post(() -> {
            ImServer.Record record = null;
            ErrorCode error = me == null ? ErrorCode.NOT_CONNECTED : tag == null ? ErrorCode.UNKNOWN_MESSAGE_TYPE : null;
            if (error == null) {
                record = ImServer.send(me, message.getTargetId(), tag.value(), message.getContent().encode(),
                        message.getExtra(), message.getExpansion());
                error = record == null ? ErrorCode.REJECTED_BY_BLACKLIST : null;
            }
            if (error != null) {
                if (callback != null) {
                    callback.onError(message, error);
                }
                return;
            }
            message.setStored(record.id, record.uid, me, record.objectName, record.sentTime, Message.MessageDirection.SEND);
            if (callback != null) {
                callback.onSuccess(message);
            }
        });
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String me = currentUserId;
        if (me != null) {
            ImServer.clearUnread(me, targetId);
        }
        if (callback != null) {
            post(() -> {
                if (me == null) {
                    callback.onError(ErrorCode.NOT_CONNECTED);
                } else {
                    callback.onSuccess(true);
                }
            });
        }
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        setBlocked(userId, true, callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        setBlocked(userId, false, callback);
    }

    public void setMessageExpansionListener(MessageExpansionListener listener) {
        messageExpansionListener = listener;
    }

    private void setBlocked(String userId, boolean blocked, OperationCallback callback) {
        String me = currentUserId;
        if (me != null) {
            ImServer.setBlocked(me, userId, blocked);
        }
        post(() -> {
            if (me == null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            } else {
                callback.onSuccess();
            }
        });
    }

    private void disconnect() {
        if (currentUserId != null) {
            ImServer.disconnect(currentUserId, serverClient);
            currentUserId = null;
        }
    }

    /** The server's record as the current user sees it; null for a type this client has not registered. */
    private Message toMessage(ImServer.Record record) {
        String me = currentUserId;
        Class<? extends MessageContent> type = TYPES.get(record.objectName);
        // This stub drops a message of an unregistered type. IMLib delivers it with unknown
        // content instead.
        if (me == null || type == null) {
            return null;
        }
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance((Object) record.content);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot rebuild " + record.objectName, e);
        }
        Message message = Message.obtain(record.peerOf(me), Conversation.ConversationType.PRIVATE, content);
        message.setStored(record.id, record.uid, record.senderId, record.objectName, record.sentTime,
                me.equals(record.senderId) ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setExtra(record.extra);
        message.setExpansion(new HashMap<>(record.expansion));
        return message;
    }

    private static void status(ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

// Stand-in for RongCloud IMKit's RongIM (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit;

import android.app.Application;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** The app key names the app on the IM cloud; the in-process server has one app only. */
    public static void init(Application application, String appKey, boolean enablePush) {
        IMCenter.getInstance();
    }

    /** timeLimit: seconds to keep trying; the in-process server always answers at once. */
    public static void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        IMCenter.getInstance();
        RongIMClient.getInstance().connect(token, timeLimit, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongConfigCenter.conversationListConfig().setBehaviorListener(listener);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }
}

/*
 * Wraps the Rong IM kit for the app through one lazily created shared instance. init configures
 * the SDK once: it initialises the client, installs the receive and connection-status listeners,
 * sets up the conversation list and conversation screen, registers the custom message types and
 * their providers, and installs the user-info provider. The other methods cover connecting,
 * blacklisting, refreshing cached user info and sending text, gift and media messages, and they go
 * through the SDK that init sets up. User info is filled in asynchronously: the provider answers
 * null at first, and UserInfoRequestCallback later writes the fetched profile into the kit cache.
 * The only mutable state is the interceptor reference and the one-time initialized flag.
 */
package com.evvodor.lb.im.common;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.RefreshMessageListApi;
import com.evvodor.lb.im.activity.MyConversationPrivateActivity;
import com.evvodor.lb.im.message.ChatMessage;
import com.evvodor.lb.im.message.GiftMessage;
import com.evvodor.lb.im.message.MyImageMessage;
import com.evvodor.lb.im.message.provider.ChatMessageProvider;
import com.evvodor.lb.im.message.provider.ImgMessageProvider;
import com.evvodor.lb.im.plugin.MyIsomerismExtensionManConfig;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.feature.forward.ForwardClickActions;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class IMManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile IMManager instance;
    private final String TAG = IMManager.class.getSimpleName();
    private MessageInterceptor mMessageInterceptor;
    /**
     * Set by the first init call, after which init returns at once, so listeners and providers are
     * not registered a second time.
     */
    private boolean initialized;

    public IMManager() {
    }

    public static IMManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加监听接收消息
     */
    public final void addMessageReceiveListener() {
        // The listener only logs the content of each incoming message and returns false for every
        // message.
        IMCenter.getInstance().addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                Logger.debug(message.getContent().toString());
                return false;
            }
        });
    }

    /**
     * 添加拉黑
     */
    public void addToBlacklist(final String targetId) {
        RongIMClient.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Logger.debug("拉黑成功---> id :%s", targetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Logger.error("拉黑失败---> id : " + targetId + "    errorCode：" + e.code + "," + e.msg);
            }
        });
    }

    /**
     * 获取远程用户信息，请求结果异步刷新到用户信息缓存，此处始终返回 null
     */
    private UserInfo fetchUserInfo(String userId) {
        // Asks the server for this one id. The response is handled later by
        // UserInfoRequestCallback, which is built with a null listener and the same userId.
        EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(new RefreshMessageListApi()
                        .setUids(userId))
                .request(new UserInfoRequestCallback(this, null, userId));
        // Nothing is known at this point, so the kit gets null now, and the display can change
        // only after the callback refreshes the cache.
        return null;
    }

    public final void setConnectionStatusListener() {
        // Every status change is passed to showConnectionStatusToast, which shows a toast for only
        // four statuses.
        RongIM.setConnectionStatusListener(status -> showConnectionStatusToast(status));
    }

    public final void initConversationList() {
        //支持展示聚合会话列表的 ConversationType 以及每种 ConversationType 下的会话的聚合规则（是否展开)
        final Conversation.ConversationType[] supportedTypes = {Conversation.ConversationType.PRIVATE};
        // Only private conversations are supported. filtered returns the list unchanged, and
        // isGathered returning false keeps each conversation as its own row.
        RongConfigCenter.conversationListConfig().setDataProcessor(new BaseDataProcessor<Conversation>() {

            @Override
            public Conversation.ConversationType[] supportedTypes() {
                return supportedTypes;
            }

            @Override
            public List<Conversation> filtered(List<Conversation> data) {
                return data;
            }

            @Override
            public boolean isGathered(Conversation.ConversationType type) {
                return false;
            }
        });

        //自定义会话列表的 Behavior（包括点击、长按、头像点击、头像长按）事件
        RongConfigCenter.conversationListConfig().setBehaviorListener(new ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
                // All four handlers return false and add no behaviour of their own.
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, BaseUiConversation uiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, BaseUiConversation uiConversation) {
                return false;
            }
        });
    }

    public final void initExtension(Application application) {
        RongExtensionManager.getInstance().setExtensionConfig(new MyIsomerismExtensionManConfig());
    }


    public final void initMessageTypes() {
        Logger.debug("initMessageAndTemplate");
        // 注册自定义消息
        List<Class<? extends MessageContent>> messageList = new ArrayList<Class<? extends MessageContent>>();
        messageList.add(ChatMessage.class);
        messageList.add(MyImageMessage.class);
        // Registering the classes with the client and adding the two providers below go together.
        // The first lets the SDK recognise ChatMessage and MyImageMessage content, and the second
        // supplies the views that draw that content in a conversation.
        RongIMClient.registerMessageType(messageList);

        RongConfigCenter.conversationConfig().addMessageProvider(new ChatMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new ImgMessageProvider());
    }

    public final void initRongIM(Application application) {
        // init calls this first, ahead of every other SDK setup step.
        RongIM.init(application, "YOUR_RONG_APP_KEY", true);
    }

    public void initConversation(Application application) {
        // Routes the kit's conversation screen to MyConversationPrivateActivity.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, MyConversationPrivateActivity.class);
        initExtension(application);


        initUserInfoProvider();
        //使用Glide替换底层默认的图片加载引擎
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationPortrait(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, Message message) {
                Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            }
        });
    }

    public void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        initRongIM(application);
        addMessageReceiveListener();
        //连接监听
        setConnectionStatusListener();
        //设置会话列表的监听
        initConversationList();
        //Conversation 设置
        initConversation(application);
        // 注册消息和模板
        initMessageTypes();
        // 设置插件
        initExtension(application);
        // 注册用户信息
        initUserInfoProvider();
        // Walks the kit's more-actions list and removes every ForwardClickActions entry, so
        // forwarding is not offered there.
        List<IClickActions> moreClickActions = RongConfigCenter.conversationConfig().getMoreClickActions();
        for (IClickActions iClickActions : moreClickActions) {
            if (iClickActions instanceof ForwardClickActions) {
                RongConfigCenter.conversationConfig().removeMoreClickAction(iClickActions);
            }
        }
    }

    public final void initUserInfoProvider() {
        // The provider is fetchUserInfo, which returns null and fills the cache later through the
        // HTTP callback.
        RongUserInfoManager.getInstance().setUserInfoProvider(userId -> fetchUserInfo(userId), true);
        //使用Glide替换底层默认的图片加载引擎
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationPortrait(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, Message message) {
                // Glide.with(imageView) ties the request to the view. The default portrait is
                // shown while loading and also when loading fails.
                Glide.with(imageView).load(url)
                        .placeholder(R.drawable.rc_default_portrait).error(R.drawable.rc_default_portrait)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            }
        });
    }

    /**
     * 连接融云服务器
     *
     * @param token IM 用户 token
     */
    public void connect(String token, int maxRetryCount, ConnectCallBack callBack) {
        // Turns the SDK's three callbacks into the ConnectCallBack methods.
        RongIM.connect(token, maxRetryCount, new RongIMClient.ConnectCallback() {

            @Override
            public void onSuccess(String userId) {
                Logger.debug(" =============connectIM======成功======%s", userId);
                // onConnectFinished runs before the outcome callback in both onSuccess and
                // onError, and onDatabaseOpened calls it too, so a caller can receive it more than
                // once for one connect.
                callBack.onConnectFinished();
                callBack.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                Logger.debug(" =============connectIM======失败======%s", e.getValue());
                callBack.onConnectFinished();
                // Example: RC_CONN_TOKEN_EXPIRE reaches only onTokenExpired, and
                // RC_CONNECT_TIMEOUT reaches only onConnectTimeout. Any other code is passed
                // unchanged to onConnectError.
                if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                    callBack.onTokenExpired();
                } else if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                    callBack.onConnectTimeout();
                } else {
                    callBack.onConnectError(e);
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                callBack.onConnectFinished();
            }
        });
    }

    /**
     * 刷新用户信息
     */
    public void updateUserInfoCache(String userId, String name, Uri portraitUri) {
        // Reads whatever the kit currently holds for this id, which may be null.
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        // A refresh happens when there is no cached entry, when the name differs, when the cached
        // portrait is null, or when the portrait differs. Example: cached ("7", "Ann", uriA) with
        // a call of ("7", "Ann", uriA) does nothing, while a call of ("7", "Amy", uriA) writes a
        // new entry.
        if (info == null
                || (!info.getName().equals(name) || info.getPortraitUri() == null || !info.getPortraitUri().equals(portraitUri))) {
            UserInfo userInfo = new UserInfo(userId, name, portraitUri);
            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    /**
     * 移除拉黑
     */
    public void removeFromBlacklist(final String targetId) {
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Logger.debug("移除拉黑成功---> id :%s", targetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Logger.error("移除拉黑失败---> id : " + targetId + "    errorCode：" + e.code + "," + e.msg);
            }
        });
    }


    /**
     * 发送文字消息
     */
    public void sendTextMessage(String targetId, String content) {
        // Passes a null callback, so the caller gets no report on delivery.
        sendTextMessageWithCallback(targetId, content, null);
    }

    /**
     * 发送文字消息
     */
    public void sendTextMessageWithCallback(String targetId, String content, IRongCallback.ISendMessageCallback callback) {
        MessageContent messageContent = TextMessage.obtain(content);
        // Every text message is addressed to a private conversation with targetId.
        final Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, messageContent);
        IMCenter.getInstance().sendMessage(message,
                null,
                null, callback);
    }


    /**
     * 发送礼物消息，附加信息为空
     */
    public void sendGiftMessage(String targetId, String giftImage, String content, int price, int integerGiftCount, IRongCallback.ISendMessageCallback callback) {
        // Passes an empty string as the extra. price is forwarded, and the gift content is built
        // from giftImage, content and price.
        sendGiftMessageWithExtra(targetId, "", giftImage, content, price, integerGiftCount, callback);
    }

    /**
     * 发送礼物消息
     *
     * @param name 消息的附加信息
     */
    public void sendGiftMessageWithExtra(String targetId, String name, String giftImage, String content, int price, int integerGiftCount, IRongCallback.ISendMessageCallback callback) {
        final GiftMessage messageContent = GiftMessage.obtain(giftImage, content, price);
        final Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, messageContent);
        // name is stored on the Message as its extra, not inside the GiftMessage content.
        message.setExtra(name);
        // The second argument joins a fixed prefix with content. For example, content "rose" gives
        // "收到一个rose". The text, media and plain senders pass null in this position.
        IMCenter.getInstance().sendMessage(message,
                "收到一个" + content,
                null, callback);
    }

    /**
     * 发送多媒体消息
     */
    public void sendMediaMessage(Message message, IRongCallback.ISendMediaMessageCallback callback) {
        // Passes null for both middle arguments, as sendMessage does.
        IMCenter.getInstance().sendMediaMessage(message, null, null, callback);
    }


    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        IMCenter.getInstance().sendMessage(message, null, null, callback);
    }

    public void setMessageInterceptor(MessageInterceptor messageInterceptor) {
        // Stored as well as installed, so getMessageInterceptor can return the interceptor last
        // set here.
        mMessageInterceptor = messageInterceptor;
        IMCenter.getInstance().setMessageInterceptor(mMessageInterceptor);
    }

    public MessageInterceptor getMessageInterceptor() {
        return mMessageInterceptor;
    }

    public static void showConnectionStatusToast(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        Logger.debug("ConnectionStatus onChanged = %s", status.getMessage());
        String toastText = "";
        // Only these four statuses produce a toast. Any other status returns after logging and
        // shows nothing.
        if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
            toastText = "您已在其他设备登录";
        } else if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT) {
            toastText = "登录错误";
        } else if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED) {
            toastText = "后台封禁";
        } else if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.TIMEOUT) {
            toastText = "连接超时";
        } else {
            return;
        }
        ToastUtils.showShort(toastText);
    }

}

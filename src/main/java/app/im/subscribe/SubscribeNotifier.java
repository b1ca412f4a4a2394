/*
 * Static relays from subscription results to an OnSubscribeEventListener. Of the four methods,
 * only the online-status relay calls the listener; the other three have empty bodies.
 */
package app.im.subscribe;

import io.rong.imlib.listener.OnSubscribeEventListener;
import io.rong.imlib.model.SubscribeEvent;

import java.util.List;

public final class SubscribeNotifier {
    /**
     * 订阅成功事件回调（不做处理）
     *
     * @param listener           SubscribeEventListener
     * @param subscribeEventList 订阅成功事件列表
     */
    public static void notifySubscribed(OnSubscribeEventListener listener,
        List subscribeEventList) {
    }

    /**
     * 取消订阅成功事件回调（不做处理）
     *
     * @param listener           SubscribeEventListener
     * @param subscribeEventList 取消成功订阅事件列表
     */
    public static void notifyUnsubscribed(OnSubscribeEventListener listener,
        List subscribeEventList) {
    }

    /**
     * 在线状态同步完成回调，仅在订阅类型为在线状态时通知
     *
     * @param listener      SubscribeEventListener
     * @param subscribeType 订阅类型
     */

    public static void notifyOnlineStatus(OnSubscribeEventListener listener,
        SubscribeEvent.SubscribeType subscribeType) {
        // With the constant on the left, a null type just skips the callback. The listener is
        // dereferenced only when the type is ONLINE_STATUS.
        if(SubscribeEvent.SubscribeType.ONLINE_STATUS == subscribeType) {
            listener.onSubscriptionSyncCompleted();
        }
    }

    /**
     * Empty body: calling this notifies nothing.
     */
    @Deprecated
    public static void notifyCompleted(OnSubscribeEventListener listener) {
    }
}

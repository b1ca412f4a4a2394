// Stand-in for RongCloud IMLib's OnSubscribeEventListener (RongCloud's own repository only): written from this app's calls.
package io.rong.imlib.listener;

public interface OnSubscribeEventListener {
    void onSubscriptionSyncCompleted();
}

// Stand-in for RongCloud IMLib's SubscribeEvent (RongCloud's own repository only): written from this app's calls.
package io.rong.imlib.model;

public class SubscribeEvent {
    public enum SubscribeType {
        ONLINE_STATUS
    }
}

// Stand-in for RongCloud IMKit's ResendManager (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit.feature.resend;

/** Messages waiting to be sent again; the in-process server loses none, so none ever wait. */
public class ResendManager {
    private static final ResendManager INSTANCE = new ResendManager();

    public static ResendManager getInstance() {
        return INSTANCE;
    }

    public boolean needResend(int messageId) {
        return false;
    }
}

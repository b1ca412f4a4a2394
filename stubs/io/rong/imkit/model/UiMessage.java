// Stand-in for RongCloud IMKit's UiMessage (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

import java.util.Map;

/** A message as the conversation screen shows it. */
public class UiMessage {
    private final Message message;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public Map<String, String> getExpansion() {
        return message.getExpansion();
    }

    /** The list shows only messages that the server has stored, so none is sending (2) or failed (1). */
    public int getState() {
        return 0;
    }

    public int getProgress() {
        // Always 100 here; IMKit tracks media upload progress.
        return 100;
    }
}

// Stand-in for RongCloud IMKit's BaseDataProcessor (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

import java.util.List;

/** Chooses what the conversation list shows. */
public abstract class BaseDataProcessor<T> {
    public abstract Conversation.ConversationType[] supportedTypes();

    public abstract List<T> filtered(List<T> data);

    /** Whether conversations of the type are gathered into one row; this stand-in lists each one. */
    public abstract boolean isGathered(Conversation.ConversationType type);
}

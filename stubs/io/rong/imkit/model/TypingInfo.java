// Stand-in for RongCloud IMKit's TypingInfo (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

import java.util.List;

/** Who is typing in a conversation, latest last. */
public class TypingInfo {
    public Conversation.ConversationType conversationType;
    public String targetId;
    public List<TypingUserInfo> typingList;

    public static class TypingUserInfo {
        public enum Type {
            text, voice
        }

        public Type type;
    }
}

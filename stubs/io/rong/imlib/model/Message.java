// Stand-in for RongCloud IMLib's Message (RongCloud's own repository only): written from this app's calls.
package io.rong.imlib.model;

import java.util.HashMap;

/** A message of a conversation; targetId is the other side of the conversation. */
public class Message {

    public enum MessageDirection {
        SEND, RECEIVE
    }

    /**
     * Unlike RongCloud's Message, this stub has no getters for objectName, UId or sentTime.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private String UId;
    private String senderUserId;
    private String objectName;
    private MessageContent content;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private long sentTime;
    private String extra;
    private HashMap<String, String> expansion;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    /** Fills in what the server assigned when it stored the message. */
    public void setStored(int messageId, String uid, String senderUserId, String objectName, long sentTime,
                          MessageDirection direction) {
        this.messageId = messageId;
        this.UId = uid;
        this.senderUserId = senderUserId;
        this.objectName = objectName;
        this.sentTime = sentTime;
        this.messageDirection = direction;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public HashMap<String, String> getExpansion() {
        return expansion;
    }

    public void setExpansion(HashMap<String, String> expansion) {
        this.expansion = expansion;
    }
}

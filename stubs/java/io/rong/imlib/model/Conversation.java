package io.rong.imlib.model;

/**
 * Stand-in for the RongCloud IM SDK, which cannot be had here: a conversation with one other
 * party, as the IM backend lists it: its latest message and how many messages are unread.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE, CUSTOMER_SERVICE
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final MessageContent latestMessage;
    private final int unreadMessageCount;
    private final long sentTime;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage,
                        int unreadMessageCount, long sentTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
        this.sentTime = sentTime;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** The content of the latest message (null when its type is not registered). */
    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /** When the latest message was sent. */
    public long getSentTime() {
        return sentTime;
    }
}

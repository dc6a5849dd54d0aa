/*
 * Stand-in for the instant messaging SDK's conversation: one user's side of a one-to-one chat
 * (P2PConversation) or of a group chat (TribeConversation), with its messages and unread count,
 * kept by InMemoryIMServer. sendText sends a text message through the service.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.InMemoryIMServer;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class YWConversation {

    private final String ownerUserId;
    private final String conversationId;
    private final long createdTime = System.currentTimeMillis();
    private final List<YWMessage> messages = new ArrayList<>();
    private int unreadCount;

    protected YWConversation(String ownerUserId, String conversationId) {
        this.ownerUserId = ownerUserId;
        this.conversationId = conversationId;
    }

    /** The other user's id for a one-to-one chat, "tribe" and the group id for a group chat. */
    public String getConversationId() {
        return conversationId;
    }

    public abstract YWConversationBody getConversationBody();

    /** The newest message, or null when there is none. */
    public YWMessage getLastestMessage() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** The newest message's time, or the time the conversation was opened when it has none. */
    public long getLatestTimeInMillisecond() {
        YWMessage latest = getLastestMessage();
        return latest == null ? createdTime : latest.getTimeInMillisecond();
    }

    /** The newest message's summary, or "" when there is none. */
    public String getLatestContent() {
        YWMessage latest = getLastestMessage();
        return latest == null ? "" : latest.getMessageBody().getSummary();
    }

    public int getUnreadCount() {
        synchronized (messages) {
            return unreadCount;
        }
    }

    /** A copy of the messages, oldest first. */
    public List<YWMessage> getMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    /** Sets the unread count to 0, as the chatting page does when it shows the conversation. */
    public void markRead() {
        synchronized (messages) {
            unreadCount = 0;
        }
    }

    /**
     * Sends a text message from this conversation's user. onSuccess gets the sent YWMessage;
     * onError comes when the user is not logged in, the text is empty or (for a group) the user is
     * not a member.
     */
    public void sendText(String text, IWxCallback callback) {
        InMemoryIMServer.getInstance().send(this, text, callback);
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    /** Used by InMemoryIMServer to store a message sent or received in this conversation. */
    public void addMessage(YWMessage message, boolean unread) {
        synchronized (messages) {
            messages.add(message);
            if (unread) {
                unreadCount++;
            }
        }
    }
}

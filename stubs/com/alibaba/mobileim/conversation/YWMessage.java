/*
 * Stand-in for the instant messaging SDK's message: a text message kept by the in-memory service,
 * with its id, author and sending time.
 */
package com.alibaba.mobileim.conversation;

public class YWMessage {

    private final long msgId;
    private final String authorUserId;
    private final long timeInMillisecond;
    private final YWMessageBody messageBody;

    public YWMessage(long msgId, String authorUserId, long timeInMillisecond, String text) {
        this.msgId = msgId;
        this.authorUserId = authorUserId;
        this.timeInMillisecond = timeInMillisecond;
        this.messageBody = new YWMessageBody(text);
    }

    public long getMsgId() {
        return msgId;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public long getTimeInMillisecond() {
        return timeInMillisecond;
    }

    public YWMessageBody getMessageBody() {
        return messageBody;
    }

    @Override
    public String toString() {
        return "YWMessage{" + msgId + " from " + authorUserId + ": " + messageBody.getContent() + "}";
    }
}

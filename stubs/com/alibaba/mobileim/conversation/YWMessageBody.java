/*
 * Stand-in for the instant messaging SDK's message body. The in-memory service carries text only,
 * so the summary is the text itself.
 */
package com.alibaba.mobileim.conversation;

public class YWMessageBody {

    private final String content;

    public YWMessageBody(String content) {
        this.content = content == null ? "" : content;
    }

    public String getContent() {
        return content;
    }

    /** Never null. */
    public String getSummary() {
        return content;
    }
}

/*
 * Stand-in for the instant messaging SDK's group (tribe) conversation, kept by InMemoryIMServer.
 */
package com.alibaba.mobileim.lib.presenter.conversation;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;

public class TribeConversation extends YWConversation {

    private final long tribeId;
    private final YWConversationBody body = new YWConversationBody();

    public TribeConversation(String ownerUserId, long tribeId) {
        super(ownerUserId, "tribe" + tribeId);
        this.tribeId = tribeId;
    }

    public long getTribeId() {
        return tribeId;
    }

    @Override
    public YWConversationBody getConversationBody() {
        return body;
    }
}

/*
 * Stand-in for the instant messaging SDK's one-to-one conversation, kept by InMemoryIMServer.
 */
package com.alibaba.mobileim.lib.presenter.conversation;

import com.alibaba.mobileim.InMemoryIMServer;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

public class P2PConversation extends YWConversation {

    private final String peerUserId;
    private final String appKey;

    public P2PConversation(String ownerUserId, String peerUserId, String appKey) {
        super(ownerUserId, peerUserId);
        this.peerUserId = peerUserId;
        this.appKey = appKey;
    }

    public String getPeerUserId() {
        return peerUserId;
    }

    public String getAppKey() {
        return appKey;
    }

    /** The body's contact carries the profile the service holds for the other user now. */
    @Override
    public YWConversationBody getConversationBody() {
        return new YWP2PConversationBody(InMemoryIMServer.getInstance().getContact(peerUserId, appKey));
    }
}

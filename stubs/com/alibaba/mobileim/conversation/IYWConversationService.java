/*
 * Stand-in for the instant messaging SDK's conversation service: the logged-in user's
 * conversations, answered from InMemoryIMServer, and the listeners for incoming messages.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;

import java.util.List;

public interface IYWConversationService {

    /** The user's conversations, newest activity first. */
    List<YWConversation> getConversationList();

    /** The one-to-one conversation with a user, opened when there is none yet. */
    YWConversation getP2PConversation(String userId);

    /** The conversation of a group, opened when there is none yet. */
    YWConversation getTribeConversation(long tribeId);

    /** Removes a conversation and its messages from the list; null is ignored. */
    void deleteConversation(YWConversation conversation);

    void addP2PPushListener(IYWP2PPushListener listener);

    void removeP2PPushListener(IYWP2PPushListener listener);

    void addTribePushListener(IYWTribePushListener listener);

    void removeTribePushListener(IYWTribePushListener listener);
}

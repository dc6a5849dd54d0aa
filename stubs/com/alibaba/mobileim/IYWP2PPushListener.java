/*
 * Stand-in for the instant messaging SDK's listener for incoming one-to-one messages: called by the
 * in-memory service when another user's message reaches the logged-in user.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public interface IYWP2PPushListener {

    void onPushMessage(IYWContact contact, List<YWMessage> messages);
}

/*
 * Stand-in for the instant messaging SDK's listener for incoming group (tribe) messages: called by
 * the in-memory service when another member's message reaches the logged-in user.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

import java.util.List;

public interface IYWTribePushListener {

    void onPushMessage(YWTribe tribe, List<YWMessage> messages);
}

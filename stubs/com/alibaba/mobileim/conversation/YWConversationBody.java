/*
 * Stand-in for the instant messaging SDK's conversation body: what a conversation is with. A group
 * conversation's body carries nothing more (TribeConversation.getTribeId names the group).
 */
package com.alibaba.mobileim.conversation;

public class YWConversationBody {
}

/*
 * Stand-in for the instant messaging SDK's group kinds: a chatting group or a tribe.
 */
package com.alibaba.mobileim.gingko.model.tribe;

public enum YWTribeType {
    CHATTING_GROUP,
    CHATTING_TRIBE
}

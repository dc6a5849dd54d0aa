/*
 * Stand-in for the instant messaging SDK's member roles in a group: its host (the creator) or a
 * member.
 */
package com.alibaba.mobileim.gingko.model.tribe;

public enum YWTribeRole {
    TRIBE_HOST,
    TRIBE_MEMBER
}

/*
 * Stand-in for the instant messaging SDK's group member: a user id with its role in the group.
 */
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribeMember {

    private final String userId;
    private final YWTribeRole tribeRole;

    public YWTribeMember(String userId, YWTribeRole tribeRole) {
        this.userId = userId;
        this.tribeRole = tribeRole;
    }

    public String getUserId() {
        return userId;
    }

    public YWTribeRole getTribeRole() {
        return tribeRole;
    }

    @Override
    public String toString() {
        return "YWTribeMember{" + userId + ", " + tribeRole + "}";
    }
}

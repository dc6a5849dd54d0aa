/*
 * Stand-in for the instant messaging SDK's group (tribe): a snapshot of a group the in-memory
 * service holds, as one user sees it (getTribeRole is that user's role, null when not a member).
 */
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribe {

    private final long tribeId;
    private final String tribeName;
    private final YWTribeType tribeType;
    private final YWTribeRole tribeRole;

    public YWTribe(long tribeId, String tribeName, YWTribeType tribeType, YWTribeRole tribeRole) {
        this.tribeId = tribeId;
        this.tribeName = tribeName;
        this.tribeType = tribeType;
        this.tribeRole = tribeRole;
    }

    public long getTribeId() {
        return tribeId;
    }

    public String getTribeName() {
        return tribeName;
    }

    public YWTribeType getTribeType() {
        return tribeType;
    }

    public YWTribeRole getTribeRole() {
        return tribeRole;
    }

    @Override
    public String toString() {
        return "YWTribe{" + tribeId + ", " + tribeName + ", " + tribeType + ", " + tribeRole + "}";
    }
}

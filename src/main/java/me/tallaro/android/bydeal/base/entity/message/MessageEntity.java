/*
 * Plain mutable holder for one message record: who sent it to whom, when, the goal it points at
 * and whether it has been read. Each getter returns its field exactly as stored, so unset strings
 * come back null and unset numbers and the read flag come back 0 and false.
 */
package me.tallaro.android.bydeal.base.entity.message;

public class MessageEntity {

    private String id;
    /**
     * Kept as a raw long; no unit or time zone is applied anywhere in this class.
     */
    private long createTime;
    private String goalValue;
    private long fromUserId;
    private String appName;
    private long toUserId;
    private String goalId;
    private String newpointType;
    private String goalType;
    /**
     * Its accessors are isIsRead and setIsRead, with the whole field name kept after the is/set
     * prefix.
     */
    private boolean isRead;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getGoalValue() {
        return goalValue;
    }

    public void setGoalValue(String goalValue) {
        this.goalValue = goalValue;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public String getNewpointType() {
        return newpointType;
    }

    public void setNewpointType(String newpointType) {
        this.newpointType = newpointType;
    }

    public String getGoalType() {
        return goalType;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}

/*
 * Records one sign-in to a circle: a date string, a timestamp, the goal's id and type, and the
 * score and contribute values attached to it. String getters turn a null field into "", so display
 * code needs no null checks, while the numeric fields fall back to Java's 0 defaults when never
 * set.
 */
package me.tallaro.android.bydeal.base.entity.circle;

public class CircleSignInEntity {
    private String signDate;
    private long signTime;
    private String goalId;
    /**
     * scoreValue and contributeValue are plain ints with no range checks, so any value, including
     * a negative one, is stored as given.
     */
    private int scoreValue;
    private String goalType;
    private int contributeValue;
    private String circleId;

    public String getSignDate() {
        return signDate == null ? "" : signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public String getGoalId() {
        return goalId == null ? "" : goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public int getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(int scoreValue) {
        this.scoreValue = scoreValue;
    }

    public int getContributeValue() {
        return contributeValue;
    }

    public void setContributeValue(int contributeValue) {
        this.contributeValue = contributeValue;
    }

    public String getGoalType() {
        return goalType == null ? "" : goalType;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public String getCircleId() {
        return circleId == null ? "" : circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }
}

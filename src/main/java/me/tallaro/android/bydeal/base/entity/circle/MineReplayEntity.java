/*
 * Describes one reply record as flat fields: ids linking it to a newpoint and a newpoint group,
 * the from and to goal ids, and a raw extJson string. Every String getter maps null to "", so
 * callers never see null text, while the long ids and createTime default to 0 when unset. The
 * nested ExtJsonEntity holds a topic id, title and tag and applies the same null-to-empty rule,
 * but nothing in this class fills it from extJson.
 */
package me.tallaro.android.bydeal.base.entity.circle;

public class MineReplayEntity {
    private String id;
    private long createTime;
    private String newpointGrolType;
    private String fromGoalType;
    private String newpointGrolId;
    /**
     * Unlike CircleReplyEntity, which keeps goal ids as Strings, these are primitive longs. A
     * missing id therefore reads as 0, and an id that is not numeric cannot be stored here.
     */
    private long toGoalId;
    private long fromGoalId;
    private String extJson;
    private String newpointId;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getNewpointGrolType() {
        return newpointGrolType == null ? "" : newpointGrolType;
    }

    public void setNewpointGrolType(String newpointGrolType) {
        this.newpointGrolType = newpointGrolType;
    }

    public String getFromGoalType() {
        return fromGoalType == null ? "" : fromGoalType;
    }

    public void setFromGoalType(String fromGoalType) {
        this.fromGoalType = fromGoalType;
    }

    public String getNewpointGrolId() {
        return newpointGrolId == null ? "" : newpointGrolId;
    }

    public void setNewpointGrolId(String newpointGrolId) {
        this.newpointGrolId = newpointGrolId;
    }

    public long getToGoalId() {
        return toGoalId;
    }

    public void setToGoalId(long toGoalId) {
        this.toGoalId = toGoalId;
    }

    public long getFromGoalId() {
        return fromGoalId;
    }

    public void setFromGoalId(long fromGoalId) {
        this.fromGoalId = fromGoalId;
    }

    public String getExtJson() {
        return extJson == null ? "" : extJson;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    public String getNewpointId() {
        return newpointId == null ? "" : newpointId;
    }

    public void setNewpointId(String newpointId) {
        this.newpointId = newpointId;
    }

    public static class ExtJsonEntity {
        private String topicId;
        private String title;
        private String tag;

        public String getTopicId() {
            return topicId == null ? "" : topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag == null ? "" : tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}

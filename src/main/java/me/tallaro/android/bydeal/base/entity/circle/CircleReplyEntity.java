/*
 * Holds one reply record as plain mutable fields: the sending side (from...), the target side
 * (to...), the reply text in comment and originComment, and ids that link it to a newpoint and an
 * origin. Every getter returns the stored field unchanged, so an unset String comes back as null
 * and createTime as 0. This differs from the sibling entities, whose getters turn null into "".
 * extJson stays a raw String, and nothing in this class fills the nested ExtJson type from it, so
 * callers do any such conversion themselves.
 */
package me.tallaro.android.bydeal.base.entity.circle;

public class CircleReplyEntity {
    private String fromRealNameType;
    /**
     * A primitive long, so a record whose creation time was never set reads as 0 rather than null,
     * and callers cannot tell 0 apart from a missing value.
     */
    private long createTime;
    private String originId;
    private String newpointGrolId;
    private String fromGoalId;
    private String originComment;
    /**
     * Kept as unparsed text with no null check on read or write; it is not tied to the nested
     * ExtJson type by any code in this class.
     */
    private String extJson;
    private String toGoalName;
    private String toGoalType;
    private String id;
    private String newpointGrolType;
    private String toRealNameType;
    private String fromGoalType;
    private String fromIcon;
    private String toGoalId;
    private String fromName;
    private String comment;
    private String commentType;
    private String newpointId;

    public String getFromRealNameType() {
        return fromRealNameType;
    }

    public void setFromRealNameType(String fromRealNameType) {
        this.fromRealNameType = fromRealNameType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getNewpointGrolId() {
        return newpointGrolId;
    }

    public void setNewpointGrolId(String newpointGrolId) {
        this.newpointGrolId = newpointGrolId;
    }

    public String getFromGoalId() {
        return fromGoalId;
    }

    public void setFromGoalId(String fromGoalId) {
        this.fromGoalId = fromGoalId;
    }

    public String getOriginComment() {
        return originComment;
    }

    public void setOriginComment(String originComment) {
        this.originComment = originComment;
    }

    public String getExtJson() {
        return extJson;
    }

    public String getToGoalName() {
        return toGoalName;
    }

    public void setToGoalName(String toGoalName) {
        this.toGoalName = toGoalName;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    public String getToGoalType() {
        return toGoalType;
    }

    public void setToGoalType(String toGoalType) {
        this.toGoalType = toGoalType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewpointGrolType() {
        return newpointGrolType;
    }

    public void setNewpointGrolType(String newpointGrolType) {
        this.newpointGrolType = newpointGrolType;
    }

    public String getToRealNameType() {
        return toRealNameType;
    }

    public void setToRealNameType(String toRealNameType) {
        this.toRealNameType = toRealNameType;
    }

    public String getFromGoalType() {
        return fromGoalType;
    }

    public void setFromGoalType(String fromGoalType) {
        this.fromGoalType = fromGoalType;
    }

    public String getFromIcon() {
        return fromIcon;
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public String getToGoalId() {
        return toGoalId;
    }

    public void setToGoalId(String toGoalId) {
        this.toGoalId = toGoalId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getNewpointId() {
        return newpointId;
    }

    public void setNewpointId(String newpointId) {
        this.newpointId = newpointId;
    }

    /**
     * Separate holder for a comment uuid, a reply uuid, a title, a tag and a topic id. The fields
     * have no defaults and the getters do no null mapping, so any value never set stays null.
     */
    public static class ExtJson {
        private String commentUuid;
        /**
         * The field is spelled replayUuid, but its accessors are getReplyUuid and setReplyUuid.
         * Anything that maps by field name sees replayUuid, and anything that maps through the
         * accessors sees replyUuid.
         */
        private String replayUuid;
        private String title;
        private String tag;
        private String topicId;

        public String getReplyUuid() {
            return replayUuid;
        }

        public void setReplyUuid(String replayUuid) {
            this.replayUuid = replayUuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getCommentUuid() {
            return commentUuid;
        }

        public void setCommentUuid(String commentUuid) {
            this.commentUuid = commentUuid;
        }
    }
}

package me.tallaro.android.bydeal.base.entity.comments;

/**
 * What a reply is about to be sent to: the comment, the person or merchant replied to (id, name,
 * goal type, real-name type, shown anonymously or not) and whether the target is the comment
 * itself or a reply under it. After sending, the sender's screen fills in the new reply's id, its
 * content and the sender's name and goal type to show it at once.
 */
public class SendReplyData {
    private String id;
    private String replyId;
    private String commentId;
    private String toUserId;
    private String toUserName;
    private String toGoalType;
    private String realNameType;
    private String content;
    private boolean comment;
    private boolean anonymous;
    private String fromUserName;
    private String fromGoalType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToGoalType() {
        return toGoalType;
    }

    public void setToGoalType(String toGoalType) {
        this.toGoalType = toGoalType;
    }

    public String getRealNameType() {
        return realNameType;
    }

    public void setRealNameType(String realNameType) {
        this.realNameType = realNameType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromGoalType() {
        return fromGoalType;
    }

    public void setFromGoalType(String fromGoalType) {
        this.fromGoalType = fromGoalType;
    }
}

package me.tallaro.android.bydeal.module.message.event;

/**
 * Posted when the replies page finds that a reply (reply) or the whole comment (comment) it shows
 * has been deleted, so that the reply notifications drop the matching rows.
 */
public class CommentDeletedEvent {
    private final String commentUuid;
    private final String replyUuid;
    private final boolean reply;
    private final boolean comment;

    public CommentDeletedEvent(String commentUuid, String replyUuid, boolean reply, boolean comment) {
        this.commentUuid = commentUuid;
        this.replyUuid = replyUuid;
        this.reply = reply;
        this.comment = comment;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    public String getReplyUuid() {
        return replyUuid;
    }

    public boolean isReply() {
        return reply;
    }

    public boolean isComment() {
        return comment;
    }
}

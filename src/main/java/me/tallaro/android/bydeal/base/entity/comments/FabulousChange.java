/*
 * Pairs a comment id with one flag, both set once in the constructor; with no setters, only code
 * in the same package can change them afterwards.
 */
package me.tallaro.android.bydeal.base.entity.comments;

/**
 * 赞的改变
 */
public class FabulousChange {
    String commentId;
    boolean isFabousChange;

    public FabulousChange(String commentId, boolean isFabousChange) {
        this.commentId = commentId;
        this.isFabousChange = isFabousChange;
    }

    public String getCommentId() {
        return commentId;
    }

    public boolean isFabousChange() {
        return isFabousChange;
    }
}

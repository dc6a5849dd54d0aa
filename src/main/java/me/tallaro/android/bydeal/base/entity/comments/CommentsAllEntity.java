/*
 * Holds one page of comment data as a plain bean: the topic it belongs to, a single focused
 * comment, a running total, the page's comment list and two deletion flags. Every accessor reads
 * or writes its field directly with no copying or defaults, so unset objects and lists come back
 * null and unset flags come back false. Unlike CommentsEntity, it is not Parcelable.
 */
package me.tallaro.android.bydeal.base.entity.comments;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.circle.CircleDetailEntity;

/**
 * 每个页面返回的评论，回复列表.
 */
public class CommentsAllEntity {

    private CircleDetailEntity topicInfo;
    private CommentsEntity commentInfo;
    /**
     * countTotal is stored separately from comments, and nothing here keeps it equal to the list's
     * size.
     */
    private long countTotal;
    private List<CommentsEntity> comments;
    //是否删除了评论
    private boolean isDelComent;
    //是否删除了回复
    private boolean isDelReplay;

    public CircleDetailEntity getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(CircleDetailEntity topicInfo) {
        this.topicInfo = topicInfo;
    }
    public CommentsEntity getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentsEntity commentInfo) {
        this.commentInfo = commentInfo;
    }

    public long getCountTotal() {
        return countTotal;
    }

    public void setCountTotal(long countTotal) {
        this.countTotal = countTotal;
    }

    public List<CommentsEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentsEntity> comments) {
        this.comments = comments;
    }

    public boolean isDelComent() {
        return isDelComent;
    }

    public void setDelComent(boolean delComent) {
        isDelComent = delComent;
    }

    public boolean isDelReplay() {
        return isDelReplay;
    }

    public void setDelReplay(boolean delReplay) {
        isDelReplay = delReplay;
    }
}

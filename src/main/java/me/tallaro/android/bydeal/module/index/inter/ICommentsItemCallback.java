package me.tallaro.android.bydeal.module.index.inter;

import me.tallaro.android.bydeal.base.entity.comments.CommentsEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;

/**
 * 描述:评论item交互相关回调
 */

public interface ICommentsItemCallback {
    /**
     * desc 跳转主页
     */
    void toMain();

    /**
     * desc 跳转话题详情
     */
    void toTopic();

    /**
     * desc 评论点赞回调
     */
    void onFabulous(CommentsEntity commentsEntity);

    /**
     * desc 回复请求
     */
    void reply(SendReplyData replyData);

    /**
     * desc 删除评论
     */
    void delComment(CommentsEntity commentsEntity);

    /**
     * desc 查看所有回复
     */
    void allReply(CommentsEntity commentsEntity);

    /**
     * desc 投诉
     */
    void onComplaints();

    /**
     * desc 点击分享渠道
     */
    void onShare(String type, CommentsEntity commentsEntity);

}

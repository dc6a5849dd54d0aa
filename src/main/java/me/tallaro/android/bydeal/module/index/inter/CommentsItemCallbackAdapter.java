package me.tallaro.android.bydeal.module.index.inter;

import me.tallaro.android.bydeal.base.entity.comments.CommentsEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;

/**
 * 描述:评论item交互相关回调的空实现
 */

public class CommentsItemCallbackAdapter implements ICommentsItemCallback {
    /**
     * desc 跳转主页
     */
    @Override
    public void toMain() {

    }

    /**
     * desc 跳转话题详情
     */
    @Override
    public void toTopic() {

    }

    /**
     * desc 评论点赞回调
     */
    @Override
    public void onFabulous(CommentsEntity commentsEntity) {

    }

    /**
     * desc 回复请求
     */
    @Override
    public void reply(SendReplyData replyData) {

    }

    /**
     * desc 删除评论
     */
    @Override
    public void delComment(CommentsEntity entity) {

    }

    /**
     * desc 查看所有回复
     */
    @Override
    public void allReply(CommentsEntity commentsEntity) {

    }

    /**
     * desc 投诉
     */
    @Override
    public void onComplaints() {

    }

    /**
     * desc 点击分享渠道
     */
    @Override
    public void onShare(String type, CommentsEntity commentsEntity) {

    }
}

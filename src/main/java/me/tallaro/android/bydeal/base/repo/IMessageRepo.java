package me.tallaro.android.bydeal.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.UnreadEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleReplyEntity;
import me.tallaro.android.bydeal.base.entity.contact.BlockContactEntity;
import me.tallaro.android.bydeal.base.entity.contact.LinkContactsEntity;
import me.tallaro.android.bydeal.base.entity.contact.LinkManEntity;
import me.tallaro.android.bydeal.base.entity.contact.NewFriendEntity;
import me.tallaro.android.bydeal.base.entity.contact.ResultImEntity;
import me.tallaro.android.bydeal.base.entity.message.MessageEntity;

/**
 * 描述: 社交接口
 * 包名:me.tallaro.android.bydeal.base.repo
 */

public interface IMessageRepo {

    /**
     * 个人偶遇的未读数量
     *
     * @return
     */
    Observable<UnreadEntity> personNewpointUnReadNum();

    /**
     * 个人偶遇列表
     *
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<MessageEntity>> personNewpoints(String userId, int page, int pageSize);

    /**
     * 个人偶遇评论列表
     * @param newpointId
     * @param lastId
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<CircleReplyEntity>> myCommentNewpoints(String newpointId, String lastId, int page, int pageSize);

    /**
     * 对个人偶遇动态进行评论
     * @param newpointId
     * @param lastId
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<CircleReplyEntity>> userCommentNewpoints(String newpointId, String lastId, String userId, int page, int pageSize);

    /**
     * 删除评论
     * @param newpointId
     * @return
     */
    Observable<Boolean> delCommentNewpoint(String newpointId);

    /**
     * 删除信息
     * @param messageId
     * @return
     */
    Observable<Boolean> delFriendMessage(String messageId);

    /**
     * 好友列表
     *
     * @return
     */
    Observable<LinkManEntity> getFriends(String friendId);

    /**
     * 根据手机好搜索好友
     *
     * @param phone
     * @return
     */
    Observable<LinkContactsEntity> searchNewFriend(String phone);

    /**
     * 根据用户id添加好友
     *
     * @param userId
     * @return
     */
    Observable<ResultImEntity> addFriendByUserId(long userId, String strangerId);

    /**
     * 添加好友
     *
     * @param userId
     * @return
     */
    Observable<ResultImEntity> addFriend(String userId, String strangerId);

    /**
     * 删除好友
     *
     * @param friendId
     * @return
     */
    Observable<Boolean> delFriend(long friendId);

    /**
     * 获取新的好友
     *
     * @return
     */
    Observable<List<NewFriendEntity>> getNewFriend(int page, int pageSize);

    /**
     * 处理好友请求
     *
     * @param userId
     * @param friendId
     * @return
     */
    Observable<ResultImEntity> handleFriendRequest(String userId, boolean friendId);


    /**
     * 添加黑名单
     *
     * @return
     */
    Observable<Boolean> addBlack(long userId);

    /**
     * 移除黑名单
     *
     * @param userId
     * @return
     */
    Observable<Boolean> removeBlack(long userId);

    /**
     * 获取黑名单列表
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<BlockContactEntity>> getBlacks(int page, int pageSize);
}

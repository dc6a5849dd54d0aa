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
     * @param newpointType
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<MessageEntity>> personNewpoints(String newpointType, int page, int pageSize);

    /**
     * 个人偶遇评论列表
     * @param newpointGrolId
     * @param newpointGrolType
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<CircleReplyEntity>> myCommentNewpoints(String newpointGrolId, String newpointGrolType, int page, int pageSize);

    /**
     * 对个人偶遇动态进行评论
     * @param userId
     * @param newpointGrolId
     * @param newpointGrolType
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<CircleReplyEntity>> userCommentNewpoints(String userId, String newpointGrolId, String newpointGrolType, int page, int pageSize);

    /**
     * 删除评论
     * @param id
     * @return
     */
    Observable<Boolean> delCommentNewpoint(String id);

    /**
     * 删除信息
     * @param id
     * @return
     */
    Observable<Boolean> delFriendMessage(String id);

    /**
     * 好友列表
     *
     * @return
     */
    Observable<LinkManEntity> getFriends(String keyword);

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
     * @param friendUserId
     * @return
     */
    Observable<ResultImEntity> addFriendByUserId(long friendUserId, String remark);

    /**
     * 添加好友
     *
     * @param phone
     * @return
     */
    Observable<ResultImEntity> addFriend(String phone, String remark);

    /**
     * 删除好友
     *
     * @param friendUserId
     * @return
     */
    Observable<Boolean> delFriend(long friendUserId);

    /**
     * 获取新的好友
     *
     * @return
     */
    Observable<List<NewFriendEntity>> getNewFriend(int page, int pageSize);

    /**
     * 处理好友请求
     *
     * @param perId
     * @param type
     * @return
     */
    Observable<ResultImEntity> handleFriendRequest(String perId, boolean type);


    /**
     * 添加黑名单
     *
     * @return
     */
    Observable<Boolean> addBlack(long blackUserId);

    /**
     * 移除黑名单
     *
     * @param blackUserId
     * @return
     */
    Observable<Boolean> removeBlack(long blackUserId);

    /**
     * 获取黑名单列表
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<BlockContactEntity>> getBlacks(int page, int pageSize);
}

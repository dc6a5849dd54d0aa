/*
 * Declares the Retrofit endpoints for the social features: a user's circle posts and their unread
 * count, finding, adding, answering and removing friends, the address book, the blacklist, and
 * comments on circle posts. Retrofit builds the implementation at runtime. Each call returns an
 * RxJava 2 Observable that sends one POST when subscribed and emits the reply parsed into a
 * BaseType wrapper. Methods with parameters send them as a URL-encoded form body, and
 * personNewpointUnReadNum, which has none, sends no form. The paths are relative, so they resolve
 * against the base URL of the Retrofit instance that creates this interface.
 */
package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.UnreadEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleReplyEntity;
import me.tallaro.android.bydeal.base.entity.contact.BlockContactEntity;
import me.tallaro.android.bydeal.base.entity.contact.LinkContactsEntity;
import me.tallaro.android.bydeal.base.entity.contact.LinkManEntity;
import me.tallaro.android.bydeal.base.entity.contact.NewFriendEntity;
import me.tallaro.android.bydeal.base.entity.contact.ResultImEntity;
import me.tallaro.android.bydeal.base.entity.message.MessageEntity;
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageAPI {

    /**
     * 个人圈子
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.newpoint.service.NewpointService.personNewpoints/1.0.0/v1")
    Observable<BaseType<ContentEntity<List<MessageEntity>>>> personNewpoints(@Field("newpointType") String newpointType,
                                                                            @Field("pageNo") int pageNo,
                                                                            @Field("pageSize") int pageSize);

    /**
     * 通过手机号搜索用户
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.NewFriendService.searchNewFriend/1.1.0/v1")
    Observable<BaseType<LinkContactsEntity>> findNewPeopleByPhone(@Field("phone")String keyword);

    /**
     * 添加好友申请接口
     * @param keyword 添加好友的phone
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.NewPalMessageService.saveNewPalMessage/1.1.0/v2/")
    Observable<BaseType<ResultImEntity>> addFriendByPhone(@Field("phone")String keyword , @Field("remark")String remark);

    /**
     * 添加好友申请接口
     * @param friendUserId 添加好友的userId
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.NewPalMessageService.saveNewPalMessageByUserId/1.1.0/v1")
    Observable<BaseType<ResultImEntity>> addFriendByUserId(@Field("friendUserId")long friendUserId, @Field("remark")String remark);

    /**
     * 删除好友
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.AddressBookService.deleteFriend/1.1.0/v1/")
    Observable<BaseType<ResultEntity<Boolean>>> delFriend(@Field("friendUserId")long friendUserId);

    /**
     * 删除好友消息
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.NewFriendService.delFriendMessage/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delFriendMessage(@Field("id")String id);

    /**
     * 处理添加好友请求
     * @param perId 用户id
     * @param dealInfo 添加信息
     * @param type 添加类型
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.NewPalMessageService.disposePersonPal/1.1.0/v1/")
    Observable<BaseType<ResultImEntity>> handleFriendRequest(@Field("perId") String perId, @Field("dealInfo")String dealInfo, @Field("type")boolean type);

    /**
     * 分页获取新的朋友
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.NewFriendService.getNewFriend/1.1.0/v2")
    Observable<BaseType<ResultEntity<List<NewFriendEntity>>>> getFriendRequests(@Field("pageNo")int pageNo , @Field("pageSize")int pageSize);

    /**
     * 获取通信录
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.AddressBookService.getAddressBook/1.1.0/v1")
    Observable<BaseType<LinkManEntity>> getFriends(@Field("keyword")String key , @Field("hasNewFriendPoint")boolean hasNewFriendPoint);

    /**
     * 获取黑名单
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.BlacklistService.getBlackList/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<BlockContactEntity>>>> getBlacks(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 添加黑名单
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.BlacklistService.blackUserSave/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> addBlack(@Field("blackUserId") long userId);

    /**
     * 移除黑名单
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.BlacklistService.blackUserDeleteByUser/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> removeBlack(@Field("blackUserId")long userId);

    /**
     * 个人信息官方圈子 未读条数
     */
    @POST("me.tallaro.bydeal.newpoint.service.NewpointService.personNewpointUnReadNum/1.0.0/v1")
    Observable<BaseType<UnreadEntity>> personNewpointUnReadNum();

    /**
     * 获取我的评论信息
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.newpoint.service.NewpointCommentService.myCommentNewpoints/1.0.0/v1")
    Observable<BaseType<ContentEntity<List<CircleReplyEntity>>>> myCommentNewpoints(@Field("newpointGrolId")String groupId,
                                                                             @Field("newpointGrolType")String groupType,
                                                                             @Field("pageNo")int pageNo,
                                                                             @Field("pageSize")int pageSize);

    /**
     * 获取别人的评论信息
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.newpoint.service.NewpointCommentService.userCommentNewpoints/1.0.0/v1")
    Observable<BaseType<ContentEntity<List<CircleReplyEntity>>>> userCommentNewpoints(@Field("userId")String userId,
                                                                               @Field("newpointGrolId")String groupId,
                                                                               @Field("newpointGrolType")String groupType,
                                                                               @Field("pageNo")int pageNo,
                                                                               @Field("pageSize")int pageSize);


    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.newpoint.service.NewpointCommentService.delCommentNewpoint/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delCommentNewpoint(@Field("id")String id);

}

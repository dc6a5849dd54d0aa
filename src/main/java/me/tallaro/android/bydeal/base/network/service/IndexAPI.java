/*
 * Declares Retrofit POST endpoints for daily sign-in, comments and replies, integral logs, news
 * and the home page. Each method returns a cold RxJava Observable wrapped in BaseType, so nothing
 * is sent until subscription, and resubscribing, for example through a retry operator, sends the
 * request again. userSignIn and userSignInHome carry no fields and so are not form-encoded, and
 * their POSTs go out with empty bodies. Every other method sends its arguments as form fields
 * named by @Field. The three comment readers, comments, commentReplays and getFromXComments, all
 * return CommentsAllEntity, so one handler can take any of them.
 */
package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.bydeal.base.entity.comments.MasterNewsEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.index.SignInEntity;
import me.tallaro.android.bydeal.base.entity.index.UserSignInHomeEntity;
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Describe: 首页系列数据接口
 */
public interface IndexAPI {

    /**
     * 用户签到
     */
    @POST("me.tallaro.bydeal.api.service.SignInService.userSignIn/1.0.0/v1")
    Observable<BaseType<ResultEntity<Integer>>> userSignIn();

    /**
     * 获取用户签到首页信息
     *
     * @return UserSignInHomeEntity
     */
    @POST("me.tallaro.bydeal.api.service.SignInService.userSignInHome/1.0.0/v1")
    Observable<BaseType<UserSignInHomeEntity>> userSignInHome();

    /**
     * 获取用户签到日历
     *
     * @return list < SignInEntity >
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.api.service.SignInService.userSignLog/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<SignInEntity>>>> userSignLog(@Field("year") int year, @Field("month") int month);

    /**
     * 获得评论列表
     *
     * @param pageNo     分页索引
     * @param pageSize   分页大小
     * @param projectKey 项目id
     * @param projectType 项目类型
     * @param desType    目的类型
     * @param replaySize 回复数量
     * @return CommentsAllEntity
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.CommentToUserService.comments/1.0.0/v1")
    Observable<BaseType<CommentsAllEntity>> comments(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("projectKey") String projectKey, @Field("projectType") String projectType, @Field("desType") String desType, @Field("replaySize") int replaySize);

    /**
     * 获得评论回复列表
     *
     * @param pageNo      分页索引
     * @param pageSize    分页大小
     * @param commentUuid 子评论uuid
     * @param replayUuid  回复uuid
     * @return CommentsAllEntity
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.ReplayToUserService.commentReplays/1.0.0/v1")
    Observable<BaseType<CommentsAllEntity>> commentReplays(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("commentUuid") String commentUuid, @Field("replayUuid") String replayUuid);

    /**
     * 通过项目key和type获取评论列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.CommentToUserService.getFromXComments/1.0.0/v1")
    Observable<BaseType<CommentsAllEntity>> getFromXComments(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("goalId") String goalId, @Field("projectKey") String projectKey, @Field("projectType") String projectType, @Field("desType") String desType, @Field("replaySize") int replaySize);

    /**
     * 发评论
     *
     * @param projectKey 项目id
     * @param projectType 项目类型
     * @param content    评论内容
     * @param pics       评论图片
     * @param latitude   纬度
     * @param longitude  经度
     * @param locationName 位置信息
     * @param userName
     * @param logo
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.CommentToUserService.sendCommentV2/1.0.0/v1")
    Observable<BaseType<ResultEntity<String>>> sendCommentV2(
            @Field("projectKey") String projectKey,
            @Field("projectType") String projectType,
            @Field("content") String content,
            @Field("pics") String pics,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("locationName") String locationName,
            @Field("userName") String userName,
            @Field("logo") String logo,
            @Field("realNameType") String realNameType,
            @Field("isBulidFloor") boolean isBulidFloor);

    /**
     * 发回复
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.ReplayToUserService.sendReplaceV2/1.0.0/v1")
    Observable<BaseType<ResultEntity<String>>> sendReplaceV2(
            @Field("commentUuid") String commentUuid,
            @Field("toGoalId") String toGoalId,
            @Field("toGoalType") String toGoalType,
            @Field("toUserName") String toUserName,
            @Field("toRealNameType") String toRealNameType,
            @Field("content") String content,
            @Field("isComment") boolean isComment,
            @Field("fromUserName") String fromUserName,
            @Field("fromRealNameType") String fromRealNameType,
            @Field("fromGoalImage") String fromGoalImage);


    /**
     * 获得积分列表
     *
     * @param pageNo     分页索引
     * @param pageSize   分页大小
     * @param sourceType 积分源类型
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.api.integral.service.IntegralLogToUserService.pageIntegralLogBySourceType/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<SignInEntity>>>> pageIntegralLogBySourceType(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("sourceType") String sourceType);

    /**
     * 获取新闻列表
     *
     * @param marker
     * @param pageNum
     * @param pageSize
     * @param keyword
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.service.NewsCenterService.newsList/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<IndexDTO.NewsBean>>>> newsList(@Field("marker") String marker,
                                                                  @Field("pageNum") int pageNum,
                                                                  @Field("pageSize") int pageSize,
                                                                  @Field("keyword") String keyword);

    /**
     * 获取新闻详情
     *
     * @param newsId
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.service.NewsCenterService.newsDetail/1.0.0/v1")
    Observable<BaseType<MasterNewsEntity>> newsDetail(@Field("newsId") String newsId);

    /**
     * 关注或取消主动新闻
     *
     * @param newsId
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.FavoriteService.addOrcancelFavoriteNews/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> addOrcancelFavoriteNews(@Field("newsId") String newsId);

    /**
     * 主页
     *
     * @param pageNum
     * @param pageSize
     * @param cityCode
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.service.IndexService.getIndexV1/1.0.0/v1")
    Observable<BaseType<IndexDTO>> getIndexV1(@Field("pageNum") int pageNum,
                                       @Field("pageSize") int pageSize,
                                       @Field("cityCode") String cityCode);

    /**
     * The form key here is "replaceUuid". It differs from the "replayUuid" key that commentReplays
     * sends, and the server reads each key by its exact spelling, so neither can be aligned with
     * the other on the client side alone. For example, delReplace("r1") posts replaceUuid=r1. With
     * a null argument the field is dropped and the body is empty. The call goes to
     * ReplayToUserService, the same service that sendReplaceV2 and commentReplays use.
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.ReplayToUserService.delReplace/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delReplace(@Field("replaceUuid") String replaceUuid);

    /**
     * Sends the same commentUuid key that commentReplays and sendReplaceV2 use, so a value used
     * with those calls fits here in the same form. The path is on CommentToUserService, while
     * reply deletion goes through delReplace on ReplayToUserService. Passing a reply id to this
     * method therefore sends it to the comment service instead. The result is a Boolean inside
     * ResultEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.CommentToUserService.delComment/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delComment(@Field("commentUuid") String commentUuid);
    /**
     * The target is named by the pair goalFavorKey and goalFavorType, not by a single id as in
     * addOrcancelFavoriteNews. favor("k", "t") posts goalFavorKey=k&goalFavorType=t. A null in
     * either argument drops that key from the body. Because the Observable is cold, each
     * subscription posts the same request again, so any operator that resubscribes sends the favor
     * more than once.
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.FavorAndDownToUserService.favor/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> favor(@Field("goalFavorKey") String goalFavorKey,@Field("goalFavorType") String goalFavorType);
}

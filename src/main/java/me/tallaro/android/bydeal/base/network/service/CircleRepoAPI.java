package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.circle.ALLCircleCategoryEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleCategoryDetailEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleDetailAllEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleDetailEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleFansEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleFollowCountEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleFollowerEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleMainDTO;
import me.tallaro.android.bydeal.base.entity.circle.CircleSignInEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleTopPeopleDTO;
import me.tallaro.android.bydeal.base.entity.circle.MineReplayEntity;
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/****************************************************独妙圈********************************/
public interface CircleRepoAPI {

    //独妙圈主页
    @POST("me.tallaro.bydeal.circle.service.CircleService.getCircles/1.0.0/v1")
    Observable<BaseType<ALLCircleCategoryEntity>> getCircles();


    //根据circleId获取圈子详情
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.circle.service.CircleService.getCircleDetail/1.0.0/v1")
    Observable<BaseType<CircleCategoryDetailEntity>> getCircleDetail(@Field("circleId") String circleId,
                                                              @Field("pageNo") int pageNo,
                                                              @Field("pageSize") int pageSize,
                                                              @Field("cityCode") String cityCode);


    //参加圈子
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.circle.service.CircleService.joinCircle/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> joinCircle(@Field("circleId") String circleId);

    //退出圈子
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.circle.service.CircleService.outCircle/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> outCircle(@Field("circleId") String circleId);

    //根据topicId获取话题详情
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.circle.service.CircleService.getTopicDetail/1.0.0/v1")
    Observable<BaseType<CircleDetailAllEntity>> getTopicDetail(@Field("topicId") String topicId);

    //用户回复列表
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.newpoint.service.NewpointCommentService.userReplaceNewpoints/1.0.0/v1")
    Observable<BaseType<ContentEntity<List<MineReplayEntity>>>> userReplaceNewpoints(@Field("userId") long userId,
                                                              @Field("pageNo") int pageNo,
                                                              @Field("pageSize") int pageSize);


    //独妙圈话题首页
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.circle.service.CircleService.getTopics/1.0.0/v1")
    Observable<BaseType<CircleMainDTO>> getTopics(@Field("searchKey") String searchKey,
                                           @Field("pageNo") int pageNo,
                                           @Field("pageSize") int pageSize,
                                           @Field("hasCircle") boolean hasCircle,
                                           @Field("rankType") String rankType,
                                           @Field("hasAdv") boolean hasAdv,
                                           @Field("cityCode") String cityCode);

    //添加话题
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.circle.service.CircleService.addTopic/1.0.0/v1")
    Observable<BaseType<CircleDetailEntity>> addTopic(@Field("circleId") String circleId,
                                               @Field("title") String title,
                                               @Field("content") String content,
                                               @Field("address") String address,
                                               @Field("lng") String lng,
                                               @Field("lat") String lat,
                                               @Field("isAnonymous") boolean isAnonymous);


    //用户话题列表
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.circle.service.CircleService.getUserTopics/1.0.0/v1")
    Observable<BaseType<ContentEntity<List<CircleCategoryDetailEntity.TopicsBean.ContentBean>>>> getUserTopics(@Field("userId") long userId,
                                                                                                        @Field("pageNo") int pageNo,
                                                                                                        @Field("pageSize") int pageSize);

    //获取圈子贡献者
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.circle.service.CircleService.famous/1.0.0/v1")
    Observable<BaseType<CircleTopPeopleDTO>> getFamous(@Field("circleId") String circleId,
                                                    @Field("num") int num);

    //圈子签到
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.circle.service.CircleService.signCircle/1.0.0/v1")
    Observable<BaseType<CircleSignInEntity>> signCircle(@Field("circleId") String circleId);


    //获取关注总数
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.api.attention.service.FansAttentionService.getTotal/1.0.0/v1")
    Observable<BaseType<CircleFollowCountEntity>> getTotal(@Field("userId") String userId);

    //我的关注
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.api.attention.service.FansAttentionService.getAttention/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<CircleFollowerEntity>>>> getAttention(@Field("pageNum") int pageNum,
                                                                         @Field("pageSize") int pageSize,
                                                                         @Field("userId") String userId);

    //我的粉丝
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.api.attention.service.FansAttentionService.getFans/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<CircleFansEntity>>>> getFans(@Field("pageNum") int pageNum,
                                                                @Field("pageSize") int pageSize,
                                                                @Field("userId") String userId);

    //取消关注
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.api.attention.service.FansAttentionService.delAttentionFans/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delAttentionFans(@Field("userId") String userId);

    //加关注
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.api.attention.service.FansAttentionService.takeAttention/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> takeAttention(@Field("goalId") String goalId,
                                                      @Field("goalType") String goalType);

    //点赞/ 收藏
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.FavoriteService.userFavorite/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> userFavorite(@Field("subjectType") String subjectType, //类型
                                                      @Field("subjectKey") String subjectKey);  //主体key

    //删除话题
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.circle.service.CircleService.delTopic/1.0.0/v1")
    Observable<BaseType<CircleDetailEntity>> delTopic(@Field("topicId") String topicId);


    //不感兴趣
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.circle.service.CircleService.noInterestTopic/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> noInterestTopic(@Field("topicId") String topicId);


    //添加反馈
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.service.ComplainService.doComplainV2/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> doComplainV2(@Field("type") String type,
                                                      @Field("commentId") String commentId,
                                                      @Field("remark") String remark,
                                                      @Field("reportType") String reportType
                                                      );

}

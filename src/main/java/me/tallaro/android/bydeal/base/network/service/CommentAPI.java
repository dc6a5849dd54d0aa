/*
 * Declares the Retrofit endpoints behind comment pages. They cover fetching an estimate detail and
 * paged comment lists, posting comments, replies and messages, and reading a merchant's message
 * board. They also cover loading ads by marker, listing hot industries, submitting ratings and
 * searching merchants. All are POSTs to service-method paths with version segments;
 * userRatingEvaluate ends in v2 while the rest end in v1. Results arrive as Observables of the
 * BaseType envelope, with list results wrapped in ContentEntity or ResultEntity depending on the
 * server method.
 */
package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.CommentDetailEntity;
import me.tallaro.android.bydeal.base.entity.CommentEntity;
import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.comments.LeaveMessageEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.rating.MerchantEvaluationEntity;
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paging methods send pageNo and pageSize as form fields, so page 2 of ten items sends pageNo=2
 * and pageSize=10. The code does not fix whether numbering starts at 0 or 1, so callers must
 * follow the server. Coordinates are taken as Strings and passed through unchanged. Fields such as
 * pics and evaluateFile are single strings, so several values must be joined before the call.
 * Boolean and float arguments become their Java string forms; evaluateTotalScore 4.5f is sent as
 * 4.5. Each field's name comes from its annotation, but callers pass arguments by position, so any
 * reordering must be matched at every call site.
 */
public interface CommentAPI {
    /*
     * 点责 详情页
     * */

    //点责详情
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.estimate.service.EstimateService.getEstimate/1.0.0/v1")
    Observable<BaseType<CommentDetailEntity>> getEstimate(@Field("uuid") String uuid);


    //查询评论列表
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.CommentToUserService.comments/1.0.0/v1")
    Observable<BaseType<CommentEntity>> comments(@Field("projectKey") String projectKey,
                                          @Field("projectType") String projectType,
                                          @Field("desType") String desType,
                                          @Field("pageNo") int pageNo,
                                          @Field("pageSize") int pageSize);

    //点责商家评点责
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.CommentToMerchantService.sendCommentV2/1.0.0/v1")
    Observable<BaseType<ResultEntity<String>>> sendCommentV2(@Field("projectKey") String projectKey,
                                                            @Field("projectType") String projectType,
                                                            @Field("content") String content,
                                                            @Field("pics") String pics,
                                                            @Field("latitude") String latitude,
                                                            @Field("longitude") String longitude,
                                                            @Field("locationName") String locationName,
                                                            @Field("goalId") String goalId,
                                                            @Field("goalType") String goalType,
                                                            @Field("businessName") String businessName,
                                                            @Field("logo") String logo,
                                                            @Field("realNameType") String realNameType);


    //对评论评论
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.ReplayToMerchantService.sendReplaceV2/1.0.0/v1")
    Observable<BaseType<ResultEntity<String>>> sendReplaceV2(@Field("commentUuid") String commentUuid,
                                                           @Field("toGoalId") String toGoalId,
                                                           @Field("toGoalType") String toGoalType,
                                                           @Field("toUserName") String toUserName,
                                                           @Field("toRealNameType") String toRealNameType,
                                                           @Field("content") String content,
                                                           @Field("isComment") boolean isComment,
                                                           @Field("fromGoalId") String fromGoalId,
                                                           @Field("fromGoalType") String fromGoalType,
                                                           @Field("fromUserName") String fromUserName,
                                                           @Field("fromRealNameType") String fromRealNameType,
                                                           @Field("fromGoalImage") String fromGoalImage);


    //商家留言列表
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.LeaveWordToMerchantService.getToLeaveWordPage/1.0.0/v1")
    Observable<BaseType<ContentEntity<List<LeaveMessageEntity>>>> getToLeaveWord(@Field("toProjectKey") String toProjectKey,
                                                                                      @Field("toProjectType") String toProjectType,
                                                                                      @Field("pageNo") int pageNo,
                                                                                      @Field("pageSize") int pageSize);


    //写给TA
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.LeaveWordToUserService.sendLeaveWord/1.0.0/v1")
    Observable<BaseType<ResultEntity<String>>> sendLeaveWord(@Field("toProjectKey") String toProjectKey,
                                                      @Field("toProjectType") String toProjectType,
                                                      @Field("content") String content,
                                                      @Field("latitude") String latitude,
                                                      @Field("longitude") String longitude,
                                                      @Field("locationName") String locationName);

    //发送评论
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.comment.service.CommentToUserService.sendComment/1.0.0/v1")
    Observable<BaseType<ResultEntity<String>>> sendComment(@Field("projectKey") String projectKey,
                                                    @Field("projectType") String projectType,
                                                    @Field("content") String content,
                                                    @Field("pics") String pics,
                                                    @Field("latitude") String latitude,
                                                    @Field("longitude") String longitude,
                                                    @Field("locationName") String locationName);


    //按标记获取广告
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.service.AdvertisingService.getAdByMarker/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<IndexDTO.BannerBean>>>> getAdByMarker(@Field("marker") String marker,
                                                                         @Field("cityCode") String cityCode);


    //热门行业
    @POST("me.tallaro.bydeal.operation.service.IndustryTypeService.getHotIndustrys/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<ClassifyEntity>>>> getHotIndustrys();


    //评分评价
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.rating.service.RatingService.userRatingEvaluate/1.0.0/v2")
    Observable<BaseType<ResultEntity<String>>> userRatingEvaluate(@Field("toProjectKey") String toProjectKey,
                                                                   @Field("toProjectType") String toProjectType,

                                                                   @Field("toProjectName") String toProjectName,
                                                                   @Field("toProjectInfo") String toProjectInfo,
                                                                   @Field("isRecommend") boolean isRecommend,
                                                                   @Field("evaluateTotalScore") float evaluateTotalScore,//总分
                                                                   @Field("evaluateDetail") String evaluateDetail,
                                                                   @Field("evaluateValue") String evaluateValue,
                                                                   @Field("evaluateFile") String evaluateFile,
                                                                   @Field("isNewToProjectId") boolean isNewToProjectId,
                                                                   @Field("isHtml") boolean isHtml);

    //按条件查找商家
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.service.BusinessService.findMerchantsBySomething/1.0.0/v1")
    Observable<BaseType<ContentEntity<List<MerchantEvaluationEntity>>>> findMerchantsBySomething(@Field("searchKey") String searchKey,
                                                                                          @Field("identityKey") String identityKey,
                                                                                          @Field("orderBy") String orderBy,
                                                                                          @Field("pageNo") int pageNo,
                                                                                          @Field("pageSize") int pageSize);

}

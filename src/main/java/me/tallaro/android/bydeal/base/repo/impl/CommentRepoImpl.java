/*
 * Implements ICommentRepo by fetching the comment service from
 * ApiService.getInstance().getCommentAPI() on every call and passing each Observable through
 * RxHelper.handleResult. Posting methods and list lookups unwrap a ResultEntity or ContentEntity
 * with getResult(). comments, getEstimate and getToLeaveWord instead hand the composed entity to
 * the caller unchanged. The class has no fields, so calls share no state and need no order.
 */
package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.CommentDetailEntity;
import me.tallaro.android.bydeal.base.entity.CommentEntity;
import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.comments.LeaveMessageEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.rating.MerchantEvaluationEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.repo.ICommentRepo;

public class CommentRepoImpl implements ICommentRepo {
    @Override
    public Observable<String> userRatingEvaluate(String toProjectKey, String toProjectType, String toProjectName, String toProjectInfo, boolean isRecommend, float evaluateTotalScore, String evaluateDetail, String evaluateValue, String evaluateFile, boolean isNewToProjectId, boolean isHtml) {
        // Eleven arguments are forwarded by position, including the float evaluateTotalScore and
        // three booleans. Several neighbouring Strings would still compile if swapped, so any
        // reordering must be made in both this method and the service interface. The map emits the
        // String inside the ResultEntity.
        return ApiService.getInstance().getCommentAPI().userRatingEvaluate(toProjectKey, toProjectType, toProjectName, toProjectInfo, isRecommend, evaluateTotalScore, evaluateDetail, evaluateValue, evaluateFile, isNewToProjectId, isHtml)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<CommentEntity> comments(String projectKey, String projectType, String desType, int page, int pageSize) {
        // page and pageSize are forwarded unchecked, and the CommentEntity is emitted without
        // unwrapping.
        return ApiService.getInstance().getCommentAPI().comments(projectKey, projectType, desType, page, pageSize)
                .compose(RxHelper.<CommentEntity>handleResult());
    }

    @Override
    public Observable<List<ClassifyEntity>> getHotIndustrys() {
        // Emits the ClassifyEntity list from the ResultEntity. A null list ends the stream with an
        // error, because map may not return null.
        return ApiService.getInstance().getCommentAPI().getHotIndustrys()
                .compose(RxHelper.<ResultEntity<List<ClassifyEntity>>>handleResult())
                .map(new Function<ResultEntity<List<ClassifyEntity>>, List<ClassifyEntity>>() {
                    @Override
                    public List<ClassifyEntity> apply(ResultEntity<List<ClassifyEntity>> listResultEntity) {

                        return listResultEntity.getResult();
                    }
                });

    }

    @Override
    public Observable<List<MerchantEvaluationEntity>> findMerchantsBySomething(String searchKey, String identityKey, String orderBy, int page, int pageSize) {
        // Uses ContentEntity rather than ResultEntity; its getResult() yields the merchants for
        // the requested page.
        return  ApiService.getInstance().getCommentAPI().findMerchantsBySomething( searchKey,  identityKey,  orderBy,  page,  pageSize)
                .compose(RxHelper.<ContentEntity<List<MerchantEvaluationEntity>>>handleResult())
                .map(new Function<ContentEntity<List<MerchantEvaluationEntity>>, List<MerchantEvaluationEntity>>() {
                    @Override
                    public List<MerchantEvaluationEntity> apply(ContentEntity<List<MerchantEvaluationEntity>> merchantEvaluationEntityResultEntity) {

                        return merchantEvaluationEntityResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<String> sendComment(String projectKey, String projectType, String content, String pics, String latitude, String longitude, String locationName) {
        // pics, latitude and longitude are Strings and are forwarded without parsing. The emitted
        // value is the response's getResult() String.
        return ApiService.getInstance().getCommentAPI().sendComment(projectKey, projectType, content, pics, latitude, longitude, locationName)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<CommentDetailEntity> getEstimate(String uuid) {
        // Looks up a single item by uuid and emits the CommentDetailEntity as handleResult
        // produces it.
        return ApiService.getInstance().getCommentAPI().getEstimate(uuid)
                .compose(RxHelper.<CommentDetailEntity>handleResult());
    }

    @Override
    public Observable<List<IndexDTO.BannerBean>> getAdByMarker(String marker, String cityCode) {
        // Emits a list of banners for marker and cityCode, whereas BizRepoImpl.getLoadAd yields a
        // single BannerBean.
        return ApiService.getInstance().getCommentAPI().getAdByMarker(marker, cityCode)
                .compose(RxHelper.<ResultEntity<List<IndexDTO.BannerBean>>>handleResult())
                .map(new Function<ResultEntity<List<IndexDTO.BannerBean>>, List<IndexDTO.BannerBean>>() {
                    @Override
                    public List<IndexDTO.BannerBean> apply(ResultEntity<List<IndexDTO.BannerBean>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<String> sendCommentV2(String projectKey, String projectType, String content, String pics, String latitude, String longitude, String locationName, String goalId , String goalType, String businessName, String logo, String realNameType) {

        // Sends twelve Strings in order: the seven sendComment fields, then goalId, goalType,
        // businessName, logo and realNameType. A swap among them would not be caught by the
        // compiler.
        return ApiService.getInstance().getCommentAPI().sendCommentV2(projectKey, projectType, content, pics, latitude, longitude, locationName, goalId, goalType, businessName, logo, realNameType)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<String> sendReplaceV2(String commentUuid, String toGoalId, String toGoalType, String toUserName, String toRealNameType, String content, boolean isComment, String fromGoalId, String fromGoalType, String fromUserName, String fromRealNameType, String fromGoalImage) {
        // Twelve arguments, eleven Strings and the isComment boolean, grouped as the to-side
        // fields, then content and isComment, then the from-side fields. The map yields the
        // ResultEntity's String.
        return ApiService.getInstance().getCommentAPI().sendReplaceV2( commentUuid,  toGoalId,  toGoalType,  toUserName,  toRealNameType,  content,  isComment,  fromGoalId,  fromGoalType,  fromUserName,  fromRealNameType, fromGoalImage)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) {
                        return stringResultEntity.getResult();
                    }
                });

    }

    @Override
    public Observable<String> sendLeaveWord(String toProjectKey, String toProjectType, String content, String latitude, String longitude, String locationName) {
        // Unwraps the posted message's result the same way as sendComment, emitting the String
        // from getResult().
        return ApiService.getInstance().getCommentAPI().sendLeaveWord(toProjectKey, toProjectType, content, latitude, longitude, locationName)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<ContentEntity<List<LeaveMessageEntity>>> getToLeaveWord(String toProjectKey, String toProjectType, int page, int pageSize) {
        // Keeps the ContentEntity wrapper instead of mapping to getResult(), so callers must
        // unwrap the LeaveMessageEntity list themselves.
        return ApiService.getInstance().getCommentAPI().getToLeaveWord( toProjectKey,  toProjectType, page,  pageSize)
                .compose(RxHelper.<ContentEntity<List<LeaveMessageEntity>>>handleResult());
    }
}

/*
 * Defines comment, rating, leave-word and reply calls, each emitting its result through an RxJava
 * Observable. The write calls userRatingEvaluate, sendLeaveWord, sendCommentV2, sendReplaceV2 and
 * sendComment all emit a String, while the reads emit entities or lists. Several calls take long
 * runs of Strings that are matched only by position, so a swapped pair still compiles.
 */
package me.tallaro.android.bydeal.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.CommentDetailEntity;
import me.tallaro.android.bydeal.base.entity.CommentEntity;
import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.comments.LeaveMessageEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.rating.MerchantEvaluationEntity;

public interface ICommentRepo {

    /**
     * evaluateTotalScore is a float, while every other evaluation detail is passed as a String.
     * isNewToProjectId and isHtml are separate flags at the end of the list.
     */
    Observable<String> userRatingEvaluate(String toProjectKey, String toProjectType, String toProjectName,
                                   String toProjectInfo, boolean isRecommend, float evaluateTotalScore,
                                   String evaluateDetail, String evaluateValue, String evaluateFile,
                                   boolean isNewToProjectId, boolean isHtml);


    Observable<String> sendLeaveWord(String toProjectKey, String toProjectType, String content, String latitude, String longitude, String locationName);

    /**
     * Takes the same first seven arguments as sendComment, then adds goalId, goalType,
     * businessName, logo and realNameType.
     */
    Observable<String> sendCommentV2(String projectKey, String projectType, String content, String pics,
                              String latitude, String longitude, String locationName,
                              String goalId, String goalType, String businessName, String logo, String realNameType);

    Observable<CommentDetailEntity> getEstimate(String uuid);

    Observable<CommentEntity> comments(String projectKey, String projectType, String desType, int page, int pageSize);

    /**
     * Wraps the page of LeaveMessageEntity items in a ContentEntity instead of emitting a bare
     * list the way findMerchantsBySomething does.
     */
    Observable<ContentEntity<List<LeaveMessageEntity>>> getToLeaveWord(String toProjectKey, String toProjectType, int page, int pageSize);

    Observable<List<ClassifyEntity>> getHotIndustrys();

    Observable<List<MerchantEvaluationEntity>> findMerchantsBySomething(String searchKey, String identityKey, String orderBy,
                                                                 int page, int pageSize);

    /**
     * The to-side and the from-side each take a goal id, goal type, user name and real-name type,
     * with isComment between them. fromGoalImage has no to-side counterpart.
     */
    Observable<String> sendReplaceV2(String commentUuid, String toGoalId, String toGoalType, String toUserName, String toRealNameType, String content,
                              boolean isComment, String fromGoalId, String fromGoalType, String fromUserName, String fromRealNameType, String fromGoalImage);

    Observable<String> sendComment(String projectKey, String projectType, String content, String pics,
                            String latitude, String longitude, String locationName);

    Observable<List<IndexDTO.BannerBean>> getAdByMarker(String marker, String cityCode);

}

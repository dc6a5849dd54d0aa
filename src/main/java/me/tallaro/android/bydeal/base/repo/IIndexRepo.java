/*
 * Defines home-page calls as RxJava Observables: the index feed, the news list and detail, sign-in
 * and its logs, favourites, and comments with replies. Paged reads take page and pageSize, except
 * getIndexV1, which names the first argument pageNum. userSignLog selects by year and month
 * instead of paging.
 */
package me.tallaro.android.bydeal.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.bydeal.base.entity.comments.MasterNewsEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.index.SignInEntity;
import me.tallaro.android.bydeal.base.entity.index.UserSignInHomeEntity;

public interface IIndexRepo {

    Observable<IndexDTO> getIndexV1(int pageNum, int pageSize, String cityCode);

    Observable<List<IndexDTO.NewsBean>> newsList(String marker, int page, int pageSize, String keyword);

    Observable<Integer> userSignIn();

    Observable<Boolean> favor(String goalFavorKey,String goalFavorType);

    /**
     * replaySize is passed alongside page and pageSize, and getFromXComments takes the same
     * arguments plus goalId.
     */
    Observable<CommentsAllEntity> comments(int page, int pageSize, String projectKey, String projectType, String desType, int replaySize);

    Observable<MasterNewsEntity> newsDetail(String newsId);

    /**
     * Matches ICommentRepo.sendReplaceV2 except that it has no fromGoalId or fromGoalType.
     */
    Observable<String> sendReplaceV2(String commentUuid, String toGoalId, String toGoalType, String toUserName, String toRealNameType, String content, boolean isComment, String fromUserName, String fromRealNameType, String fromGoalImage);

    Observable<Boolean> addOrcancelFavoriteNews(String newsId);

    Observable<Boolean> delComment(String commentUuid);

    Observable<Boolean> delReplace(String replaceUuid);

    Observable<CommentsAllEntity> commentReplays(int page, int pageSize, String commentUuid, String replayUuid);

    Observable<List<SignInEntity>> pageIntegralLogBySourceType(int page, int pageSize, String sourceType);

    Observable<List<SignInEntity>> userSignLog(int year, int month);

    Observable<UserSignInHomeEntity> userSignInHome();

    Observable<CommentsAllEntity> getFromXComments(int page, int pageSize, String goalId, String projectKey,String projectType, String desType, int replaySize);

    /**
     * Differs from ICommentRepo.sendCommentV2: it takes userName where that one takes
     * businessName, has no goalId or goalType, and adds isBuildFloor.
     */
    Observable<String> sendCommentV2(String projectKey, String projectType, String content, String pics,
                              String latitude, String longitude, String locationName, String userName, String logo, String realNameType, boolean isBuildFloor);
}

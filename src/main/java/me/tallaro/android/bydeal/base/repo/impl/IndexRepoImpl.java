/*
 * Wraps the index API calls (home feed, news, comments, favourites and sign-in) as RxJava 2
 * Observables for callers. Each method gets the index API from ApiService, passes its arguments
 * through unchanged and in the same order, and composes the stream with RxHelper.handleResult.
 * Methods whose element type is a ResultEntity wrapper then map that wrapper to its getResult()
 * value, so callers receive the bare payload. The other methods type handleResult with the payload
 * itself and return that stream directly. The class holds no state and calls may be made in any
 * order.
 */
package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.bydeal.base.entity.comments.MasterNewsEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.index.SignInEntity;
import me.tallaro.android.bydeal.base.entity.index.UserSignInHomeEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.repo.IIndexRepo;

/**
 * Has no fields, so each method builds its stream from ApiService alone and instances carry no
 * state between calls.
 */
public class IndexRepoImpl implements IIndexRepo {

    @Override
    public Observable<IndexDTO> getIndexV1(int pageNum, int pageSize, String cityCode) {
        return ApiService.getInstance().getIndexAPI()
            .getIndexV1(pageNum, pageSize, cityCode)
            .compose(RxHelper.<IndexDTO>handleResult());
    }

    @Override
    public Observable<List<IndexDTO.NewsBean>> newsList(String marker, int pageNo, int pageSize, String keyword) {
        return ApiService.getInstance().getIndexAPI()
            .newsList(marker, pageNo, pageSize, keyword)
            .compose(RxHelper.<ResultEntity<List<IndexDTO.NewsBean>>>handleResult())
            .map(new Function<ResultEntity<List<IndexDTO.NewsBean>>, List<IndexDTO.NewsBean>>() {
                @Override
                public List<IndexDTO.NewsBean> apply(ResultEntity<List<IndexDTO.NewsBean>> result) {
                    // RxJava 2 does not allow map to return null, so a wrapper whose result is
                    // null ends the stream with a NullPointerException rather than emitting an
                    // empty list; the same holds for every unwrapping map in this class.
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<MasterNewsEntity> newsDetail(String newsId) {
        return ApiService.getInstance().getIndexAPI()
            .newsDetail(newsId)
            .compose(RxHelper.<MasterNewsEntity>handleResult());
    }

    @Override
    public Observable<CommentsAllEntity> comments(int pageNo, int pageSize, String projectKey, String projectType, String desType, int replaySize) {
        return ApiService.getInstance().getIndexAPI()
            .comments(pageNo, pageSize, projectKey, projectType, desType, replaySize)
            .compose(RxHelper.<CommentsAllEntity>handleResult());
    }

    @Override
    public Observable<CommentsAllEntity> getFromXComments(int pageNo, int pageSize, String goalId, String projectKey,String projectType, String desType, int replaySize) {
        return ApiService.getInstance().getIndexAPI()
            .getFromXComments(pageNo, pageSize, goalId, projectKey,projectType, desType, replaySize)
            .compose(RxHelper.<CommentsAllEntity>handleResult());
    }

    @Override
    public Observable<String> sendCommentV2(String projectKey,  String projectType, String content, String pics, String latitude, String longitude, String locationName, String userName, String logo, String realNameType, boolean isBuildFloor) {
        return ApiService.getInstance().getIndexAPI()
            .sendCommentV2(projectKey, projectType, content, pics, latitude, longitude, locationName, userName, logo,  realNameType, isBuildFloor)
            .compose(RxHelper.<ResultEntity<String>>handleResult())
            .map(new Function<ResultEntity<String>, String>() {
                @Override
                public String apply(ResultEntity<String> result) throws Exception {
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<String> sendReplaceV2(String commentUuid, String toGoalId, String toGoalType, String toUserName, String toRealNameType, String content, boolean isComment, String fromUserName, String fromRealNameType, String fromGoalImage) {
        return ApiService.getInstance().getIndexAPI()
            .sendReplaceV2(commentUuid, toGoalId, toGoalType, toUserName, toRealNameType, content, isComment, fromUserName, fromRealNameType, fromGoalImage)
            .compose(RxHelper.<ResultEntity<String>>handleResult())
            .map(new Function<ResultEntity<String>, String>() {
                @Override
                public String apply(ResultEntity<String> result) {
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<Boolean> addOrcancelFavoriteNews(String newsId) {
        return ApiService.getInstance().getIndexAPI()
            .addOrcancelFavoriteNews(newsId)
            .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
            .map(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> result) throws Exception {
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<Boolean> favor(String goalFavorKey, String goalFavorType) {
        return ApiService.getInstance().getIndexAPI()
            .favor(goalFavorKey, goalFavorType)
            .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
            .map(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> result) {
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<Boolean> delComment(String commentUuid) {
        return ApiService.getInstance().getIndexAPI()
            .delComment(commentUuid)
            .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
            .map(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> result) throws Exception {
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<CommentsAllEntity> commentReplays(int pageNum, int pageSize, String commentUuid, String replayUuid) {
        return ApiService.getInstance().getIndexAPI()
            .commentReplays(pageNum, pageSize, commentUuid, replayUuid)
            .compose(RxHelper.<CommentsAllEntity>handleResult());
    }

    @Override
    public Observable<Boolean> delReplace(String replaceUuid) {
        return ApiService.getInstance().getIndexAPI()
            .delReplace(replaceUuid)
            .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
            .map(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> result) {
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<UserSignInHomeEntity> userSignInHome() {
        return ApiService.getInstance().getIndexAPI()
            .userSignInHome().compose(RxHelper.<UserSignInHomeEntity>handleResult());
    }

    @Override
    public Observable<Integer> userSignIn() {
        return ApiService.getInstance().getIndexAPI()
            .userSignIn()
            .compose(RxHelper.<ResultEntity<Integer>>handleResult())
            .map(new Function<ResultEntity<Integer>, Integer>() {
                @Override
                public Integer apply(ResultEntity<Integer> result) {
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<List<SignInEntity>> userSignLog(int year, int month) {
        return ApiService.getInstance().getIndexAPI()
            .userSignLog(year, month)
            .compose(RxHelper.<ResultEntity<List<SignInEntity>>>handleResult())
            .map(new Function<ResultEntity<List<SignInEntity>>, List<SignInEntity>>() {
                @Override
                public List<SignInEntity> apply(ResultEntity<List<SignInEntity>> result) throws Exception {
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<List<SignInEntity>> pageIntegralLogBySourceType(int pageNo, int pageSize, String sourceType) {
        return ApiService.getInstance().getIndexAPI()
            .pageIntegralLogBySourceType(pageNo, pageSize, sourceType)
            .compose(RxHelper.<ResultEntity<List<SignInEntity>>>handleResult())
            .map(new Function<ResultEntity<List<SignInEntity>>, List<SignInEntity>>() {
                @Override
                public List<SignInEntity> apply(ResultEntity<List<SignInEntity>> result) throws Exception {
                    return result.getResult();
                }
            });
    }
}

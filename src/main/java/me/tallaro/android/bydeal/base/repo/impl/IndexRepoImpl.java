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

public class IndexRepoImpl implements IIndexRepo {

    @Override
    public Observable<IndexDTO> getIndexV1(int type, int genera, String cityUuid) {
        return ApiService.getInstance().getIndexAPI()
            .getIndexV1(type, genera, cityUuid)
            .compose(RxHelper.<IndexDTO>handleResult());
    }

    @Override
    public Observable<List<IndexDTO.NewsBean>> newsList(String param, int pageNo, int type, String cityUuid) {
        return ApiService.getInstance().getIndexAPI()
            .newsList(param, pageNo, type, cityUuid)
            .compose(RxHelper.<ResultEntity<List<IndexDTO.NewsBean>>>handleResult())
            .map(new Function<ResultEntity<List<IndexDTO.NewsBean>>, List<IndexDTO.NewsBean>>() {
                @Override
                public List<IndexDTO.NewsBean> apply(ResultEntity<List<IndexDTO.NewsBean>> result) {
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<MasterNewsEntity> newsDetail(String newsUuid) {
        return ApiService.getInstance().getIndexAPI()
            .newsDetail(newsUuid)
            .compose(RxHelper.<MasterNewsEntity>handleResult());
    }

    @Override
    public Observable<CommentsAllEntity> comments(int pageNo, int type, String newsUuid, String lastHotCommentUuid, String timeCommentUuid, int size) {
        return ApiService.getInstance().getIndexAPI()
            .comments(pageNo, type, newsUuid, lastHotCommentUuid, timeCommentUuid, size)
            .compose(RxHelper.<CommentsAllEntity>handleResult());
    }

    @Override
    public Observable<CommentsAllEntity> getFromXComments(int pageNo, int type, String uuid, String lastUuid,String timeCommentUuid, String param, int pageSize) {
        return ApiService.getInstance().getIndexAPI()
            .getFromXComments(pageNo, type, uuid, lastUuid,timeCommentUuid, param, pageSize)
            .compose(RxHelper.<CommentsAllEntity>handleResult());
    }

    @Override
    public Observable<String> sendCommentV2(String parentUuid,  String superUuid, String fromUserUuid, String fromUserName, String content, String superName, String toUserUuid, String toUserName, String businessType, String uuid, boolean isAnonymous) {
        return ApiService.getInstance().getIndexAPI()
            .sendCommentV2(parentUuid, superUuid, fromUserUuid, fromUserName, content, superName, toUserUuid, toUserName, businessType,  uuid, isAnonymous)
            .compose(RxHelper.<ResultEntity<String>>handleResult())
            .map(new Function<ResultEntity<String>, String>() {
                @Override
                public String apply(ResultEntity<String> result) throws Exception {
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<String> sendReplaceV2(String uuid, String title, String content, String parentUuid, String fromUserUuid, String fromUserName, boolean isAnonymous, String businessType, String parentFromUserUuid, String parentFromUserName) {
        return ApiService.getInstance().getIndexAPI()
            .sendReplaceV2(uuid, title, content, parentUuid, fromUserUuid, fromUserName, isAnonymous, businessType, parentFromUserUuid, parentFromUserName)
            .compose(RxHelper.<ResultEntity<String>>handleResult())
            .map(new Function<ResultEntity<String>, String>() {
                @Override
                public String apply(ResultEntity<String> result) {
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<Boolean> addOrcancelFavoriteNews(String uuid) {
        return ApiService.getInstance().getIndexAPI()
            .addOrcancelFavoriteNews(uuid)
            .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
            .map(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> result) throws Exception {
                    return result.getResult();
                }
            });
    }

    @Override
    public Observable<Boolean> favor(String uuid, String type) {
        return ApiService.getInstance().getIndexAPI()
            .favor(uuid, type)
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
    public Observable<CommentsAllEntity> commentReplays(int pageNum, int pageSize, String lastHotCommentUuid, String timeCommentUuid) {
        return ApiService.getInstance().getIndexAPI()
            .commentReplays(pageNum, pageSize, lastHotCommentUuid, timeCommentUuid)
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
    public Observable<List<SignInEntity>> userSignLog(int pageNo, int pageSize) {
        return ApiService.getInstance().getIndexAPI()
            .userSignLog(pageNo, pageSize)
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

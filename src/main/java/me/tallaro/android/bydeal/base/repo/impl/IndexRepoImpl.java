package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.e_2;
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
    public e_2<IndexDTO> getIndexV1(int type, int genera, String cityUuid) {
        return ApiService.getInstance().getIndexAPI()
            .getIndexV1(type, genera, cityUuid)
            .a(RxHelper.<IndexDTO>handleResult());
    }

    @Override
    public e_2<List<IndexDTO.NewsBean>> newsList(String param, int pageNo, int type, String cityUuid) {
        return ApiService.getInstance().getIndexAPI()
            .newsList(param, pageNo, type, cityUuid)
            .a(RxHelper.<ResultEntity<List<IndexDTO.NewsBean>>>handleResult())
            .b(new Function<ResultEntity<List<IndexDTO.NewsBean>>, List<IndexDTO.NewsBean>>() {
                @Override
                public List<IndexDTO.NewsBean> apply(ResultEntity<List<IndexDTO.NewsBean>> result) {
                    return result.getResult();
                }
            });
    }

    @Override
    public e_2<MasterNewsEntity> newsDetail(String newsUuid) {
        return ApiService.getInstance().getIndexAPI()
            .newsDetail(newsUuid)
            .a(RxHelper.<MasterNewsEntity>handleResult());
    }

    @Override
    public e_2<CommentsAllEntity> comments(int pageNo, int type, String newsUuid, String lastHotCommentUuid, String timeCommentUuid, int size) {
        return ApiService.getInstance().getIndexAPI()
            .comments(pageNo, type, newsUuid, lastHotCommentUuid, timeCommentUuid, size)
            .a(RxHelper.<CommentsAllEntity>handleResult());
    }

    @Override
    public e_2<CommentsAllEntity> getFromXComments(int pageNo, int type, String uuid, String lastUuid,String timeCommentUuid, String param, int pageSize) {
        return ApiService.getInstance().getIndexAPI()
            .getFromXComments(pageNo, type, uuid, lastUuid,timeCommentUuid, param, pageSize)
            .a(RxHelper.<CommentsAllEntity>handleResult());
    }

    @Override
    public e_2<String> sendCommentV2(String parentUuid,  String superUuid, String fromUserUuid, String fromUserName, String content, String superName, String toUserUuid, String toUserName, String businessType, String uuid, boolean isAnonymous) {
        return ApiService.getInstance().getIndexAPI()
            .sendCommentV2(parentUuid, superUuid, fromUserUuid, fromUserName, content, superName, toUserUuid, toUserName, businessType,  uuid, isAnonymous)
            .a(RxHelper.<ResultEntity<String>>handleResult())
            .b(new Function<ResultEntity<String>, String>() {
                @Override
                public String apply(ResultEntity<String> result) throws Exception {
                    return result.getResult();
                }
            });
    }

    @Override
    public e_2<String> sendReplaceV2(String uuid, String title, String content, String parentUuid, String fromUserUuid, String fromUserName, boolean isAnonymous, String businessType, String parentFromUserUuid, String parentFromUserName) {
        return ApiService.getInstance().getIndexAPI()
            .sendReplaceV2(uuid, title, content, parentUuid, fromUserUuid, fromUserName, isAnonymous, businessType, parentFromUserUuid, parentFromUserName)
            .a(RxHelper.<ResultEntity<String>>handleResult())
            .b(new Function<ResultEntity<String>, String>() {
                @Override
                public String apply(ResultEntity<String> result) {
                    return result.getResult();
                }
            });
    }

    @Override
    public e_2<Boolean> addOrcancelFavoriteNews(String uuid) {
        return ApiService.getInstance().getIndexAPI()
            .addOrcancelFavoriteNews(uuid)
            .a(RxHelper.<ResultEntity<Boolean>>handleResult())
            .b(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> result) throws Exception {
                    return result.getResult();
                }
            });
    }

    @Override
    public e_2<Boolean> favor(String uuid, String type) {
        return ApiService.getInstance().getIndexAPI()
            .favor(uuid, type)
            .a(RxHelper.<ResultEntity<Boolean>>handleResult())
            .b(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> result) {
                    return result.getResult();
                }
            });
    }

    @Override
    public e_2<Boolean> delComment(String commentUuid) {
        return ApiService.getInstance().getIndexAPI()
            .delComment(commentUuid)
            .a(RxHelper.<ResultEntity<Boolean>>handleResult())
            .b(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> result) throws Exception {
                    return result.getResult();
                }
            });
    }

    @Override
    public e_2<CommentsAllEntity> commentReplays(int pageNum, int pageSize, String lastHotCommentUuid, String timeCommentUuid) {
        return ApiService.getInstance().getIndexAPI()
            .commentReplays(pageNum, pageSize, lastHotCommentUuid, timeCommentUuid)
            .a(RxHelper.<CommentsAllEntity>handleResult());
    }

    @Override
    public e_2<Boolean> delReplace(String replaceUuid) {
        return ApiService.getInstance().getIndexAPI()
            .delReplace(replaceUuid)
            .a(RxHelper.<ResultEntity<Boolean>>handleResult())
            .b(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> result) {
                    return result.getResult();
                }
            });
    }

    @Override
    public e_2<UserSignInHomeEntity> userSignInHome() {
        return ApiService.getInstance().getIndexAPI()
            .userSignInHome().a(RxHelper.<UserSignInHomeEntity>handleResult());
    }

    @Override
    public e_2<Integer> userSignIn() {
        return ApiService.getInstance().getIndexAPI()
            .userSignIn()
            .a(RxHelper.<ResultEntity<Integer>>handleResult())
            .b(new Function<ResultEntity<Integer>, Integer>() {
                @Override
                public Integer apply(ResultEntity<Integer> result) {
                    return result.getResult();
                }
            });
    }

    @Override
    public e_2<List<SignInEntity>> userSignLog(int pageNo, int pageSize) {
        return ApiService.getInstance().getIndexAPI()
            .userSignLog(pageNo, pageSize)
            .a(RxHelper.<ResultEntity<List<SignInEntity>>>handleResult())
            .b(new Function<ResultEntity<List<SignInEntity>>, List<SignInEntity>>() {
                @Override
                public List<SignInEntity> apply(ResultEntity<List<SignInEntity>> result) throws Exception {
                    return result.getResult();
                }
            });
    }

    @Override
    public e_2<List<SignInEntity>> pageIntegralLogBySourceType(int pageNo, int pageSize, String sourceType) {
        return ApiService.getInstance().getIndexAPI()
            .pageIntegralLogBySourceType(pageNo, pageSize, sourceType)
            .a(RxHelper.<ResultEntity<List<SignInEntity>>>handleResult())
            .b(new Function<ResultEntity<List<SignInEntity>>, List<SignInEntity>>() {
                @Override
                public List<SignInEntity> apply(ResultEntity<List<SignInEntity>> result) throws Exception {
                    return result.getResult();
                }
            });
    }
}

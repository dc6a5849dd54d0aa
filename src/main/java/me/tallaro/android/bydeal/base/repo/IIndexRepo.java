package me.tallaro.android.bydeal.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.bydeal.base.entity.comments.MasterNewsEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.index.SignInEntity;
import me.tallaro.android.bydeal.base.entity.index.UserSignInHomeEntity;

public interface IIndexRepo {

    Observable<IndexDTO> getIndexV1(int page, int pageSize, String city);

    Observable<List<IndexDTO.NewsBean>> newsList(String sign, int page, int pageSize, String keyWord);

    Observable<Integer> userSignIn();

    Observable<Boolean> favor(String companyId,String type);

    Observable<CommentsAllEntity> comments(int page, int pageSize, String type, String targetType, String source, int completeStatus);

    Observable<MasterNewsEntity> newsDetail(String id);

    Observable<String> sendReplaceV2(String targetId, String content, String images, String type, String replyId, String puserId, boolean is_anonymous, String replyUserName, String refererId1, String refererName2);

    Observable<Boolean> addOrcancelFavoriteNews(String id);

    Observable<Boolean> delComment(String commentId);

    Observable<Boolean> delReplace(String commentId);

    Observable<CommentsAllEntity> commentReplays(int page, int pageSize, String type, String sort);

    Observable<List<SignInEntity>> pageIntegralLogBySourceType(int page, int pageSize, String typeId);

    Observable<List<SignInEntity>> userSignLog(int page, int pageSize);

    Observable<UserSignInHomeEntity> userSignInHome();

    Observable<CommentsAllEntity> getFromXComments(int page, int pagSize, String source, String sort,String typeMode, String keyword, int completeStatus);

    Observable<String> sendCommentV2(String targetId, String content, String images, String type,
                              String replyId, String puserId, String replyUserName, String refererId1, String refererId2, String refererName2, boolean is_anonymous);
}

package me.tallaro.android.bydeal.base.repo;

import io.reactivex.e_2;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.bydeal.base.entity.comments.MasterNewsEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.index.SignInEntity;
import me.tallaro.android.bydeal.base.entity.index.UserSignInHomeEntity;

public interface IIndexRepo {

    e_2<IndexDTO> getIndexV1(int page, int pageSize, String city);

    e_2<List<IndexDTO.NewsBean>> newsList(String sign, int page, int pageSize, String keyWord);

    e_2<Integer> userSignIn();

    e_2<Boolean> favor(String companyId,String type);

    e_2<CommentsAllEntity> comments(int page, int pageSize, String type, String targetType, String source, int completeStatus);

    e_2<MasterNewsEntity> newsDetail(String id);

    e_2<String> sendReplaceV2(String targetId, String content, String images, String type, String replyId, String puserId, boolean is_anonymous, String replyUserName, String refererId1, String refererName2);

    e_2<Boolean> addOrcancelFavoriteNews(String id);

    e_2<Boolean> delComment(String commentId);

    e_2<Boolean> delReplace(String commentId);

    e_2<CommentsAllEntity> commentReplays(int page, int pageSize, String type, String sort);

    e_2<List<SignInEntity>> pageIntegralLogBySourceType(int page, int pageSize, String typeId);

    e_2<List<SignInEntity>> userSignLog(int page, int pageSize);

    e_2<UserSignInHomeEntity> userSignInHome();

    e_2<CommentsAllEntity> getFromXComments(int page, int pagSize, String source, String sort,String typeMode, String keyword, int completeStatus);

    e_2<String> sendCommentV2(String targetId, String content, String images, String type,
                              String replyId, String puserId, String replyUserName, String refererId1, String refererId2, String refererName2, boolean is_anonymous);
}

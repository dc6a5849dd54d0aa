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

    Observable<String> userRatingEvaluate(String merchantId, String orderId, String userId,
                                   String content, boolean anonymous, float score,
                                   String goodEvaluations, String userId1, String uid,
                                   boolean isRecommend, boolean isAnonymous);


    Observable<String> sendLeaveWord(String targetId, String content, String images, String source, String sourceId, String uid);

    Observable<String> sendCommentV2(String targetId, String content, String images, String type,
                              String replyId, String puserId, String replyUserName,
                              String refererName1, String refererId1, String refererName2, String refererId2, String is_anonymous);

    Observable<CommentDetailEntity> getEstimate(String orderId);

    Observable<CommentEntity> comments(String targetId, String type, String order, int page, int pageSize);

    Observable<ContentEntity<List<LeaveMessageEntity>>> getToLeaveWord(String merchantId, String type, int page, int pageSize);

    Observable<List<ClassifyEntity>> getHotIndustrys();

    Observable<List<MerchantEvaluationEntity>> findMerchantsBySomething(String city, String keyword, String identity,
                                                                 int page, int size);

    Observable<String> sendReplaceV2(String targetId, String content, String images, String type, String replyId, String puserId,
                              boolean is_anonymous, String refererName1, String refererId1, String refererNam2, String refererId2, String uid);

    Observable<String> sendComment(String targetId, String content, String images, String target,
                            String targetId1, String userId, String userName);

    Observable<List<IndexDTO.BannerBean>> getAdByMarker(String page, String position);

}

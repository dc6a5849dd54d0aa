package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.e_2;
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
    public e_2<String> userRatingEvaluate(String topicId, String merchantId, String appCode, String content, boolean anonymous, float usersGrade, String pictures, String levelName, String appName, boolean isOk, boolean isCircle) {
        return ApiService.getInstance().getCommentAPI().userRatingEvaluate(topicId, merchantId, appCode, content, anonymous, usersGrade, pictures, levelName, appName, isOk, isCircle)
                .a(RxHelper.<ResultEntity<String>>handleResult())
                .b(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<CommentEntity> comments(String levelId, String type, String sort, int page, int countPage) {
        return ApiService.getInstance().getCommentAPI().comments(levelId, type, sort, page, countPage)
                .a(RxHelper.<CommentEntity>handleResult());
    }

    @Override
    public e_2<List<ClassifyEntity>> getHotIndustrys() {
        return ApiService.getInstance().getCommentAPI().getHotIndustrys()
                .a(RxHelper.<ResultEntity<List<ClassifyEntity>>>handleResult())
                .b(new Function<ResultEntity<List<ClassifyEntity>>, List<ClassifyEntity>>() {
                    @Override
                    public List<ClassifyEntity> apply(ResultEntity<List<ClassifyEntity>> listResultEntity) {

                        return listResultEntity.getResult();
                    }
                });

    }

    @Override
    public e_2<List<MerchantEvaluationEntity>> findMerchantsBySomething(String productName, String areaCode, String orderBy, int page, int countPage) {
        return  ApiService.getInstance().getCommentAPI().findMerchantsBySomething( productName,  areaCode,  orderBy,  page,  countPage)
                .a(RxHelper.<ContentEntity<List<MerchantEvaluationEntity>>>handleResult())
                .b(new Function<ContentEntity<List<MerchantEvaluationEntity>>, List<MerchantEvaluationEntity>>() {
                    @Override
                    public List<MerchantEvaluationEntity> apply(ContentEntity<List<MerchantEvaluationEntity>> merchantEvaluationEntityResultEntity) {

                        return merchantEvaluationEntityResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<String> sendComment(String levelId, String content, String merchantId, String appCode, String picture, String appName, String levelName) {
        return ApiService.getInstance().getCommentAPI().sendComment(levelId, content, merchantId, appCode, picture, appName, levelName)
                .a(RxHelper.<ResultEntity<String>>handleResult())
                .b(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<CommentDetailEntity> getEstimate(String levelId) {
        return ApiService.getInstance().getCommentAPI().getEstimate(levelId)
                .a(RxHelper.<CommentDetailEntity>handleResult());
    }

    @Override
    public e_2<List<IndexDTO.BannerBean>> getAdByMarker(String bydealApp, String adType) {
        return ApiService.getInstance().getCommentAPI().getAdByMarker(bydealApp, adType)
                .a(RxHelper.<ResultEntity<List<IndexDTO.BannerBean>>>handleResult())
                .b(new Function<ResultEntity<List<IndexDTO.BannerBean>>, List<IndexDTO.BannerBean>>() {
                    @Override
                    public List<IndexDTO.BannerBean> apply(ResultEntity<List<IndexDTO.BannerBean>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<String> sendCommentV2(String topicId, String appCode, String levelId, String content, String pictures, String levelName, String star, String echelon , String source, String appName, String ip, String sourceName) {

        return ApiService.getInstance().getCommentAPI().sendCommentV2(topicId, appCode, levelId, content, pictures, levelName, star, echelon, source, appName, ip, sourceName)
                .a(RxHelper.<ResultEntity<String>>handleResult())
                .b(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<String> sendReplaceV2(String replyId, String topicId, String appCode, String content, String pictures, String levelName, boolean isOpen, String source, String appName, String ip, String sourceName, String isAnonymous) {
        return ApiService.getInstance().getCommentAPI().sendReplaceV2( replyId,  topicId,  appCode,  content,  pictures,  levelName,  isOpen,  source,  appName,  ip,  sourceName, isAnonymous)
                .a(RxHelper.<ResultEntity<String>>handleResult())
                .b(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) {
                        return stringResultEntity.getResult();
                    }
                });

    }

    @Override
    public e_2<String> sendLeaveWord(String appCode, String userId, String content, String pictures, String levelName, String reserveName) {
        return ApiService.getInstance().getCommentAPI().sendLeaveWord(appCode, userId, content, pictures, levelName, reserveName)
                .a(RxHelper.<ResultEntity<String>>handleResult())
                .b(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<ContentEntity<List<LeaveMessageEntity>>> getToLeaveWord(String levelId, String appCode, int page, int countPage) {
        return ApiService.getInstance().getCommentAPI().getToLeaveWord( levelId,  appCode, page,  countPage)
                .a(RxHelper.<ContentEntity<List<LeaveMessageEntity>>>handleResult());
    }
}

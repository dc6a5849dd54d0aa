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
    public Observable<String> userRatingEvaluate(String topicId, String merchantId, String appCode, String content, boolean anonymous, float usersGrade, String pictures, String levelName, String appName, boolean isOk, boolean isCircle) {
        return ApiService.getInstance().getCommentAPI().userRatingEvaluate(topicId, merchantId, appCode, content, anonymous, usersGrade, pictures, levelName, appName, isOk, isCircle)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<CommentEntity> comments(String levelId, String type, String sort, int page, int countPage) {
        return ApiService.getInstance().getCommentAPI().comments(levelId, type, sort, page, countPage)
                .compose(RxHelper.<CommentEntity>handleResult());
    }

    @Override
    public Observable<List<ClassifyEntity>> getHotIndustrys() {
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
    public Observable<List<MerchantEvaluationEntity>> findMerchantsBySomething(String productName, String areaCode, String orderBy, int page, int countPage) {
        return  ApiService.getInstance().getCommentAPI().findMerchantsBySomething( productName,  areaCode,  orderBy,  page,  countPage)
                .compose(RxHelper.<ContentEntity<List<MerchantEvaluationEntity>>>handleResult())
                .map(new Function<ContentEntity<List<MerchantEvaluationEntity>>, List<MerchantEvaluationEntity>>() {
                    @Override
                    public List<MerchantEvaluationEntity> apply(ContentEntity<List<MerchantEvaluationEntity>> merchantEvaluationEntityResultEntity) {

                        return merchantEvaluationEntityResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<String> sendComment(String levelId, String content, String merchantId, String appCode, String picture, String appName, String levelName) {
        return ApiService.getInstance().getCommentAPI().sendComment(levelId, content, merchantId, appCode, picture, appName, levelName)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<CommentDetailEntity> getEstimate(String levelId) {
        return ApiService.getInstance().getCommentAPI().getEstimate(levelId)
                .compose(RxHelper.<CommentDetailEntity>handleResult());
    }

    @Override
    public Observable<List<IndexDTO.BannerBean>> getAdByMarker(String bydealApp, String adType) {
        return ApiService.getInstance().getCommentAPI().getAdByMarker(bydealApp, adType)
                .compose(RxHelper.<ResultEntity<List<IndexDTO.BannerBean>>>handleResult())
                .map(new Function<ResultEntity<List<IndexDTO.BannerBean>>, List<IndexDTO.BannerBean>>() {
                    @Override
                    public List<IndexDTO.BannerBean> apply(ResultEntity<List<IndexDTO.BannerBean>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<String> sendCommentV2(String topicId, String appCode, String levelId, String content, String pictures, String levelName, String star, String echelon , String source, String appName, String ip, String sourceName) {

        return ApiService.getInstance().getCommentAPI().sendCommentV2(topicId, appCode, levelId, content, pictures, levelName, star, echelon, source, appName, ip, sourceName)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<String> sendReplaceV2(String replyId, String topicId, String appCode, String content, String pictures, String levelName, boolean isOpen, String source, String appName, String ip, String sourceName, String isAnonymous) {
        return ApiService.getInstance().getCommentAPI().sendReplaceV2( replyId,  topicId,  appCode,  content,  pictures,  levelName,  isOpen,  source,  appName,  ip,  sourceName, isAnonymous)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) {
                        return stringResultEntity.getResult();
                    }
                });

    }

    @Override
    public Observable<String> sendLeaveWord(String appCode, String userId, String content, String pictures, String levelName, String reserveName) {
        return ApiService.getInstance().getCommentAPI().sendLeaveWord(appCode, userId, content, pictures, levelName, reserveName)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<ContentEntity<List<LeaveMessageEntity>>> getToLeaveWord(String levelId, String appCode, int page, int countPage) {
        return ApiService.getInstance().getCommentAPI().getToLeaveWord( levelId,  appCode, page,  countPage)
                .compose(RxHelper.<ContentEntity<List<LeaveMessageEntity>>>handleResult());
    }
}

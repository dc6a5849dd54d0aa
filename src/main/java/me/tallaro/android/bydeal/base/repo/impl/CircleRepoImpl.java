package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.e_2;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.circle.ALLCircleCategoryEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleCategoryDetailEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleDetailAllEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleDetailEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleFansEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleFollowCountEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleFollowerEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleMainDTO;
import me.tallaro.android.bydeal.base.entity.circle.CircleSignInEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleTopPeopleDTO;
import me.tallaro.android.bydeal.base.entity.circle.MineReplayEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.repo.ICircleRepo;

public class CircleRepoImpl implements ICircleRepo {
    @Override
    public e_2<CircleDetailEntity> addTopic(String circleId, String topicContent, String topicImgs, String company,
                                            String topicPosition, String topicTag, boolean isExposePosition) {


        return ApiService.getInstance().getCircleRepoAPI().addTopic( circleId, topicContent,
                topicImgs,  company, topicPosition,  topicTag,  isExposePosition)
                .a(RxHelper.<CircleDetailEntity>handleResult());
    }

    @Override
    public e_2<CircleDetailAllEntity> getTopicDetail(String topicId) {
        return ApiService.getInstance().getCircleRepoAPI().getTopicDetail(topicId)
                .a(RxHelper.<CircleDetailAllEntity>handleResult());
    }

    @Override
    public e_2<CircleTopPeopleDTO> getFamous(String token, int circleId) {
        return ApiService.getInstance().getCircleRepoAPI().getFamous(token, circleId)
                .a(RxHelper.<CircleTopPeopleDTO>handleResult())
                .b(new Function<CircleTopPeopleDTO, CircleTopPeopleDTO>() {
                    @Override
                    public CircleTopPeopleDTO apply(CircleTopPeopleDTO circleCategoryDetailEntitiesResultEntity) throws Exception {
                        return circleCategoryDetailEntitiesResultEntity;
                    }
                });
    }

    @Override
    public e_2<ALLCircleCategoryEntity> getCircles() {
        return ApiService.getInstance().getCircleRepoAPI().getCircles()
                .a(RxHelper.<ALLCircleCategoryEntity>handleResult());
    }


    @Override
    public e_2<CircleCategoryDetailEntity> getCircleDetail(String label, int pageIndex, int pagesSize, String sortType) {

        return ApiService.getInstance().getCircleRepoAPI().getCircleDetail( label, pageIndex, pagesSize, sortType)
                .a(RxHelper.<CircleCategoryDetailEntity>handleResult());
    }

    @Override
    public e_2<Boolean> joinCircle(String circleId) {


        return ApiService.getInstance().getCircleRepoAPI().joinCircle(circleId)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> outCircle(String circleId) {
        return ApiService.getInstance().getCircleRepoAPI().outCircle(circleId)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<CircleSignInEntity> signCircle(String circleId) {
        return ApiService.getInstance().getCircleRepoAPI().signCircle(circleId)
                .a(RxHelper.<CircleSignInEntity>handleResult());
    }

    @Override
    public e_2<CircleMainDTO> getTopics(String circleId,  int pageIndex, int pageSize,
                                        boolean isEssence, String order, boolean selectHeadline,  String userId) {

        return ApiService.getInstance().getCircleRepoAPI().getTopics(
                circleId,  pageIndex,  pageSize,
                 isEssence,
                 order,
                 selectHeadline,
                 userId)
                .a(RxHelper.<CircleMainDTO>handleResult())
                .b(new Function<CircleMainDTO, CircleMainDTO>() {
                    @Override
                    public CircleMainDTO apply(CircleMainDTO circleMainDTO) throws Exception {
                        return circleMainDTO;
                    }
                });
    }

    @Override
    public e_2<Boolean> doComplainV2(String topicId, String targetId, String type, String reason) {
        return ApiService.getInstance().getCircleRepoAPI().doComplainV2(topicId, targetId, type, reason)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> takeAttention(String userId, String targetId) {
        return ApiService.getInstance().getCircleRepoAPI().takeAttention(userId, targetId)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<CircleDetailEntity> delTopic(String topicId) {
        return ApiService.getInstance().getCircleRepoAPI().delTopic(topicId)
                .a(RxHelper.<CircleDetailEntity>handleResult());
    }

    @Override
    public e_2<Boolean> userFavorite(String userId, String convertId) {
        return ApiService.getInstance().getCircleRepoAPI().userFavorite(userId, convertId)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> noInterestTopic(String topicId) {
        return ApiService.getInstance().getCircleRepoAPI().noInterestTopic(topicId)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<CircleFollowCountEntity> getTotal(String userId) {
        return ApiService.getInstance().getCircleRepoAPI().getTotal(userId)
                .a(RxHelper.<CircleFollowCountEntity>handleResult());
    }

    @Override
    public e_2<List<CircleFollowerEntity>> getAttention(int pageIndex, int pageSize, String userId) {
        return ApiService.getInstance().getCircleRepoAPI().getAttention(pageIndex, pageSize, userId)
                .a(RxHelper.<ResultEntity<List<CircleFollowerEntity>>>handleResult())
                .b(new Function<ResultEntity<List<CircleFollowerEntity>>, List<CircleFollowerEntity>>() {
                    @Override
                    public List<CircleFollowerEntity> apply(ResultEntity<List<CircleFollowerEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<List<CircleFansEntity>> getFans(int pageIndex, int pageSize, String userId) {
        return ApiService.getInstance().getCircleRepoAPI().getFans(pageIndex, pageSize, userId)
                .a(RxHelper.<ResultEntity<List<CircleFansEntity>>>handleResult())
                .b(new Function<ResultEntity<List<CircleFansEntity>>, List<CircleFansEntity>>() {
                    @Override
                    public List<CircleFansEntity> apply(ResultEntity<List<CircleFansEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> delAttentionFans(String userId) {
        return ApiService.getInstance().getCircleRepoAPI().delAttentionFans(userId)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<List<CircleCategoryDetailEntity.TopicsBean.ContentBean>> getUserTopics(long targetUserId, int pageIndex, int pageSize) {

        return ApiService.getInstance().getCircleRepoAPI().getUserTopics(targetUserId, pageIndex, pageSize)
                .a(RxHelper.<ContentEntity<List<CircleCategoryDetailEntity.TopicsBean.ContentBean>>>handleResult())
                .b(new Function<ContentEntity<List<CircleCategoryDetailEntity.TopicsBean.ContentBean>>, List<CircleCategoryDetailEntity.TopicsBean.ContentBean>>() {
                    @Override
                    public List<CircleCategoryDetailEntity.TopicsBean.ContentBean> apply(ContentEntity<List<CircleCategoryDetailEntity.TopicsBean.ContentBean>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<List<MineReplayEntity>> userReplaceNewpoints(long targetUserId, int pageIndex, int pageSize) {
        return ApiService.getInstance().getCircleRepoAPI().userReplaceNewpoints( targetUserId,
                pageIndex,  pageSize)
                .a(RxHelper.<ContentEntity<List<MineReplayEntity>>>handleResult())
                .b(new Function<ContentEntity<List<MineReplayEntity>>, List<MineReplayEntity>>() {
                    @Override
                    public List<MineReplayEntity> apply(ContentEntity<List<MineReplayEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }
}

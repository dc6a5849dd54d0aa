/*
 * Implements ICircleRepo on top of the circle service from
 * ApiService.getInstance().getCircleRepoAPI(), which each method looks up afresh because the class
 * holds no fields. Every method forwards its arguments by position and composes the response with
 * RxHelper.handleResult. It then does one of three things: returns that stream as is, passes it
 * through an identity map, or unwraps a ResultEntity or ContentEntity with getResult(). Because
 * there is no shared state, any instance behaves like any other, and calls may come in any order.
 */
package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.Observable;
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
    public Observable<CircleDetailEntity> addTopic(String circleId, String title, String content, String address,
                                            String lng, String lat, boolean isAnonymous) {


        // The seven arguments go to the service in declaration order. lng and lat are Strings and
        // are passed unparsed. The created topic comes back whole as a CircleDetailEntity.
        return ApiService.getInstance().getCircleRepoAPI().addTopic( circleId, title,
                content,  address, lng,  lat,  isAnonymous)
                .compose(RxHelper.<CircleDetailEntity>handleResult());
    }

    @Override
    public Observable<CircleDetailAllEntity> getTopicDetail(String topicId) {
        return ApiService.getInstance().getCircleRepoAPI().getTopicDetail(topicId)
                .compose(RxHelper.<CircleDetailAllEntity>handleResult());
    }

    @Override
    public Observable<CircleTopPeopleDTO> getFamous(String circleId, int num) {
        // num is forwarded without a check, so zero or negative values reach the service as given.
        return ApiService.getInstance().getCircleRepoAPI().getFamous(circleId, num)
                .compose(RxHelper.<CircleTopPeopleDTO>handleResult())
                .map(new Function<CircleTopPeopleDTO, CircleTopPeopleDTO>() {
                    @Override
                    public CircleTopPeopleDTO apply(CircleTopPeopleDTO circleTopPeopleDTO) throws Exception {
                        return circleTopPeopleDTO;
                    }
                });
    }

    @Override
    public Observable<ALLCircleCategoryEntity> getCircles() {
        return ApiService.getInstance().getCircleRepoAPI().getCircles()
                .compose(RxHelper.<ALLCircleCategoryEntity>handleResult());
    }


    @Override
    public Observable<CircleCategoryDetailEntity> getCircleDetail(String circleId, int pageIndex, int pageSize, String cityCode) {

        // pageIndex and pageSize are forwarded without range checks, and this code does not fix
        // whether paging starts at 0 or 1.
        return ApiService.getInstance().getCircleRepoAPI().getCircleDetail( circleId, pageIndex, pageSize, cityCode)
                .compose(RxHelper.<CircleCategoryDetailEntity>handleResult());
    }

    @Override
    public Observable<Boolean> joinCircle(String circleId) {


        // Emits the Boolean inside the ResultEntity for the join. If getResult() is null, map
        // makes the stream fail with a NullPointerException.
        return ApiService.getInstance().getCircleRepoAPI().joinCircle(circleId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> outCircle(String circleId) {
        // Mirrors joinCircle against the outCircle endpoint, with the same ResultEntity<Boolean>
        // unwrapping and the same null rule.
        return ApiService.getInstance().getCircleRepoAPI().outCircle(circleId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<CircleSignInEntity> signCircle(String circleId) {
        // Sign-in returns the whole CircleSignInEntity, not a Boolean as join and leave do.
        return ApiService.getInstance().getCircleRepoAPI().signCircle(circleId)
                .compose(RxHelper.<CircleSignInEntity>handleResult());
    }

    @Override
    public Observable<CircleMainDTO> getTopics(String searchKey,  int pageIndex, int pageSize,
                                        boolean hasCircle, String rankType, boolean hasAdv,  String cityCode) {

        // Seven filters are forwarded in the order searchKey, pageIndex, pageSize, hasCircle,
        // rankType, hasAdv, cityCode. The two booleans and the Strings could be swapped without a
        // compile error, so the order must match the service interface.
        return ApiService.getInstance().getCircleRepoAPI().getTopics(
                searchKey,  pageIndex,  pageSize,
                 hasCircle,
                 rankType,
                 hasAdv,
                 cityCode)
                .compose(RxHelper.<CircleMainDTO>handleResult())
                .map(new Function<CircleMainDTO, CircleMainDTO>() {
                    @Override
                    public CircleMainDTO apply(CircleMainDTO circleMainDTO) throws Exception {
                        return circleMainDTO;
                    }
                });
    }

    @Override
    public Observable<Boolean> doComplainV2(String type, String commentId, String remark, String reportType) {
        // commentId is a String here, whereas BizRepoImpl.doComplain takes a long. reportType is
        // an extra field sent with the complaint.
        return ApiService.getInstance().getCircleRepoAPI().doComplainV2(type, commentId, remark, reportType)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> takeAttention(String goalId, String goalType) {
        // goalId and goalType are both Strings and are forwarded with no local check; the result
        // is the unwrapped Boolean.
        return ApiService.getInstance().getCircleRepoAPI().takeAttention(goalId, goalType)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<CircleDetailEntity> delTopic(String topicId) {
        // Deletion returns a CircleDetailEntity, not a Boolean, emitted as handleResult produces
        // it.
        return ApiService.getInstance().getCircleRepoAPI().delTopic(topicId)
                .compose(RxHelper.<CircleDetailEntity>handleResult());
    }

    @Override
    public Observable<Boolean> userFavorite(String subjectType, String subjectKey) {
        // subjectType and subjectKey are forwarded as a pair, and the server's Boolean is
        // unwrapped from the ResultEntity.
        return ApiService.getInstance().getCircleRepoAPI().userFavorite(subjectType, subjectKey)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> noInterestTopic(String topicId) {
        // Uses the same ResultEntity<Boolean> unwrapping as the other flag calls, so a null result
        // becomes an onError.
        return ApiService.getInstance().getCircleRepoAPI().noInterestTopic(topicId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<CircleFollowCountEntity> getTotal(String userId) {
        // The counts for userId come back as one CircleFollowCountEntity, without unwrapping.
        return ApiService.getInstance().getCircleRepoAPI().getTotal(userId)
                .compose(RxHelper.<CircleFollowCountEntity>handleResult());
    }

    @Override
    public Observable<List<CircleFollowerEntity>> getAttention(int pageIndex, int pageSize, String userId) {
        // getAttention and getFans take their arguments as pageIndex, pageSize, userId.
        // getUserTopics instead puts the user id first, as a long.
        return ApiService.getInstance().getCircleRepoAPI().getAttention(pageIndex, pageSize, userId)
                .compose(RxHelper.<ResultEntity<List<CircleFollowerEntity>>>handleResult())
                .map(new Function<ResultEntity<List<CircleFollowerEntity>>, List<CircleFollowerEntity>>() {
                    @Override
                    public List<CircleFollowerEntity> apply(ResultEntity<List<CircleFollowerEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<CircleFansEntity>> getFans(int pageIndex, int pageSize, String userId) {
        // Same unwrapping as getAttention, yielding the fans page as List<CircleFansEntity>.
        return ApiService.getInstance().getCircleRepoAPI().getFans(pageIndex, pageSize, userId)
                .compose(RxHelper.<ResultEntity<List<CircleFansEntity>>>handleResult())
                .map(new Function<ResultEntity<List<CircleFansEntity>>, List<CircleFansEntity>>() {
                    @Override
                    public List<CircleFansEntity> apply(ResultEntity<List<CircleFansEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> delAttentionFans(String userId) {
        // Unwraps the Boolean returned for removing userId; a null result ends the stream with an
        // error from map.
        return ApiService.getInstance().getCircleRepoAPI().delAttentionFans(userId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<CircleCategoryDetailEntity.TopicsBean.ContentBean>> getUserTopics(long userId, int pageIndex, int pageSize) {

        // Here handleResult is typed with ContentEntity rather than ResultEntity, and the
        // ContentEntity's getResult() yields the list of ContentBean items for the page.
        return ApiService.getInstance().getCircleRepoAPI().getUserTopics(userId, pageIndex, pageSize)
                .compose(RxHelper.<ContentEntity<List<CircleCategoryDetailEntity.TopicsBean.ContentBean>>>handleResult())
                .map(new Function<ContentEntity<List<CircleCategoryDetailEntity.TopicsBean.ContentBean>>, List<CircleCategoryDetailEntity.TopicsBean.ContentBean>>() {
                    @Override
                    public List<CircleCategoryDetailEntity.TopicsBean.ContentBean> apply(ContentEntity<List<CircleCategoryDetailEntity.TopicsBean.ContentBean>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<MineReplayEntity>> userReplaceNewpoints(long userId, int pageIndex, int pageSize) {
        // Uses the same ContentEntity unwrapping as getUserTopics, emitting the MineReplayEntity
        // items for the given user and page.
        return ApiService.getInstance().getCircleRepoAPI().userReplaceNewpoints( userId,
                pageIndex,  pageSize)
                .compose(RxHelper.<ContentEntity<List<MineReplayEntity>>>handleResult())
                .map(new Function<ContentEntity<List<MineReplayEntity>>, List<MineReplayEntity>>() {
                    @Override
                    public List<MineReplayEntity> apply(ContentEntity<List<MineReplayEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }
}

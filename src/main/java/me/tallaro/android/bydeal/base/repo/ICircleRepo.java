/*
 * Defines circle and topic calls as RxJava Observables: fan and follow paging, following and
 * unfollowing, topic creation, deletion and detail, likes, complaints, circle listing, sign-in,
 * joining and leaving. User ids are Strings in the fan and follow calls but longs in
 * userReplaceNewpoints and getUserTopics, so a caller may have to convert between the two. Topic
 * creation and deletion emit a CircleDetailEntity rather than a Boolean.
 */
package me.tallaro.android.bydeal.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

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

public interface ICircleRepo {
    /**
     * getFans and getAttention take the same page, pageSize and userId arguments and differ only
     * in the entity type each list holds.
     */
    Observable<List<CircleFansEntity>> getFans(int page, int pageSize, String userId);

    Observable<List<CircleFollowerEntity>> getAttention(int page, int pageSize, String userId);

    /**
     * Emits a single CircleFollowCountEntity for the user rather than a list, so it needs no
     * paging arguments.
     */
    Observable<CircleFollowCountEntity> getTotal(String userId);

    Observable<Boolean> delAttentionFans(String userId);

    /**
     * goalType travels with goalId, and both are Strings, so nothing checks their values at
     * compile time.
     */
    Observable<Boolean> takeAttention(String goalId, String goalType);

    /**
     * 删除话题
     *
     * @param topicId
     * @return
     */
    Observable<CircleDetailEntity> delTopic(String topicId);

    /**
     * Every argument here is a String, commentId included, while doComplain in IBizRepo takes
     * commentId as a long and has no reportType.
     */
    Observable<Boolean> doComplainV2(String type, String commentId, String remark, String reportType);

    /**
     * 新增话题
     *
     * @param title
     * @param content
     * @param address
     * @return
     */
    Observable<CircleDetailEntity> addTopic(String circleId, String title, String content,
                                     String address, String lng, String lat, boolean isAnonymous);

    /**
     * 设置不感兴趣
     *
     * @param topicId 话题id
     * @return
     */
    Observable<Boolean> noInterestTopic(String topicId);

    /**
     * 列表点赞
     *
     * @param subjectType
     * @return
     */
    Observable<Boolean> userFavorite(String subjectType, String subjectKey);

    /**
     * 他人的回复详情，被点赞详情
     *
     * @param page      第几页
     * @param pageSize  加载的数据条数
     * @return
     */
    Observable<List<MineReplayEntity>> userReplaceNewpoints(long userId, int page, int pageSize);

    /**
     * 获取用户话题
     *
     * @param userId   用户id
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<CircleCategoryDetailEntity.TopicsBean.ContentBean>> getUserTopics(long userId, int page, int pageSize);

    /**
     * get所以圈子
     *
     * @return
     */
    Observable<ALLCircleCategoryEntity> getCircles();

    /**
     * Takes the topic id as a String and emits the combined CircleDetailAllEntity, not the
     * CircleDetailEntity that addTopic and delTopic emit.
     */
    Observable<CircleDetailAllEntity> getTopicDetail(String topicId);

    /**
     * 获取用户的所有话题列表
     *
     * @param searchKey 搜索关键字
     * @param page     第几页
     * @param pageSize 加载的数据条数
     * @return
     */
    Observable<CircleMainDTO> getTopics(String searchKey, int page, int pageSize, boolean hasCircle, String rankType, boolean hasAdv, String cityCode);

    /**
     * Takes a cityCode along with the page and pageSize pair, as getTopics does.
     */
    Observable<CircleCategoryDetailEntity> getCircleDetail(String circleId, int page, int pageSize, String cityCode);

    Observable<CircleTopPeopleDTO> getFamous(@NonNull String circleId, @NonNull int num);

    /**
     * type除了圈子的话题，都要传id，拿数据时拼接**id
     *
     * @param circleId
     * @return
     */
    Observable<CircleSignInEntity> signCircle(String circleId);

    /**
     * 加入圈子
     *
     * @param circleId
     * @return
     */
    Observable<Boolean> joinCircle(String circleId);

    /**
     * 退出圈子
     *
     * @param circleId
     * @return
     */
    Observable<Boolean> outCircle(String circleId);

}

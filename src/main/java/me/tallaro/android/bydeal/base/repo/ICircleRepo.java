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
    Observable<List<CircleFansEntity>> getFans(int page, int pageSize, String keyword);

    Observable<List<CircleFollowerEntity>> getAttention(int page, int pageSize, String keyword);

    Observable<CircleFollowCountEntity> getTotal(String keyword);

    Observable<Boolean> delAttentionFans(String userId);

    Observable<Boolean> takeAttention(String type, String userId);

    /**
     * 删除话题
     *
     * @param id
     * @return
     */
    Observable<CircleDetailEntity> delTopic(String id);

    Observable<Boolean> doComplainV2(String businessType, String reason, String contentId, String description);

    /**
     * 新增话题
     *
     * @param title
     * @param content
     * @param images
     * @return
     */
    Observable<CircleDetailEntity> addTopic(String businessType, String title, String content,
                                     String images, String files, String image, boolean fiat);

    /**
     * 设置不感兴趣
     *
     * @param id 话题id
     * @return
     */
    Observable<Boolean> noInterestTopic(String id);

    /**
     * 列表点赞
     *
     * @param id
     * @return
     */
    Observable<Boolean> userFavorite(String id, String type);

    /**
     * 他人的回复详情，被点赞详情
     *
     * @param page      第几页
     * @param page_size 加载的数据条数
     * @return
     */
    Observable<List<MineReplayEntity>> userReplaceNewpoints(long userId, int page, int page_size);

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

    Observable<CircleDetailAllEntity> getTopicDetail(String id);

    /**
     * 获取用户的所有话题列表
     *
     * @param id       圈子id
     * @param page     第几页
     * @param pageSize 加载的数据条数
     * @return
     */
    Observable<CircleMainDTO> getTopics(String id, int page, int pageSize, boolean top, String type, boolean essence, String order);

    Observable<CircleCategoryDetailEntity> getCircleDetail(String id, int page, int pageSize, String uic);

    Observable<CircleTopPeopleDTO> getFamous(@NonNull String id, @NonNull int count);

    /**
     * type除了圈子的话题，都要传id，拿数据时拼接**id
     *
     * @param types
     * @return
     */
    Observable<CircleSignInEntity> signCircle(String types);

    /**
     * 加入圈子
     *
     * @param types
     * @return
     */
    Observable<Boolean> joinCircle(String types);

    /**
     * 退出圈子
     *
     * @param types
     * @return
     */
    Observable<Boolean> outCircle(String types);

}

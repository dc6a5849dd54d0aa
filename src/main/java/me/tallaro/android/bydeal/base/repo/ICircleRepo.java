package me.tallaro.android.bydeal.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.e_2;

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
    e_2<List<CircleFansEntity>> getFans(int page, int pageSize, String keyword);

    e_2<List<CircleFollowerEntity>> getAttention(int page, int pageSize, String keyword);

    e_2<CircleFollowCountEntity> getTotal(String keyword);

    e_2<Boolean> delAttentionFans(String userId);

    e_2<Boolean> takeAttention(String type, String userId);

    /**
     * 删除话题
     *
     * @param id
     * @return
     */
    e_2<CircleDetailEntity> delTopic(String id);

    e_2<Boolean> doComplainV2(String businessType, String reason, String contentId, String description);

    /**
     * 新增话题
     *
     * @param title
     * @param content
     * @param images
     * @return
     */
    e_2<CircleDetailEntity> addTopic(String businessType, String title, String content,
                                     String images, String files, String image, boolean fiat);

    /**
     * 设置不感兴趣
     *
     * @param id 话题id
     * @return
     */
    e_2<Boolean> noInterestTopic(String id);

    /**
     * 列表点赞
     *
     * @param id
     * @return
     */
    e_2<Boolean> userFavorite(String id, String type);

    /**
     * 他人的回复详情，被点赞详情
     *
     * @param page      第几页
     * @param page_size 加载的数据条数
     * @return
     */
    e_2<List<MineReplayEntity>> userReplaceNewpoints(long userId, int page, int page_size);

    /**
     * 获取用户话题
     *
     * @param userId   用户id
     * @param page
     * @param pageSize
     * @return
     */
    e_2<List<CircleCategoryDetailEntity.TopicsBean.ContentBean>> getUserTopics(long userId, int page, int pageSize);

    /**
     * get所以圈子
     *
     * @return
     */
    e_2<ALLCircleCategoryEntity> getCircles();

    e_2<CircleDetailAllEntity> getTopicDetail(String id);

    /**
     * 获取用户的所有话题列表
     *
     * @param id       圈子id
     * @param page     第几页
     * @param pageSize 加载的数据条数
     * @return
     */
    e_2<CircleMainDTO> getTopics(String id, int page, int pageSize, boolean top, String type, boolean essence, String order);

    e_2<CircleCategoryDetailEntity> getCircleDetail(String id, int page, int pageSize, String uic);

    e_2<CircleTopPeopleDTO> getFamous(@NonNull String id, @NonNull int count);

    /**
     * type除了圈子的话题，都要传id，拿数据时拼接**id
     *
     * @param types
     * @return
     */
    e_2<CircleSignInEntity> signCircle(String types);

    /**
     * 加入圈子
     *
     * @param types
     * @return
     */
    e_2<Boolean> joinCircle(String types);

    /**
     * 退出圈子
     *
     * @param types
     * @return
     */
    e_2<Boolean> outCircle(String types);

}

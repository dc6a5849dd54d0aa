package me.tallaro.android.bydeal.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.GetVersionDTO;
import me.tallaro.android.bydeal.base.entity.coupon.CouponSubscribeListItemEntity;
import me.tallaro.android.bydeal.base.entity.mine.BindThirdEntity;
import me.tallaro.android.bydeal.base.entity.mine.CollectionEntity;
import me.tallaro.android.bydeal.base.entity.mine.CouponDetailEntity;
import me.tallaro.android.bydeal.base.entity.mine.CouponListEntity;
import me.tallaro.android.bydeal.base.entity.mine.DealEvaluateEntity;
import me.tallaro.android.bydeal.base.entity.mine.MineInfoEntity;
import me.tallaro.android.bydeal.base.entity.mine.UserHomePageEntity;
import me.tallaro.android.bydeal.base.entity.profile.DiscountCouponAllEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;

/**
 * 描述: 用户接口
 * 包名:me.tallaro.android.bydeal.base.repo
 */

public interface IProfileRepo {

    /**
     * 查询优惠券详情(用户)
     * @param couponId
     * @return
     */
    Observable<CouponDetailEntity> getCouponInfo(String couponId);

    /**
     * 查询用户认证信息
     * @return
     */
    Observable<MineInfoEntity.UserAttestation> getUserAttestation();


    /**
     * 保存（修改）用户认证信息
     * @param realName
     * @param idCard
     * @param frontImg
     * @param contraryImg
     * @return
     */
    Observable<Boolean> saveOrUpadteUserAttestation(String realName, String idCard,
                                                   String frontImg, String contraryImg);




    /**
     * 搜索周边优惠券(首页)
     * @param longitude 经度
     * @param latitude 纬度
     * @param page
     * @param pageSize
     * @return
     */
    Observable<DiscountCouponAllEntity> searchNearCoupons(String keyword,
                                                   String categoryId,
                                                   @NonNull String longitude,
                                                   @NonNull String latitude,
                                                   String sortType, @NonNull int page,
                                                   @NonNull int pageSize);



    /**
     * 用户发布的优惠券列表(首页)
     *
     */
    Observable<DiscountCouponAllEntity> searchCoupons(String keyword,
                                               String categoryId,
                                               @NonNull String longitude,
                                               @NonNull String latitude,
                                               String sortType, @NonNull int page,
                                               @NonNull int pageSize);



    /**
     * 删除团购券
     * @param couponId
     * @return
     */
    Observable<Boolean> delCoupon(String couponId);



    /**
     * 获得用户发布的优惠券列表
     * @return
     */
    Observable<List<CouponListEntity>> getCouponList(int status, int page, int pageSize);

    /**
     * 领取优惠券
     * @param couponId
     * @return
     */
    Observable<Boolean> receiveCoupon(@NonNull String couponId);

    /**
     * 获取所有评论
     *
     * @return
     */
    Observable<List<DealEvaluateEntity>> getOtherUserEstimate(long userId, String evaluateType, int page, int pageSize);

    /**
     * 获取所有评论
     *
     * @return
     */
    Observable<List<DealEvaluateEntity>> getUserEstimate(String evaluateType, int page, int pageSize);

    /**
     * 获取所有分类
     *
     * @return
     */
    Observable<List<ClassifyEntity>> getClassifys(String quoteType);

    /**
     * 获取所有版本信息
     *
     * @return
     */
    Observable<GetVersionDTO> androidAppVersion();

    /**
     * 第三方登录
     *
     * @param unionId
     * @param inviteCode 邀请码
     * @param userName
     * @param account
     * @param openId
     * @param nickName
     */
    Observable<UserEntity> registeredThird(String unionId, String inviteCode, String userName, String account,
                                    String openId, String nickName, String realName, String photo, String loginCode);

    Observable<UserEntity> registeredThirdV2(String unionId, String inviteCode, String account,
                                      String nickName, String realName, String photo,
                                      String loginCode, String definedAlias);

    /**
     * 用户注册
     *
     * @param registeredType 2手机号3 微信4qq5 微博
     * @param password       密码
     * @param inviteCode     邀请码
     * @return
     */
    Observable<UserEntity> registered(String registeredType, String password
            , String inviteCode);


    /**
     * 用户登录
     *
     * @param userName
     * @param password
     * @return
     */
    Observable<UserEntity> login(String userName, String password);

    /**
     * 用户注销
     *
     * @return
     */
    Observable<Boolean> logout();

    /**
     * 获取个人信息
     *
     * @param userId
     * @return
     */
    Observable<UserHomePageEntity> getPersonalInfo(long userId, String fromMe);


    /**
     * 判断是否已绑定
     *
     * @param userType 要绑定的用户类型
     * @param userName 要绑定的账号
     * @return 是否绑定
     */
    Observable<UserEntity> isBind(String userType, String userName);

    Observable<Boolean> unbindThirdParty(String userType, String userName);

    Observable<Boolean> bindingThirdParty(String openId, String nickName, String headImg, String userType, String userName);

    Observable<List<BindThirdEntity>> includeUnbingThirdPartys();

    /**
     * 收藏夹
     *
     * @param favoriteType 1、需求 2、企业 11、商品 3优惠券
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<CollectionEntity>> getFavoritePage(String userId, String favoriteType, int page, int pageSize);

    /**
     * 修改用户密码
     *
     * @param oldPassword
     * @param newPassword
     * @return
     */
    Observable<Boolean> modifyUserPasswd(String oldPassword, String newPassword);

    /**
     * 忘记密码
     */
    Observable<Boolean> forget(String mobile, String password, String code);

    Observable<MineInfoEntity> getMineInfo();

    Observable<Boolean> modifyUserInfo(String avatar, String sex, String nickname, String remarks, String birthday, String county,
                                String fullAddress, String detailAddress, String extra1);

    Observable<Boolean> modifyNickName(String inviteCheckId);

    Observable<Boolean> saveCooperation(String linkman, String phone, String content,
                                 long cooperationTime, String longitude, long addressId, String bussAddress,
                                 long planeOfferId, String bussAddressDetailed, String typeApplied, String fromUserId);

    Observable<Boolean> saveSuggestion(String content, String contacts, String imgs, String type);

    Observable<Boolean> addSubscribeInfo(@NonNull String businessName, @NonNull String briefDesc, @NonNull String address,
                                  @NonNull String province, @NonNull String city, @NonNull String county,
                                  @NonNull String type, @NonNull String typeName, @NonNull String phone,
                                  @NonNull String desc, @NonNull String proportion, @NonNull String coupon,
                                  @NonNull String typeId, @NonNull String desc1, @NonNull String fromUserId,
                                  @NonNull String logo);


    Observable<Boolean> delSubscribeInfo(@NonNull long id);

    Observable<Boolean> updateSubscribeInfo(@NonNull long id, @NonNull String businessName,
                                     @NonNull String briefDesc, @NonNull String address,
                                     @NonNull String province, @NonNull String city, @NonNull String county,
                                     @NonNull String type, @NonNull String typeName, @NonNull String phone,
                                     @NonNull String desc, @NonNull String proportion, @NonNull String coupon,
                                     @NonNull String typeId, @NonNull String desc1, @NonNull String fromUserId,
                                     @NonNull String logo);



    Observable<List<CouponSubscribeListItemEntity>> getSubscribeInfoList(@NonNull int page, @NonNull int pageSize);


}

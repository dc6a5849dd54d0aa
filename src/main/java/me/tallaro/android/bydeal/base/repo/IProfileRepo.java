/*
 * Declares the user profile operations: coupon queries and claiming, identity verification, login,
 * registration and third-party accounts, favorites, passwords, profile edits, feedback and coupon
 * subscriptions. Each method returns an RxJava Observable, so no request runs until a caller
 * subscribes, and the result or error arrives through that subscription. Writes that only report
 * success or failure emit a Boolean. Account calls emit a UserEntity. Paged lists take a page
 * number and page size. RepoProvider.getProfileRepo hands out one shared ProfileRepoImpl as this
 * type, so callers normally reach these methods through that getter.
 */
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
     * @param code
     * @return
     */
    Observable<CouponDetailEntity> getCouponInfo(String code);

    /**
     * 查询用户认证信息
     * @return
     */
    Observable<MineInfoEntity.UserAttestation> getUserAttestation();


    /**
     * 保存（修改）用户认证信息
     * @param realName
     * @param idCardNumber
     * @param idCardPicFront
     * @param idCardPicBack
     * @return
     */
    Observable<Boolean> saveOrUpadteUserAttestation(String realName, String idCardNumber,
                                                   String idCardPicFront, String idCardPicBack);




    /**
     * 搜索周边优惠券(首页)
     * @param lng 经度
     * @param lat 纬度
     * @param page
     * @param pageSize
     * @return
     */
    Observable<DiscountCouponAllEntity> searchNearCoupons(String tagsMaker,
                                                   String secondMaker,
                                                   @NonNull String lng,
                                                   @NonNull String lat,
                                                   String distance, @NonNull int page,
                                                   @NonNull int pageSize);



    /**
     * 用户发布的优惠券列表(首页)
     *
     */
    Observable<DiscountCouponAllEntity> searchCoupons(String tagsMaker,
                                               String secondMaker,
                                               @NonNull String lng,
                                               @NonNull String lat,
                                               String distance, @NonNull int page,
                                               @NonNull int pageSize);



    /**
     * 删除团购券
     * @param code
     * @return
     */
    Observable<Boolean> delCoupon(String code);



    /**
     * 获得用户发布的优惠券列表
     * @return
     */
    Observable<List<CouponListEntity>> getCouponList(int pageNum, int pageSize, int values);

    /**
     * 领取优惠券
     * @param couponUuid
     * @return
     */
    Observable<Boolean> receiveCoupon(@NonNull String couponUuid);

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
    Observable<List<ClassifyEntity>> getClassifys(String marker);

    /**
     * 获取所有版本信息
     *
     * @return
     */
    Observable<GetVersionDTO> androidAppVersion();

    /**
     * 第三方登录
     *
     * @param openId
     * @param uid
     * @param nickName
     * @param icon
     * @param gender
     * @param platformType
     */
    Observable<UserEntity> registeredThird(String openId, String uid, String nickName, String icon,
                                    String gender, String platformType, String phone, String password, String smCode);

    /**
     * Takes the same account and profile fields as registeredThird but has no smCode parameter, so
     * a caller using it sends no SMS code. It still emits the resulting UserEntity.
     */
    Observable<UserEntity> registeredThirdV2(String openId, String uid, String nickName,
                                      String icon, String gender, String platformType,
                                      String phone, String password);

    /**
     * 用户注册
     *
     * @param phone
     * @param password       密码
     * @param smCode
     * @return
     */
    Observable<UserEntity> registered(String phone, String password
            , String smCode);


    /**
     * 用户登录
     *
     * @param accountOrPhone
     * @param password
     * @return
     */
    Observable<UserEntity> login(String accountOrPhone, String password);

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
    Observable<UserHomePageEntity> getPersonalInfo(long userId, String userUuid);


    /**
     * 判断是否已绑定
     *
     * @param uid          要绑定的账号
     * @param platformType 要绑定的用户类型
     * @return 是否绑定
     */
    Observable<UserEntity> isBind(String uid, String platformType);

    /**
     * Unbinds by the same uid and platformType pair that isBind checks, and emits a Boolean for
     * success rather than a UserEntity.
     */
    Observable<Boolean> unbindThirdParty(String uid, String platformType);

    /**
     * Carries the same profile fields as the third-party registration calls (nickName, icon,
     * gender), but has no openId, phone or password parameters.
     */
    Observable<Boolean> bindingThirdParty(String uid, String nickName, String icon, String gender, String platformType);

    /**
     * Takes no arguments and emits one BindThirdEntity per entry the backing implementation
     * returns, as a single list.
     */
    Observable<List<BindThirdEntity>> includeUnbingThirdPartys();

    /**
     * 收藏夹
     *
     * @param subjectType 1、需求 2、企业 11、商品 3优惠券
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<CollectionEntity>> getFavoritePage(String subjectType, String key, int page, int pageSize);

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
    Observable<Boolean> forget(String phone, String smCode, String newPassword);

    /**
     * Emits the whole MineInfoEntity, whereas getUserAttestation emits only its nested
     * UserAttestation part.
     */
    Observable<MineInfoEntity> getMineInfo();

    /**
     * Every region is given as a code and name pair (provinceCode/province, cityCode/city,
     * areaCode/area), all as Strings. saveCooperation takes its region codes as long values
     * instead.
     */
    Observable<Boolean> modifyUserInfo(String userHeadImage, String nickName, String sex, String provinceCode, String province, String cityCode,
                                String city, String areaCode, String area);

    /**
     * Changes only the nick name, without the other fields that modifyUserInfo requires.
     */
    Observable<Boolean> modifyNickName(String nickName);

    /**
     * Region codes here are long values, each paired with its display name, so callers must
     * convert any String codes before calling. For example, a province code string must be parsed
     * to a long first.
     */
    Observable<Boolean> saveCooperation(String type, String name, String phone,
                                 long provinceCode, String provinceName, long cityCode, String cityName,
                                 long countyCode, String countyName, String marker, String content);

    /**
     * images is one String rather than a list, so several images must be packed into that single
     * value by the caller.
     */
    Observable<Boolean> saveSuggestion(String type, String content, String images, String phone);

    Observable<Boolean> addSubscribeInfo(@NonNull String tagsMaker, @NonNull String tagsTitle, @NonNull String secondMaker,
                                  @NonNull String secondTitle, @NonNull String provinceKey, @NonNull String province,
                                  @NonNull String cityKey, @NonNull String city, @NonNull String countyKey,
                                  @NonNull String county, @NonNull String address, @NonNull String lng,
                                  @NonNull String lat, @NonNull String distanceMarker, @NonNull String distanceTitle,
                                  @NonNull String distanceCodeValue);


    /**
     * Deletes one subscription by its long id and emits a Boolean for the outcome.
     */
    Observable<Boolean> delSubscribeInfo(@NonNull long id);

    /**
     * Takes the same sixteen fields as addSubscribeInfo, preceded by the id of the subscription to
     * overwrite. Every field must be sent again, not just the ones that changed.
     */
    Observable<Boolean> updateSubscribeInfo(@NonNull long id, @NonNull String tagsMaker,
                                     @NonNull String tagsTitle, @NonNull String secondMaker,
                                     @NonNull String secondTitle, @NonNull String provinceKey, @NonNull String province,
                                     @NonNull String cityKey, @NonNull String city, @NonNull String countyKey,
                                     @NonNull String county, @NonNull String address, @NonNull String lng,
                                     @NonNull String lat, @NonNull String distanceMarker, @NonNull String distanceTitle,
                                     @NonNull String distanceCodeValue);



    /**
     * Emits one page of subscriptions as CouponSubscribeListItemEntity items, sized by pageSize.
     */
    Observable<List<CouponSubscribeListItemEntity>> getSubscribeInfoList(@NonNull int page, @NonNull int pageSize);


}

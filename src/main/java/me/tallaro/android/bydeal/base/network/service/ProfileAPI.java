/*
 * Declares the Retrofit endpoints for the user's own area. They cover alliance subscriptions and
 * coupon search, claim and management, the app version check, category lists, suggestions and
 * favorites. They also cover login, registration, password reset and change, and logout, along
 * with third-party account binding, personal and real-name info, evaluation lists and cooperation
 * requests. Each method returns an RxJava 2 Observable that sends one POST per subscription and
 * emits the reply parsed into BaseType. Methods with parameters send a URL-encoded form, while the
 * parameterless ones send none.
 */
package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.GetVersionDTO;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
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
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProfileAPI {

    /**
     * 我的异业联盟列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.activitys.service.SubscribeInfoService.getSubscribeInfoList/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<CouponSubscribeListItemEntity>>>> getSubscribeInfoList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);
    /**
     * 增加异业联盟
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.activitys.service.SubscribeInfoService.addSubscribeInfo/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> addSubscribeInfo(@Field("tagsMaker") String tagsMaker,
                                                          @Field("tagsTitle") String tagsTitle,
                                                          @Field("secondMaker") String secondMaker,
                                                          @Field("secondTitle") String secondTitle,
                                                          @Field("provinceKey") String provinceKey,
                                                          @Field("province") String province,
                                                          @Field("cityKey") String cityKey,
                                                          @Field("city") String city,
                                                          @Field("countyKey") String countyKey,
                                                          @Field("county") String county,
                                                          @Field("address") String address,
                                                          @Field("lng") String lng,
                                                          @Field("lat") String lat,
                                                          @Field("distanceMarker") String distanceMarker,
                                                          @Field("distanceTitle") String distanceTitle,
                                                          @Field("distanceCodeValue") String distanceCodeValue);

    /**
     * 修改异业联盟
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.activitys.service.SubscribeInfoService.updateSubscribeInfo/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> updateSubscribeInfo(@Field("id") long id,
                                                          @Field("tagsMaker") String tagsMaker,
                                                          @Field("tagsTitle") String tagsTitle,
                                                          @Field("secondMaker") String secondMaker,
                                                          @Field("secondTitle") String secondTitle,
                                                          @Field("provinceKey") String provinceKey,
                                                          @Field("province") String province,
                                                          @Field("cityKey") String cityKey,
                                                          @Field("city") String city,
                                                          @Field("countyKey") String countyKey,
                                                          @Field("county") String county,
                                                          @Field("address") String address,
                                                          @Field("lng") String lng,
                                                          @Field("lat") String lat,
                                                          @Field("distanceMarker") String distanceMarker,
                                                          @Field("distanceTitle") String distanceTitle,
                                                          @Field("distanceCodeValue") String distanceCodeValue);

    /**
     * 删除异业联盟
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.activitys.service.SubscribeInfoService.delSubscribeInfo/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delSubscribeInfo(@Field("id") long id);

    /**
     * 附近优惠券列表接口
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.activitys.service.CouponActivitysService.searchNearCoupons/1.0.0/v1")
    Observable<BaseType<DiscountCouponAllEntity>> searchNearCoupons(@Field("tagsMaker") String tagsMaker, @Field("secondMaker") String secondMaker, @Field("lng") String lng, @Field("lat") String lat, @Field("distance") String distance, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);
    /**
     * 搜索优惠券列表接口
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.activitys.service.PreciseCouponService.searchCoupons/1.0.0/v1")
    Observable<BaseType<DiscountCouponAllEntity>> searchCoupons(@Field("tagsMaker") String tagsMaker, @Field("secondMaker") String secondMaker, @Field("lng") String lng, @Field("lat") String lat, @Field("distance") String distance, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 用户领取优惠券
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.activitys.service.PreciseCouponService.receiveCoupon/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> receiveCoupon(@Field("couponUuid") String couponUuid);

    /**
     * 删除优惠券
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.activitys.service.CouponActivitysService.delCoupon/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delCoupon(@Field("code") String code);

    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.activitys.service.CouponActivitysService.getCouponList/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<CouponListEntity>>>> getCouponList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("values") int values);

    /**
     * 优惠券详情
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.activitys.service.CouponActivitysService.getCouponInfo/1.0.0/v1")
    Observable<BaseType<CouponDetailEntity>> getCouponInfo(@Field("code") String code);

    /**
     * 检查更新
     */
    @POST("me.tallaro.bydeal.operation.service.MobileApplyService.androidAppVersion/1.0.0/v1")
    Observable<BaseType<GetVersionDTO>> androidAppVersion();

    /**
     * 获取分类列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.client.ClassifyService.getClassifys/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<ClassifyEntity>>>> getClassifys(@Field("marker") String marker);

    /**
     * 写入建议
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.service.SuggestionBoxService.saveSuggestion/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> saveSuggestion(@Field("type") String type, @Field("content") String content, @Field("images") String images, @Field("phone") String phone);

    /**
     * 收藏记录
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.FavoriteService.getFavoritePage/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<CollectionEntity>>>> getFavoritePage(@Field("subjectType") String subjectType, @Field("key") String key, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 查询用户绑定手机号
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserLoginOutService.isBinding/1.0.0/v1")
    Observable<BaseType<UserEntity>> isBind(@Field("uid") String uid, @Field("platformType") String platformType);

    /**
     * 个人信息
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserInfoService.getPersonalInfo/1.0.0/v1")
    Observable<BaseType<UserHomePageEntity>> getPersonalInfo(@Field("userId") long userId, @Field("userUuid") String userUuid);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserInfoService.modifyUserInfo/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> modifyUserInfo(@Field("userHeadImage") String userHeadImage, @Field("nickName") String nickName, @Field("sex") String sex, @Field("provinceCode") String provinceCode, @Field("province") String province, @Field("cityCode") String cityCode, @Field("city") String city, @Field("areaCode") String areaCode, @Field("area") String area);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserInfoService.modifyNickName/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> modifyNickName(@Field("nickName") String nickName);

    /**
     * 获取用户信息
     */
    @POST("me.tallaro.bydeal.usercenter.service.UserInfoService.getMineInfo/1.0.0/v1")
    Observable<BaseType<MineInfoEntity>> getMineInfo();

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserLoginOutService.login/1.0.0/v1")
    Observable<BaseType<UserEntity>> login(@Field("accountOrPhone") String accountOrPhone, @Field("password") String password);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserInfoService.registered/1.0.0/v1")
    Observable<BaseType<UserEntity>> registered(@Field("phone") String phone, @Field("password") String password, @Field("smCode") String smCode);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserInfoService.forget/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> forget(@Field("phone") String phone, @Field("smCode") String smCode, @Field("newPassword") String newPassword);

    /**
     * 退出登录
     */
    @POST("me.tallaro.bydeal.usercenter.service.UserLoginOutService.logout/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> logout();

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserInfoService.modifyUserPasswd/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> modifyUserPasswd(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * 第三方绑定手机号
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserInfoService.registeredThirdV2/1.0.0/v1")
    Observable<BaseType<UserEntity>> registeredThirdV2(@Field("uid") String uid, @Field("openId") String openId,
                                                @Field("nickName") String nickName, @Field("icon") String icon,
                                                @Field("gender") String gender, @Field("platformType") String platformType, @Field("phone") String phone,
                                                @Field("password") String password);

    /**
     * Sends the same eight keys as registeredThirdV2, from uid through password, plus a ninth key,
     * smCode, and posts to registeredThird instead. The arguments are positional:
     * registeredThird(u, o, n, i, g, p, ph, pw, c) posts uid=u, openId=o and so on, ending with
     * smCode=c. If smCode is null, Retrofit drops that key, and the body then carries exactly the
     * keys that registeredThirdV2 sends, yet it still goes to this method's path.
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserInfoService.registeredThird/1.0.0/v1")
    Observable<BaseType<UserEntity>> registeredThird(@Field("uid") String uid, @Field("openId") String openId,
                                              @Field("nickName") String nickName, @Field("icon") String icon,
                                              @Field("gender") String gender, @Field("platformType") String platformType, @Field("phone") String phone,
                                              @Field("password") String password, @Field("smCode") String smCode);

    /**
     * 第三方绑定
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.ThirdPartyInfoService.bindingThirdParty/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> bindingThirdParty(@Field("uid") String uid, @Field("nickName") String nickName,
                                                           @Field("icon") String icon, @Field("gender") String gender,
                                                           @Field("platformType") String platformType);

    /**
     * 第三方解绑
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.ThirdPartyInfoService.unbindThirdParty/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> unbindThirdParty(@Field("uid") String uid,
                                                          @Field("platformType") String platformType);

    /**
     * 第三方列表
     */
    @POST("me.tallaro.bydeal.usercenter.service.ThirdPartyInfoService.includeUnbingThirdPartys/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<BindThirdEntity>>>> includeUnbingThirdPartys();

    /**
     * 他人的评客列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.estimate.service.EstimateService.getOtherUserEstimate/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<DealEvaluateEntity>>>> getOtherUserEstimate(@Field("userId") long userId,
                                                                               @Field("evaluateType") String evaluateType,
                                                                               @Field("pageNo") int pageNo,
                                                                               @Field("pageSize") int pageSize);

    /**
     * 自己的评客列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.estimate.service.EstimateService.getUserEstimate/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<DealEvaluateEntity>>>> getUserEstimate(@Field("evaluateType") String evaluateType,
                                                                          @Field("pageNo") int pageNo,
                                                                          @Field("pageSize") int pageSize);

    /**
     * 获取用户实名信息
     */
    @POST("me.tallaro.bydeal.usercenter.service.UserAttestationService.getUserAttestation/1.0.0/v1")
    Observable<BaseType<MineInfoEntity.UserAttestation>> getUserAttestation();

    /**
     * 新增或修改身份信息并认证
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserAttestationService.saveOrUpadteUserAttestation/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> saveOrUpadteUserAttestation(@Field("realName") String realName,
                                                                     @Field("idCardNumber") String idCardNumber,
                                                                     @Field("idCardPicFront") String idCardPicFront,
                                                                     @Field("idCardPicBack") String idCardPicBack);

    /**
     * 合作意向
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.service.CooperationService.saveCooperation/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> saveCooperation(@Field("type") String type,
                                                         @Field("name") String name,
                                                         @Field("phone") String phone,
                                                         @Field("provinceCode") long provinceCode,
                                                         @Field("provinceName") String provinceName,
                                                         @Field("cityCode") long cityCode,
                                                         @Field("cityName") String cityName,
                                                         @Field("countyCode") long countyCode,
                                                         @Field("countyName") String countyName,
                                                         @Field("marker") String marker,
                                                         @Field("content") String content);


}

/*
 * Declares the Retrofit endpoints for shared business features: hot cities, industry and identity
 * lists, IM registration and user lookup, share parameters, activity URLs, ads, complaints, SMS
 * codes, phone checks, invitation codes and sensitive-word screening. Every method is an HTTP POST
 * whose relative path names a remote service method plus a version segment, so the path is
 * resolved against the Retrofit base URL and must match the server exactly. Each call returns an
 * RxJava Observable of the BaseType envelope, and the request is made when that Observable is
 * subscribed.
 */
package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.biz.ADDTO;
import me.tallaro.android.bydeal.base.entity.biz.ImUserEntity;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BizRepoAPI {

    //获取热门城市
    @POST("me.tallaro.bydeal.operation.service.ChinaAreaService.getHotCityList/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<AreaModel>>>> getHotCityList();

    //获取行业仓库
    @POST("me.tallaro.bydeal.operation.service.IndustryTypeService.getIndustryList/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<IndustryListEntity>>>> getIndustryList();

    //获取行业身份仓库
    @POST("me.tallaro.bydeal.operation.service.IndustryTypeService.getIndustryIdentityList/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<IndustryListEntity>>>> getIndustryIdentityList();

    //创建IMId
    @POST("me.tallaro.zhime.addressbook.service.ImService.registerImUser/1.1.0/v1")
    Observable<BaseType<ImUserEntity>> registerImUser();

    //阿里OSS上传的key
    @POST("ossAccessKey")
    Observable<BaseType<Object>> ossAccessKey();

    //获取分享的参数
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.share.service.ShareService.sendShare/1.0.0/v1")
    Observable<BaseType<ShareDataEntity>> sendShare(@Field("shareType") String shareType,//分享类型
                                             @Field("goalId") String goalId,
                                             @Field("goalValue") String goalValue);

    //---------------------------------------------活动---------------------------------------------

    //获取活动的动态url
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.client.InterfacesService.getUrl/1.0.0/v1")
    Observable<BaseType<ResultEntity<Object>>> getActivityH5Url(@Field("key") String key);


    //添加反馈
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.service.ComplainService.doComplain/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> doComplain(@Field("type") String type,
                                                    @Field("commentId") long commentId,
                                                    @Field("remark") String remark);


    //根据IM id获取用户信息
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.ImService.getUserInfoByImId/1.1.0/v1")
    Observable<BaseType<UserEntity>> getUserInfoByImId(@Field("imId") String imId);

    //验证手机号是否合法
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserInfoService.checkPhone/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> checkPhone(@Field("phone") String phone);


    //获取广告
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.service.AdvertisingService.getBydealAd/1.0.0/v1")
    Observable<BaseType<ADDTO>> getBydealAd(@Field("type") String type,@Field("marker") String marker,@Field("cityCode") String cityCode);

    //发送短信验证码
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.SmsCodeService.sendLimit/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> sendLimit(@Field("phone") String phone,
                                                   @Field("sc") String sc,
                                                   @Field("timeExpire") int timeExpire);

    //关联新手机号
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.UserLoginOutService.bindingLogin/1.0.0/v1")
    Observable<BaseType<UserEntity>> bindingLogin(@Field("uid") String uid,
                                           @Field("platformType") String platformType,
                                           @Field("phone") String phone,
                                           @Field("smCode") String code);


    //判断验证码是否正确
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.usercenter.service.SmsCodeService.check/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> check(@Field("phone") String phone, @Field("smsCode") String smsCode);


    //广告浏览或点击
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.service.AdvertisingService.adView/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> adView(@Field("type") String type,
                                                @Field("id") String id,
                                                @Field("isClick") boolean isClick);

    //对资讯感兴趣
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.service.NewsCenterService.doInterest/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> doInterest(@Field("newsId") long newsId);

    //是否显示手机验证码
    @POST("me.tallaro.uc.center.service.UCUserInfoService.isOpenVerifiedPhone/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> isOpenVerifiedPhone();

    //保存邀请码
    @FormUrlEncoded
    @POST("me.tallaro.uc.center.service.UCUserInfoService.saveInvitationCode/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> saveInvitationCode(@Field("invitationCode") String invitationCode);

    //敏感词检测
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.client.TextFilteringService.isContaintSensitiveWord/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> isContaintSensitiveWord(@Field("txt") String txt, @Field("matchType") int matchType);

    //启动页广告
    @POST("me.tallaro.zhime.operation.client.AdvertisingService.getLoadAd/1.1.0/v1")
    Observable<BaseType<IndexDTO.BannerBean>> getLoadAd();


}

/*
 * Implements IProfileRepo for accounts, third-party binding, identity attestation, favourites,
 * evaluations, coupons, subscriptions and cooperation requests, with every call going through
 * ApiService.getInstance().getProfileAPI(). Each method passes its arguments to the matching API
 * call and composes RxHelper.handleResult, with the type argument set to the item type that leaves
 * the transformer. When that type is a ResultEntity, a map then unwraps getResult. When it is an
 * entity such as UserEntity or MineInfoEntity, the stream emits it directly. Methods only build
 * the Observable and never subscribe, and no state passes between calls.
 */
package me.tallaro.android.bydeal.base.repo.impl;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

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
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.repo.IProfileRepo;

/**
 * Has no fields, so one instance can serve all callers, and the results of one call never affect
 * another.
 */
public class ProfileRepoImpl implements IProfileRepo {
    /**
     * Emits the UserEntity straight from handleResult, without a map, because the transformer's
     * type argument is already UserEntity.
     */
    @Override
    public Observable<UserEntity> registered(String phone, String password, String smCode) {
        return ApiService.getInstance().getProfileAPI().registered(phone, password, smCode)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    /**
     * phone, smCode and newPassword go out in that order, which is also the order of this method's
     * parameters.
     */
    @Override
    public Observable<Boolean> forget(String phone, String smCode, String newPassword) {
        return ApiService.getInstance().getProfileAPI().forget(phone, smCode, newPassword)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    // A null result cannot pass through RxJava 2's map; it turns into a
                    // NullPointerException on onError. The same holds for every getResult map in
                    // this class.
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * All nine String arguments are passed by position. The compiler cannot catch a swap between
     * neighbours such as cityCode and city, or areaCode and area, so both signatures must keep the
     * same order.
     */
    @Override
    public Observable<Boolean> modifyUserInfo(
            String userHeadImage,
            String nickName,
            String sex,
            String provinceCode,
            String province,
            String cityCode,
            String city,
            String areaCode,
            String area) {
        // The call keeps this method's parameter order exactly, from userHeadImage through area.
        return ApiService.getInstance()
                .getProfileAPI().modifyUserInfo(
                        userHeadImage,
                        nickName,
                        sex,
                        provinceCode,
                        province,
                        cityCode,
                        city,
                        areaCode,
                        area
                )
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * accountOrPhone is sent in a single field alongside password. The UserEntity from
     * handleResult is emitted as is.
     */
    @Override
    public Observable<UserEntity> login(String accountOrPhone, String password) {
        return ApiService.getInstance().getProfileAPI().login(accountOrPhone, password)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Needs no arguments and emits the Boolean from the ResultEntity reply.
     */
    @Override
    public Observable<Boolean> logout() {
        return ApiService.getInstance().getProfileAPI().logout()
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * marker is the only filter. The list inside the ResultEntity is emitted whole, so an empty
     * category set arrives as an empty list.
     */
    @Override
    public Observable<List<ClassifyEntity>> getClassifys(String marker) {
        return ApiService.getInstance().getProfileAPI().getClassifys(marker)
                .compose(RxHelper.<ResultEntity<List<ClassifyEntity>>>handleResult())
                .map(new Function<ResultEntity<List<ClassifyEntity>>, List<ClassifyEntity>>() {
                    @Override
                    public List<ClassifyEntity> apply(ResultEntity<List<ClassifyEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * images is a single String, and all four values are sent in the order type, content, images,
     * phone.
     */
    @Override
    public Observable<Boolean> saveSuggestion(String type, String content, String images, String phone) {
        return ApiService.getInstance().getProfileAPI().saveSuggestion(type,content,images,phone)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * Sends oldPassword before newPassword, matching the API parameter order, and unwraps the
     * Boolean reply.
     */
    @Override
    public Observable<Boolean> modifyUserPasswd(String oldPassword, String newPassword) {
        return ApiService.getInstance().getProfileAPI().modifyUserPasswd(oldPassword,newPassword)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;    }

    /**
     * Emits a UserEntity directly, not a Boolean, so the answer comes as whatever user data the
     * server returns for uid and platformType.
     */
    @Override
    public Observable<UserEntity> isBind(String uid, String platformType) {
        return ApiService.getInstance().getProfileAPI().isBind(uid,platformType)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    /**
     * The API call receives uid first and openId second, the reverse of this method's parameter
     * order. Changing either signature changes which value the server gets in each slot. The other
     * seven arguments keep their order.
     */
    @Override
    public Observable<UserEntity> registeredThird(String openId, String uid, String nickName, String icon, String gender, String platformType, String phone, String password, String smCode) {
        return ApiService.getInstance().getProfileAPI().registeredThird(uid, openId, nickName, icon, gender,platformType,phone,password,smCode)
                .compose(RxHelper.<UserEntity>handleResult())
                ;
    }

    /**
     * Uses the same uid-before-openId swap as registeredThird, and has no smCode parameter.
     */
    @Override
    public Observable<UserEntity> registeredThirdV2(String openId, String uid, String nickName, String icon, String gender, String platformType, String phone, String password) {
        return ApiService.getInstance().getProfileAPI().registeredThirdV2(uid, openId, nickName, icon, gender,platformType,phone,password)
                .compose(RxHelper.<UserEntity>handleResult())
                ;
    }

    /**
     * realName, idCardNumber and the two picture strings are forwarded in order, and the Boolean
     * from the reply is emitted.
     */
    @Override
    public Observable<Boolean> saveOrUpadteUserAttestation(String realName, String idCardNumber, String idCardPicFront, String idCardPicBack) {
        return ApiService.getInstance().getProfileAPI().saveOrUpadteUserAttestation(realName,idCardNumber,idCardPicFront,idCardPicBack)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;    }

    /**
     * Takes no arguments and emits the BindThirdEntity list from the ResultEntity.
     */
    @Override
    public Observable<List<BindThirdEntity>> includeUnbingThirdPartys() {
        return ApiService.getInstance().getProfileAPI().includeUnbingThirdPartys()
                .compose(RxHelper.<ResultEntity<List<BindThirdEntity>>>handleResult())
                .map(new Function<ResultEntity<List<BindThirdEntity>>, List<BindThirdEntity>>() {
                    @Override
                    public List<BindThirdEntity> apply(ResultEntity<List<BindThirdEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * Unlike registeredThird, this takes no openId, and uid goes out first, exactly as declared.
     */
    @Override
    public Observable<Boolean> bindingThirdParty(String uid, String nickName, String icon, String gender, String platformType) {
        return ApiService.getInstance().getProfileAPI().bindingThirdParty(uid,nickName,icon,gender,platformType)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * Sends uid and platformType, the same pair that isBind takes, and unwraps a Boolean.
     */
    @Override
    public Observable<Boolean> unbindThirdParty(String uid, String platformType) {
        return ApiService.getInstance().getProfileAPI().unbindThirdParty(uid,platformType)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * MineInfoEntity is the transformer's type argument, so there is no map.
     */
    @Override
    public Observable<MineInfoEntity> getMineInfo() {
        return ApiService.getInstance().getProfileAPI().getMineInfo()
                .compose(RxHelper.<MineInfoEntity>handleResult())
                ;
    }

    /**
     * Emits the GetVersionDTO directly from handleResult.
     */
    @Override
    public Observable<GetVersionDTO> androidAppVersion() {
        return ApiService.getInstance().getProfileAPI().androidAppVersion()
                .compose(RxHelper.<GetVersionDTO>handleResult())
                ;
    }

    /**
     * The paging values pass through as given: page 3 with pageSize 10 asks the server for exactly
     * those numbers. subjectType and key are sent alongside them.
     */
    @Override
    public Observable<List<CollectionEntity>> getFavoritePage(String subjectType, String key, int page, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getFavoritePage(subjectType,key,page,pageSize)
                .compose(RxHelper.<ResultEntity<List<CollectionEntity>>>handleResult())
                .map(new Function<ResultEntity<List<CollectionEntity>>, List<CollectionEntity>>() {
                    @Override
                    public List<CollectionEntity> apply(ResultEntity<List<CollectionEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * The single nickName string is sent on its own, separate from modifyUserInfo, and the Boolean
     * reply is unwrapped.
     */
    @Override
    public Observable<Boolean> modifyNickName(String nickName) {
        return ApiService.getInstance().getProfileAPI().modifyNickName(nickName)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * handleResult is given MineInfoEntity.UserAttestation as its type argument, so it already
     * emits the attestation type. No ResultEntity unwrapping happens here.
     */
    @Override
    public Observable<MineInfoEntity.UserAttestation> getUserAttestation() {
        return ApiService.getInstance().getProfileAPI().getUserAttestation()
                .compose(RxHelper.<MineInfoEntity.UserAttestation>handleResult())
                .map(new Function<MineInfoEntity.UserAttestation, MineInfoEntity.UserAttestation>() {
                    // Returns its input as is, so the stream carries the same UserAttestation that
                    // comes out of the transformer.
                    @Override
                    public MineInfoEntity.UserAttestation apply(MineInfoEntity.UserAttestation userAttestation) throws Exception {
                        return userAttestation;
                    }
                })
                ;
    }

    /**
     * Sends both userId and userUuid, and emits the UserHomePageEntity without a map.
     */
    @Override
    public Observable<UserHomePageEntity> getPersonalInfo(long userId, String userUuid) {
        return ApiService.getInstance().getProfileAPI().getPersonalInfo(userId,userUuid)
                .compose(RxHelper.<UserHomePageEntity>handleResult())
                ;
    }

    /**
     * Has no user id, unlike getOtherUserEstimate below. evaluateType, page and pageSize are
     * forwarded unchanged.
     */
    @Override
    public Observable<List<DealEvaluateEntity>> getUserEstimate(String evaluateType, int page, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getUserEstimate(evaluateType,page,pageSize)
                .compose(RxHelper.<ResultEntity<List<DealEvaluateEntity>>>handleResult())
                .map(new Function<ResultEntity<List<DealEvaluateEntity>>, List<DealEvaluateEntity>>() {
                    @Override
                    public List<DealEvaluateEntity> apply(ResultEntity<List<DealEvaluateEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * Same chain as getUserEstimate, with userId added as the first argument.
     */
    @Override
    public Observable<List<DealEvaluateEntity>> getOtherUserEstimate(long userId, String evaluateType, int page, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getOtherUserEstimate(userId,evaluateType,page,pageSize)
                .compose(RxHelper.<ResultEntity<List<DealEvaluateEntity>>>handleResult())
                .map(new Function<ResultEntity<List<DealEvaluateEntity>>, List<DealEvaluateEntity>>() {
                    @Override
                    public List<DealEvaluateEntity> apply(ResultEntity<List<DealEvaluateEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * pageNum, pageSize and values reach the API in that order, and the coupon list is unwrapped
     * from a ResultEntity.
     */
    @Override
    public Observable<List<CouponListEntity>> getCouponList(int pageNum, int pageSize, int values) {
        return ApiService.getInstance().getProfileAPI().getCouponList(pageNum,pageSize,values)
                .compose(RxHelper.<ResultEntity<List<CouponListEntity>>>handleResult())
                .map(new Function<ResultEntity<List<CouponListEntity>>, List<CouponListEntity>>() {
                    @Override
                    public List<CouponListEntity> apply(ResultEntity<List<CouponListEntity>> c) throws Exception {
                        return c.getResult();
                    }
                });
    }

    /**
     * code is the only argument, and the CouponDetailEntity is emitted directly.
     */
    @Override
    public Observable<CouponDetailEntity> getCouponInfo(String code) {
        return ApiService.getInstance().getProfileAPI().getCouponInfo(code)
                .compose(RxHelper.<CouponDetailEntity>handleResult());
    }

    /**
     * Uses the same code string as getCouponInfo and emits the Boolean reply.
     */
    @Override
    public Observable<Boolean> delCoupon(String code) {
        return ApiService.getInstance().getProfileAPI().delCoupon(code)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * The three region codes are longs here, while addSubscribeInfo takes its region keys as
     * Strings. All 11 values are forwarded in declared order.
     */
    @Override
    public Observable<Boolean> saveCooperation(String type, String name, String phone, long provinceCode, String provinceName, long cityCode, String cityName, long countyCode, String countyName, String marker, String content) {
        return ApiService.getInstance().getProfileAPI().saveCooperation(type, name, phone, provinceCode, provinceName, cityCode, cityName, countyCode, countyName, marker, content)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * All 16 String arguments go out by position in declared order, with lng and lat sent as text.
     * updateSubscribeInfo repeats this list after its id, so both signatures must stay aligned.
     */
    @Override
    public Observable<Boolean> addSubscribeInfo(@NonNull String tagsMaker, @NonNull String tagsTitle, @NonNull String secondMaker, @NonNull String secondTitle, @NonNull String provinceKey, @NonNull String province, @NonNull String cityKey, @NonNull String city, @NonNull String countyKey, @NonNull String county, @NonNull String address, @NonNull String lng, @NonNull String lat, @NonNull String distanceMarker, @NonNull String distanceTitle, @NonNull String distanceCodeValue) {
        return ApiService.getInstance().getProfileAPI().addSubscribeInfo(tagsMaker, tagsTitle, secondMaker, secondTitle,
                provinceKey, province, cityKey, city, countyKey, county, address, lng, lat, distanceMarker, distanceTitle, distanceCodeValue)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * Deletes by the long id alone and unwraps the Boolean reply.
     */
    @Override
    public Observable<Boolean> delSubscribeInfo(@NonNull long id) {
        return ApiService.getInstance().getProfileAPI().delSubscribeInfo(id)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * page and pageSize are the only inputs. The list comes from a ResultEntity, so a null list
     * ends in onError.
     */
    @Override
    public Observable<List<CouponSubscribeListItemEntity>> getSubscribeInfoList(@NonNull int page, @NonNull int pageSize) {
        return ApiService.getInstance().getProfileAPI().getSubscribeInfoList(page, pageSize)
                .compose(RxHelper.<ResultEntity<List<CouponSubscribeListItemEntity>>>handleResult())
                .map(new Function<ResultEntity<List<CouponSubscribeListItemEntity>>, List<CouponSubscribeListItemEntity>>() {
                    @Override
                    public List<CouponSubscribeListItemEntity> apply(ResultEntity<List<CouponSubscribeListItemEntity>> c) throws Exception {
                        return c.getResult();
                    }
                });
    }

    /**
     * Sends id first and then the same 16 fields in the same order as addSubscribeInfo.
     */
    @Override
    public Observable<Boolean> updateSubscribeInfo(@NonNull long id, @NonNull String tagsMaker, @NonNull String tagsTitle, @NonNull String secondMaker, @NonNull String secondTitle, @NonNull String provinceKey, @NonNull String province, @NonNull String cityKey, @NonNull String city, @NonNull String countyKey, @NonNull String county, @NonNull String address, @NonNull String lng, @NonNull String lat, @NonNull String distanceMarker, @NonNull String distanceTitle, @NonNull String distanceCodeValue) {
        return ApiService.getInstance().getProfileAPI().updateSubscribeInfo(id, tagsMaker, tagsTitle, secondMaker, secondTitle, provinceKey, province, cityKey,
                city, countyKey, county, address, lng, lat, distanceMarker, distanceTitle, distanceCodeValue)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    /**
     * Emits a DiscountCouponAllEntity directly, with no map. tagsMaker, secondMaker and distance
     * are sent alongside lng, lat and the paging values.
     */
    @Override
    public Observable<DiscountCouponAllEntity> searchCoupons(String tagsMaker, String secondMaker, @NonNull String lng,
                                                      @NonNull String lat, String distance, @NonNull int page, @NonNull int pageSize) {
        return ApiService.getInstance().getProfileAPI().searchCoupons(tagsMaker,secondMaker,lng,lat,distance,page,pageSize)
                .compose(RxHelper.<DiscountCouponAllEntity>handleResult())
                ;
    }

    /**
     * Sends couponUuid and unwraps the Boolean reply.
     */
    @Override
    public Observable<Boolean> receiveCoupon(@NonNull String couponUuid) {
        return ApiService.getInstance().getProfileAPI().receiveCoupon(couponUuid)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                });
    }

    /**
     * Has the same parameters and return type as searchCoupons but calls searchNearCoupons on the
     * API, with no map step.
     */
    @Override
    public Observable<DiscountCouponAllEntity> searchNearCoupons(String tagsMaker, String secondMaker, @NonNull String lng,
                                                          @NonNull String lat, String distance, @NonNull int page, @NonNull int pageSize) {
        return ApiService.getInstance().getProfileAPI().searchNearCoupons(tagsMaker,secondMaker,lng,lat,distance,page,pageSize)
                .compose(RxHelper.<DiscountCouponAllEntity>handleResult());
    }
}

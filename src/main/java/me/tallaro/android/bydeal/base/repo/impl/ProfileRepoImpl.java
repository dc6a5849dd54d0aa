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

public class ProfileRepoImpl implements IProfileRepo {
    @Override
    public Observable<UserEntity> registered(String account, String password, String code) {
        return ApiService.getInstance().getProfileAPI().registered(account, password, code)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public Observable<Boolean> forget(String account, String code, String password) {
        return ApiService.getInstance().getProfileAPI().forget(account, code, password)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> modifyUserInfo(
            String imagePartUrl,
            String nickName,
            String signature,
            String gender,
            String area,
            String putCashRealName,
            String putCashCardNo,
            String city,
            String street) {
        return ApiService.getInstance()
                .getProfileAPI().modifyUserInfo(
                        imagePartUrl,
                        nickName,
                        signature,
                        gender,
                        area,
                        putCashRealName,
                        putCashCardNo,
                        city,
                        street
                )
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<UserEntity> login(String account, String password) {
        return ApiService.getInstance().getProfileAPI().login(account, password)
                .compose(RxHelper.<UserEntity>handleResult());
    }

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

    @Override
    public Observable<List<ClassifyEntity>> getClassifys(String userId) {
        return ApiService.getInstance().getProfileAPI().getClassifys(userId)
                .compose(RxHelper.<ResultEntity<List<ClassifyEntity>>>handleResult())
                .map(new Function<ResultEntity<List<ClassifyEntity>>, List<ClassifyEntity>>() {
                    @Override
                    public List<ClassifyEntity> apply(ResultEntity<List<ClassifyEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public Observable<Boolean> saveSuggestion(String userId, String content, String contact, String imageLinks) {
        return ApiService.getInstance().getProfileAPI().saveSuggestion(userId,content,contact,imageLinks)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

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

    @Override
    public Observable<UserEntity> isBind(String openId, String thirdType) {
        return ApiService.getInstance().getProfileAPI().isBind(openId,thirdType)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public Observable<UserEntity> registeredThird(String account, String password, String nickname, String imagePartUrl, String openId, String type, String extra, String userAgent, String channel) {
        return ApiService.getInstance().getProfileAPI().registeredThird(password, account, nickname, imagePartUrl, openId,type,extra,userAgent,channel)
                .compose(RxHelper.<UserEntity>handleResult())
                ;
    }

    @Override
    public Observable<UserEntity> registeredThirdV2(String account, String password, String nickname, String imagePartUrl, String openId, String type, String extra, String userAgent) {
        return ApiService.getInstance().getProfileAPI().registeredThirdV2(password, account, nickname, imagePartUrl, openId,type,extra,userAgent)
                .compose(RxHelper.<UserEntity>handleResult())
                ;
    }

    @Override
    public Observable<Boolean> saveOrUpadteUserAttestation(String realName, String cardFrontUrl, String cardBackUrl, String idCard) {
        return ApiService.getInstance().getProfileAPI().saveOrUpadteUserAttestation(realName,cardFrontUrl,cardBackUrl,idCard)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;    }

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

    @Override
    public Observable<Boolean> bindingThirdParty(String openId, String nickname, String imagePartUrl, String extra, String type) {
        return ApiService.getInstance().getProfileAPI().bindingThirdParty(openId,nickname,imagePartUrl,extra,type)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public Observable<Boolean> unbindThirdParty(String partyId, String openId) {
        return ApiService.getInstance().getProfileAPI().unbindThirdParty(partyId,openId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public Observable<MineInfoEntity> getMineInfo() {
        return ApiService.getInstance().getProfileAPI().getMineInfo()
                .compose(RxHelper.<MineInfoEntity>handleResult())
                ;
    }

    @Override
    public Observable<GetVersionDTO> androidAppVersion() {
        return ApiService.getInstance().getProfileAPI().androidAppVersion()
                .compose(RxHelper.<GetVersionDTO>handleResult())
                ;
    }

    @Override
    public Observable<List<CollectionEntity>> getFavoritePage(String key, String type, int page, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getFavoritePage(key,type,page,pageSize)
                .compose(RxHelper.<ResultEntity<List<CollectionEntity>>>handleResult())
                .map(new Function<ResultEntity<List<CollectionEntity>>, List<CollectionEntity>>() {
                    @Override
                    public List<CollectionEntity> apply(ResultEntity<List<CollectionEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public Observable<Boolean> modifyNickName(String nickname) {
        return ApiService.getInstance().getProfileAPI().modifyNickName(nickname)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public Observable<MineInfoEntity.UserAttestation> getUserAttestation() {
        return ApiService.getInstance().getProfileAPI().getUserAttestation()
                .compose(RxHelper.<MineInfoEntity.UserAttestation>handleResult())
                .map(new Function<MineInfoEntity.UserAttestation, MineInfoEntity.UserAttestation>() {
                    @Override
                    public MineInfoEntity.UserAttestation apply(MineInfoEntity.UserAttestation userAttestation) throws Exception {
                        return userAttestation;
                    }
                })
                ;
    }

    @Override
    public Observable<UserHomePageEntity> getPersonalInfo(long otherUserId, String tag) {
        return ApiService.getInstance().getProfileAPI().getPersonalInfo(otherUserId,tag)
                .compose(RxHelper.<UserHomePageEntity>handleResult())
                ;
    }

    @Override
    public Observable<List<DealEvaluateEntity>> getUserEstimate(String userId, int page, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getUserEstimate(userId,page,pageSize)
                .compose(RxHelper.<ResultEntity<List<DealEvaluateEntity>>>handleResult())
                .map(new Function<ResultEntity<List<DealEvaluateEntity>>, List<DealEvaluateEntity>>() {
                    @Override
                    public List<DealEvaluateEntity> apply(ResultEntity<List<DealEvaluateEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public Observable<List<DealEvaluateEntity>> getOtherUserEstimate(long otherUserId, String userId, int page, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getOtherUserEstimate(otherUserId,userId,page,pageSize)
                .compose(RxHelper.<ResultEntity<List<DealEvaluateEntity>>>handleResult())
                .map(new Function<ResultEntity<List<DealEvaluateEntity>>, List<DealEvaluateEntity>>() {
                    @Override
                    public List<DealEvaluateEntity> apply(ResultEntity<List<DealEvaluateEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public Observable<List<CouponListEntity>> getCouponList(int status, int page, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getCouponList(status,page,pageSize)
                .compose(RxHelper.<ResultEntity<List<CouponListEntity>>>handleResult())
                .map(new Function<ResultEntity<List<CouponListEntity>>, List<CouponListEntity>>() {
                    @Override
                    public List<CouponListEntity> apply(ResultEntity<List<CouponListEntity>> c) throws Exception {
                        return c.getResult();
                    }
                });
    }

    @Override
    public Observable<CouponDetailEntity> getCouponInfo(String couponId) {
        return ApiService.getInstance().getProfileAPI().getCouponInfo(couponId)
                .compose(RxHelper.<CouponDetailEntity>handleResult());
    }

    @Override
    public Observable<Boolean> delCoupon(String couponId) {
        return ApiService.getInstance().getProfileAPI().delCoupon(couponId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public Observable<Boolean> saveCooperation(String realName, String phone, String idCard, long startDate, String reason, long endDate, String idCardFrontUrl, long birthday, String idCardBackUrl, String phoneImei, String sign) {
        return ApiService.getInstance().getProfileAPI().saveCooperation(realName, phone, idCard, startDate, reason, endDate, idCardFrontUrl, birthday, idCardBackUrl, phoneImei, sign)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public Observable<Boolean> addSubscribeInfo(@NonNull String fullName, @NonNull String contact, @NonNull String address, @NonNull String eMail, @NonNull String wechat, @NonNull String category, @NonNull String content, @NonNull String region, @NonNull String way, @NonNull String range, @NonNull String industry, @NonNull String remark, @NonNull String channel, @NonNull String source, @NonNull String secret, @NonNull String note) {
        return ApiService.getInstance().getProfileAPI().addSubscribeInfo(fullName, contact, address, eMail,
                wechat, category, content, region, way, range, industry, remark, channel, source, secret, note)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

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

    @Override
    public Observable<Boolean> updateSubscribeInfo(@NonNull long id, @NonNull String fullName, @NonNull String contact, @NonNull String address, @NonNull String eMail, @NonNull String wechat, @NonNull String category, @NonNull String content, @NonNull String region, @NonNull String way, @NonNull String range, @NonNull String industry, @NonNull String remark, @NonNull String channel, @NonNull String source, @NonNull String secret, @NonNull String note) {
        return ApiService.getInstance().getProfileAPI().updateSubscribeInfo(id, fullName, contact, address, eMail, wechat, category, content,
                region, way, range, industry, remark, channel, source, secret, note)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public Observable<DiscountCouponAllEntity> searchCoupons(String latitude, String longitude, @NonNull String scope,
                                                      @NonNull String couponType, String keyword, @NonNull int page, @NonNull int pageSize) {
        return ApiService.getInstance().getProfileAPI().searchCoupons(latitude,longitude,scope,couponType,keyword,page,pageSize)
                .compose(RxHelper.<DiscountCouponAllEntity>handleResult())
                ;
    }

    @Override
    public Observable<Boolean> receiveCoupon(@NonNull String id) {
        return ApiService.getInstance().getProfileAPI().receiveCoupon(id)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                });
    }

    @Override
    public Observable<DiscountCouponAllEntity> searchNearCoupons(String latitude, String longitude, @NonNull String scope,
                                                          @NonNull String couponType, String keyword, @NonNull int page, @NonNull int pageSize) {
        return ApiService.getInstance().getProfileAPI().searchNearCoupons(latitude,longitude,scope,couponType,keyword,page,pageSize)
                .compose(RxHelper.<DiscountCouponAllEntity>handleResult());
    }
}

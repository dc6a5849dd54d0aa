package me.tallaro.android.bydeal.base.repo.impl;

import android.support.annotation.NonNull;

import io.reactivex.e_2;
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
    public e_2<UserEntity> registered(String account, String password, String code) {
        return ApiService.getInstance().getProfileAPI().registered(account, password, code)
                .a(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public e_2<Boolean> forget(String account, String code, String password) {
        return ApiService.getInstance().getProfileAPI().forget(account, code, password)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> modifyUserInfo(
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
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<UserEntity> login(String account, String password) {
        return ApiService.getInstance().getProfileAPI().login(account, password)
                .a(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public e_2<Boolean> logout() {
        return ApiService.getInstance().getProfileAPI().logout()
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<List<ClassifyEntity>> getClassifys(String userId) {
        return ApiService.getInstance().getProfileAPI().getClassifys(userId)
                .a(RxHelper.<ResultEntity<List<ClassifyEntity>>>handleResult())
                .b(new Function<ResultEntity<List<ClassifyEntity>>, List<ClassifyEntity>>() {
                    @Override
                    public List<ClassifyEntity> apply(ResultEntity<List<ClassifyEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<Boolean> saveSuggestion(String userId, String content, String contact, String imageLinks) {
        return ApiService.getInstance().getProfileAPI().saveSuggestion(userId,content,contact,imageLinks)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<Boolean> modifyUserPasswd(String oldPassword, String newPassword) {
        return ApiService.getInstance().getProfileAPI().modifyUserPasswd(oldPassword,newPassword)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;    }

    @Override
    public e_2<UserEntity> isBind(String openId, String thirdType) {
        return ApiService.getInstance().getProfileAPI().isBind(openId,thirdType)
                .a(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public e_2<UserEntity> registeredThird(String account, String password, String nickname, String imagePartUrl, String openId, String type, String extra, String userAgent, String channel) {
        return ApiService.getInstance().getProfileAPI().registeredThird(password, account, nickname, imagePartUrl, openId,type,extra,userAgent,channel)
                .a(RxHelper.<UserEntity>handleResult())
                ;
    }

    @Override
    public e_2<UserEntity> registeredThirdV2(String account, String password, String nickname, String imagePartUrl, String openId, String type, String extra, String userAgent) {
        return ApiService.getInstance().getProfileAPI().registeredThirdV2(password, account, nickname, imagePartUrl, openId,type,extra,userAgent)
                .a(RxHelper.<UserEntity>handleResult())
                ;
    }

    @Override
    public e_2<Boolean> saveOrUpadteUserAttestation(String realName, String cardFrontUrl, String cardBackUrl, String idCard) {
        return ApiService.getInstance().getProfileAPI().saveOrUpadteUserAttestation(realName,cardFrontUrl,cardBackUrl,idCard)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;    }

    @Override
    public e_2<List<BindThirdEntity>> includeUnbingThirdPartys() {
        return ApiService.getInstance().getProfileAPI().includeUnbingThirdPartys()
                .a(RxHelper.<ResultEntity<List<BindThirdEntity>>>handleResult())
                .b(new Function<ResultEntity<List<BindThirdEntity>>, List<BindThirdEntity>>() {
                    @Override
                    public List<BindThirdEntity> apply(ResultEntity<List<BindThirdEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<Boolean> bindingThirdParty(String openId, String nickname, String imagePartUrl, String extra, String type) {
        return ApiService.getInstance().getProfileAPI().bindingThirdParty(openId,nickname,imagePartUrl,extra,type)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<Boolean> unbindThirdParty(String partyId, String openId) {
        return ApiService.getInstance().getProfileAPI().unbindThirdParty(partyId,openId)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<MineInfoEntity> getMineInfo() {
        return ApiService.getInstance().getProfileAPI().getMineInfo()
                .a(RxHelper.<MineInfoEntity>handleResult())
                ;
    }

    @Override
    public e_2<GetVersionDTO> androidAppVersion() {
        return ApiService.getInstance().getProfileAPI().androidAppVersion()
                .a(RxHelper.<GetVersionDTO>handleResult())
                ;
    }

    @Override
    public e_2<List<CollectionEntity>> getFavoritePage(String key, String type, int page, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getFavoritePage(key,type,page,pageSize)
                .a(RxHelper.<ResultEntity<List<CollectionEntity>>>handleResult())
                .b(new Function<ResultEntity<List<CollectionEntity>>, List<CollectionEntity>>() {
                    @Override
                    public List<CollectionEntity> apply(ResultEntity<List<CollectionEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<Boolean> modifyNickName(String nickname) {
        return ApiService.getInstance().getProfileAPI().modifyNickName(nickname)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<MineInfoEntity.UserAttestation> getUserAttestation() {
        return ApiService.getInstance().getProfileAPI().getUserAttestation()
                .a(RxHelper.<MineInfoEntity.UserAttestation>handleResult())
                .b(new Function<MineInfoEntity.UserAttestation, MineInfoEntity.UserAttestation>() {
                    @Override
                    public MineInfoEntity.UserAttestation apply(MineInfoEntity.UserAttestation userAttestation) throws Exception {
                        return userAttestation;
                    }
                })
                ;
    }

    @Override
    public e_2<UserHomePageEntity> getPersonalInfo(long otherUserId, String tag) {
        return ApiService.getInstance().getProfileAPI().getPersonalInfo(otherUserId,tag)
                .a(RxHelper.<UserHomePageEntity>handleResult())
                ;
    }

    @Override
    public e_2<List<DealEvaluateEntity>> getUserEstimate(String userId, int page, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getUserEstimate(userId,page,pageSize)
                .a(RxHelper.<ResultEntity<List<DealEvaluateEntity>>>handleResult())
                .b(new Function<ResultEntity<List<DealEvaluateEntity>>, List<DealEvaluateEntity>>() {
                    @Override
                    public List<DealEvaluateEntity> apply(ResultEntity<List<DealEvaluateEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<List<DealEvaluateEntity>> getOtherUserEstimate(long otherUserId, String userId, int page, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getOtherUserEstimate(otherUserId,userId,page,pageSize)
                .a(RxHelper.<ResultEntity<List<DealEvaluateEntity>>>handleResult())
                .b(new Function<ResultEntity<List<DealEvaluateEntity>>, List<DealEvaluateEntity>>() {
                    @Override
                    public List<DealEvaluateEntity> apply(ResultEntity<List<DealEvaluateEntity>> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<List<CouponListEntity>> getCouponList(int status, int page, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getCouponList(status,page,pageSize)
                .a(RxHelper.<ResultEntity<List<CouponListEntity>>>handleResult())
                .b(new Function<ResultEntity<List<CouponListEntity>>, List<CouponListEntity>>() {
                    @Override
                    public List<CouponListEntity> apply(ResultEntity<List<CouponListEntity>> c) throws Exception {
                        return c.getResult();
                    }
                });
    }

    @Override
    public e_2<CouponDetailEntity> getCouponInfo(String couponId) {
        return ApiService.getInstance().getProfileAPI().getCouponInfo(couponId)
                .a(RxHelper.<CouponDetailEntity>handleResult());
    }

    @Override
    public e_2<Boolean> delCoupon(String couponId) {
        return ApiService.getInstance().getProfileAPI().delCoupon(couponId)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<Boolean> saveCooperation(String realName, String phone, String idCard, long startDate, String reason, long endDate, String idCardFrontUrl, long birthday, String idCardBackUrl, String phoneImei, String sign) {
        return ApiService.getInstance().getProfileAPI().saveCooperation(realName, phone, idCard, startDate, reason, endDate, idCardFrontUrl, birthday, idCardBackUrl, phoneImei, sign)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<Boolean> addSubscribeInfo(@NonNull String fullName, @NonNull String contact, @NonNull String address, @NonNull String eMail, @NonNull String wechat, @NonNull String category, @NonNull String content, @NonNull String region, @NonNull String way, @NonNull String range, @NonNull String industry, @NonNull String remark, @NonNull String channel, @NonNull String source, @NonNull String secret, @NonNull String note) {
        return ApiService.getInstance().getProfileAPI().addSubscribeInfo(fullName, contact, address, eMail,
                wechat, category, content, region, way, range, industry, remark, channel, source, secret, note)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<Boolean> delSubscribeInfo(@NonNull long id) {
        return ApiService.getInstance().getProfileAPI().delSubscribeInfo(id)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<List<CouponSubscribeListItemEntity>> getSubscribeInfoList(@NonNull int page, @NonNull int pageSize) {
        return ApiService.getInstance().getProfileAPI().getSubscribeInfoList(page, pageSize)
                .a(RxHelper.<ResultEntity<List<CouponSubscribeListItemEntity>>>handleResult())
                .b(new Function<ResultEntity<List<CouponSubscribeListItemEntity>>, List<CouponSubscribeListItemEntity>>() {
                    @Override
                    public List<CouponSubscribeListItemEntity> apply(ResultEntity<List<CouponSubscribeListItemEntity>> c) throws Exception {
                        return c.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> updateSubscribeInfo(@NonNull long id, @NonNull String fullName, @NonNull String contact, @NonNull String address, @NonNull String eMail, @NonNull String wechat, @NonNull String category, @NonNull String content, @NonNull String region, @NonNull String way, @NonNull String range, @NonNull String industry, @NonNull String remark, @NonNull String channel, @NonNull String source, @NonNull String secret, @NonNull String note) {
        return ApiService.getInstance().getProfileAPI().updateSubscribeInfo(id, fullName, contact, address, eMail, wechat, category, content,
                region, way, range, industry, remark, channel, source, secret, note)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                })
                ;
    }

    @Override
    public e_2<DiscountCouponAllEntity> searchCoupons(String latitude, String longitude, @NonNull String scope,
                                                      @NonNull String couponType, String keyword, @NonNull int page, @NonNull int pageSize) {
        return ApiService.getInstance().getProfileAPI().searchCoupons(latitude,longitude,scope,couponType,keyword,page,pageSize)
                .a(RxHelper.<DiscountCouponAllEntity>handleResult())
                ;
    }

    @Override
    public e_2<Boolean> receiveCoupon(@NonNull String id) {
        return ApiService.getInstance().getProfileAPI().receiveCoupon(id)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> c) throws Exception {
                        return c.getResult();
                    }
                });
    }

    @Override
    public e_2<DiscountCouponAllEntity> searchNearCoupons(String latitude, String longitude, @NonNull String scope,
                                                          @NonNull String couponType, String keyword, @NonNull int page, @NonNull int pageSize) {
        return ApiService.getInstance().getProfileAPI().searchNearCoupons(latitude,longitude,scope,couponType,keyword,page,pageSize)
                .a(RxHelper.<DiscountCouponAllEntity>handleResult());
    }
}

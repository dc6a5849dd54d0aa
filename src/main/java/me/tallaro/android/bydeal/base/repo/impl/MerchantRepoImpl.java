package me.tallaro.android.bydeal.base.repo.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.merchant.BrandstoryEntity;
import me.tallaro.android.bydeal.base.entity.merchant.BusinessCaseEntity;
import me.tallaro.android.bydeal.base.entity.merchant.CategoryEntity;
import me.tallaro.android.bydeal.base.entity.merchant.CouponListItemEntity;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceDetailEntity;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailV2Entity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MinfoDynamicItemEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MinfoPhotoItemEntity;
import me.tallaro.android.bydeal.base.entity.merchant.TeamStaffEntity;
import me.tallaro.android.bydeal.base.entity.mine.DealEvaluateEntity;
import me.tallaro.android.bydeal.base.entity.rating.BusinessDetailEntity;
import me.tallaro.android.bydeal.base.entity.rating.PersonDetailEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.repo.IMerchantRepo;

/**
 * Desc: 商家仓库
 */
public class MerchantRepoImpl implements IMerchantRepo {

    @Override
    public Observable<List<MerchantSimpleEntity>> findMyMerchants(int page, int size) {
        return ApiService.getInstance().getMerchantAPI().findMyMerchants(page, size).compose(RxHelper.handleResult()).
                map(new Function<ResultEntity<List<MerchantSimpleEntity>>, List<MerchantSimpleEntity>>() {
                    @Override
                    public List<MerchantSimpleEntity> apply(ResultEntity<List<MerchantSimpleEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<FreelanceSimpleEntity>> findMyPersons(int page, int size) {
        return ApiService.getInstance().getMerchantAPI().findMyPersons(page, size).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<FreelanceSimpleEntity>>, List<FreelanceSimpleEntity>>() {
                    @Override
                    public List<FreelanceSimpleEntity> apply(ResultEntity<List<FreelanceSimpleEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<MerchantSimpleEntity>> findActMerchants(@NonNull String actId, int page, int size) {
        return ApiService.getInstance().getMerchantAPI().findActMerchants(actId, page, size).compose(RxHelper.handleResult()).
                map(new Function<ContentEntity<List<MerchantSimpleEntity>>, List<MerchantSimpleEntity>>() {
                    @Override
                    public List<MerchantSimpleEntity> apply(ContentEntity<List<MerchantSimpleEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> updatePartnerEntryByUserId(@Nullable String partnerEntryId) {
        return ApiService.getInstance().getMerchantAPI().updatePartnerEntryByUserId(partnerEntryId).compose(RxHelper.handleResult()).
                map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<FreelanceSimpleEntity>> findActPersons(@NonNull String actId, @NonNull String personName,
                                                           int page, int size) {
        return ApiService.getInstance().getMerchantAPI().findActPersons(actId, personName, page, size)
                .compose(RxHelper.handleResult()).map(new Function<ContentEntity<List<FreelanceSimpleEntity>>, List<FreelanceSimpleEntity>>() {
                    @Override
                    public List<FreelanceSimpleEntity> apply(ContentEntity<List<FreelanceSimpleEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Long> createUnActMerchantBusiness(@NonNull String name, String alias, @NonNull String type,
                                                 String mobile, @NonNull String province, @NonNull String city, @NonNull String district,
                                                 @NonNull String address, @NonNull String email, @NonNull String licenseNo,
                                                 @NonNull String licensePhoto, String businessId) {
        return ApiService.getInstance().getMerchantAPI().createUnActMerchantBusiness(name, alias, type, mobile,
                province, city, district, address, email, licenseNo, licensePhoto, businessId).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Long>, Long>() {
                    @Override
                    public Long apply(ResultEntity<Long> resultEntity) throws Exception {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Long> createUnActPersonBusiness(@NonNull String name, @NonNull String mobile, @NonNull String idNo,
                                               @NonNull String province, @NonNull String city, @NonNull String district,
                                               @NonNull String address, @NonNull String email, @NonNull String idPositive,
                                               @NonNull String idSide) {
        return ApiService.getInstance().getMerchantAPI().createUnActPersonBusiness(name, mobile, idNo, province,
                city, district, address, email, idPositive, idSide).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Long>, Long>() {
                    @Override
                    public Long apply(ResultEntity<Long> resultEntity) throws Exception {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> auditPerson(boolean pass, String userId, String nickName, String idno, String mobile,
                                    String province, String city, String district, String detailedAddress,
                                    String backupPhone, String interest, String profile,
                                    String idCardFront, String idCardBack, String realName, String rejectReason) {
        return ApiService.getInstance().getMerchantAPI().auditPerson(pass, userId, nickName, idno, mobile, province, city,
                district, detailedAddress, backupPhone, interest, profile, idCardFront, idCardBack, realName, rejectReason)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> auditMerchant(boolean pass, String userId, String nickName, String legalPersonIdNo, String legalPerson,
                                      String mobile, String province, String city, String district, String detailedAddress,
                                      String backupPhone, String registerNumberPdf, String photo, String profile,
                                      String interest, String email, String realName, String remarks, String rejectReason,
                                      String operator, String position, String idCardFront, String idCardBack) {
        return ApiService.getInstance().getMerchantAPI().auditMerchant(pass, userId, nickName,
                legalPersonIdNo, legalPerson, mobile, province, city, district, detailedAddress, backupPhone,
                registerNumberPdf, photo, profile, interest, email, realName, remarks, rejectReason, operator, position,
                idCardFront, idCardBack)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<MerchantDetailEntity> myMerchantDetail(String businessId) {
        return ApiService.getInstance().getMerchantAPI().myMerchantDetail(businessId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<FreelanceDetailEntity> myPersonDetail(String personId) {
        return ApiService.getInstance().getMerchantAPI().myPersonDetail(personId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BusinessDetailEntity> getMerchantDetail(String businessId) {
        return ApiService.getInstance().getMerchantAPI().getMerchantDetail(businessId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<PersonDetailEntity> getPersonsDetail(String userId) {
        return ApiService.getInstance().getMerchantAPI().getPersonsDetail(userId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<ContentEntity<List<DealEvaluateEntity>>> getBeEstimate(String businessId, String userId, String flag,
                                                                      int page, int pageSize) {
        return ApiService.getInstance().getMerchantAPI().getBeEstimate(businessId, userId, flag, page, pageSize)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Boolean> editIntroduction(String userId, String profile, String interest) {
        return ApiService.getInstance().getMerchantAPI().editIntroduction(userId, profile, interest).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> addTribe(String userId, String tribeId) {
        return ApiService.getInstance().getMerchantAPI().addTribe(userId, tribeId).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> favoriteMerchant(String userId, String favoriteId) {
        return ApiService.getInstance().getMerchantAPI().favoriteMerchant(userId, favoriteId).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<MerchantSimpleEntity> getMerchantAudit(String userId) {
        return ApiService.getInstance().getMerchantAPI().getMerchantAudit(userId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<FreelanceSimpleEntity> getPersonsAudit(String userId) {
        return ApiService.getInstance().getMerchantAPI().getPersonsAudit(userId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Boolean> delCommentV2(String commentId, String userId) {
        return ApiService.getInstance().getMerchantAPI().delCommentV2(commentId, userId).compose(RxHelper.handleResult()).
                map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> delReplaceV2(String replyId, String userId) {
        return ApiService.getInstance().getMerchantAPI().delReplaceV2(replyId, userId).compose(RxHelper.handleResult()).
                map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<MerchantDetailV2Entity> getPersonsDetailV2(String personId) {
        return ApiService.getInstance().getMerchantAPI().getPersonsDetailV2(personId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<MerchantDetailV2Entity> getMerchantDetailV2(String userId) {
        return ApiService.getInstance().getMerchantAPI().getMerchantDetailV2(userId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<BusinessCaseEntity>> getBusinessCaseList(String userId, String merchantId, int merchantType, int pageType) {
        return ApiService.getInstance().getMerchantAPI().getBusinessCaseList(userId, merchantId, merchantType, pageType)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<BusinessCaseEntity>>, List<BusinessCaseEntity>>() {
                    @Override
                    public List<BusinessCaseEntity> apply(ResultEntity<List<BusinessCaseEntity>> listResultEntity) {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<BusinessCaseEntity> getBusinessCaseDetails(String caseId) {
        return ApiService.getInstance().getMerchantAPI().getBusinessCaseDetails(caseId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BrandstoryEntity> getBrandstory(String merchantId, String userId) {
        return ApiService.getInstance().getMerchantAPI().getBrandstory(merchantId, userId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<CategoryEntity>> categorys(String nodeId) {
        return ApiService.getInstance().getMerchantAPI().categorys(nodeId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<CategoryEntity>>, List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> apply(ResultEntity<List<CategoryEntity>> resultEntity) throws Exception {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<List<TeamStaffEntity>> members(String businessId, String userId, int page, int size) {
        return ApiService.getInstance().getMerchantAPI().members(businessId, userId, page, size).compose(RxHelper.handleResult()).map(new Function<ContentEntity<List<TeamStaffEntity>>,List<TeamStaffEntity>>() {
            @Override
            public List<TeamStaffEntity> apply(ContentEntity<List<TeamStaffEntity>> resultEntity) throws Exception {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<List<CouponListItemEntity>> getBusinessCoupons(@NonNull int page, @NonNull int size, @NonNull String user, @NonNull String businessId, String isPublish, String goodsName) {
        return ApiService.getInstance().getMerchantAPI().getBusinessCoupons(page,size,user, businessId, isPublish, goodsName).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<CouponListItemEntity>>, List<CouponListItemEntity>>() {
                    @Override
                    public List<CouponListItemEntity> apply(ResultEntity<List<CouponListItemEntity>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<MinfoDynamicItemEntity>> getDynamicInfos(@NonNull int page, @NonNull int size, @NonNull String businessId, @NonNull String userId) {
        return ApiService.getInstance().getMerchantAPI().getDynamicInfos(page,size,businessId, userId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<MinfoDynamicItemEntity>>, List<MinfoDynamicItemEntity>>() {
            @Override
            public List<MinfoDynamicItemEntity> apply(ResultEntity<List<MinfoDynamicItemEntity>> entity) {
                return entity.getResult();
            }
        });
    }

    @Override
    public Observable<List<MinfoPhotoItemEntity>> getPhotosByIdAndType(String merchantId, String type) {
        return ApiService.getInstance().getMerchantAPI().getPhotosByIdAndType(merchantId,type ).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<MinfoPhotoItemEntity>>, List<MinfoPhotoItemEntity>>() {
            @Override
            public List<MinfoPhotoItemEntity> apply(ResultEntity<List<MinfoPhotoItemEntity>> entity) {
                return entity.getResult();
            }
        });
    }
}

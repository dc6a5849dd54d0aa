package me.tallaro.android.bydeal.base.repo.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.e_2;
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
    public e_2<List<MerchantSimpleEntity>> findMyMerchants(int page, int size) {
        return ApiService.getInstance().getMerchantAPI().findMyMerchants(page, size).a(RxHelper.handleResult()).
                b(new Function<ResultEntity<List<MerchantSimpleEntity>>, List<MerchantSimpleEntity>>() {
                    @Override
                    public List<MerchantSimpleEntity> apply(ResultEntity<List<MerchantSimpleEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<List<FreelanceSimpleEntity>> findMyPersons(int page, int size) {
        return ApiService.getInstance().getMerchantAPI().findMyPersons(page, size).a(RxHelper.handleResult())
                .b(new Function<ResultEntity<List<FreelanceSimpleEntity>>, List<FreelanceSimpleEntity>>() {
                    @Override
                    public List<FreelanceSimpleEntity> apply(ResultEntity<List<FreelanceSimpleEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<List<MerchantSimpleEntity>> findActMerchants(@NonNull String actId, int page, int size) {
        return ApiService.getInstance().getMerchantAPI().findActMerchants(actId, page, size).a(RxHelper.handleResult()).
                b(new Function<ContentEntity<List<MerchantSimpleEntity>>, List<MerchantSimpleEntity>>() {
                    @Override
                    public List<MerchantSimpleEntity> apply(ContentEntity<List<MerchantSimpleEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> updatePartnerEntryByUserId(@Nullable String partnerEntryId) {
        return ApiService.getInstance().getMerchantAPI().updatePartnerEntryByUserId(partnerEntryId).a(RxHelper.handleResult()).
                b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<List<FreelanceSimpleEntity>> findActPersons(@NonNull String actId, @NonNull String personName,
                                                           int page, int size) {
        return ApiService.getInstance().getMerchantAPI().findActPersons(actId, personName, page, size)
                .a(RxHelper.handleResult()).b(new Function<ContentEntity<List<FreelanceSimpleEntity>>, List<FreelanceSimpleEntity>>() {
                    @Override
                    public List<FreelanceSimpleEntity> apply(ContentEntity<List<FreelanceSimpleEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Long> createUnActMerchantBusiness(@NonNull String name, String alias, @NonNull String type,
                                                 String mobile, @NonNull String province, @NonNull String city, @NonNull String district,
                                                 @NonNull String address, @NonNull String email, @NonNull String licenseNo,
                                                 @NonNull String licensePhoto, String businessId) {
        return ApiService.getInstance().getMerchantAPI().createUnActMerchantBusiness(name, alias, type, mobile,
                province, city, district, address, email, licenseNo, licensePhoto, businessId).a(RxHelper.handleResult())
                .b(new Function<ResultEntity<Long>, Long>() {
                    @Override
                    public Long apply(ResultEntity<Long> resultEntity) throws Exception {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Long> createUnActPersonBusiness(@NonNull String name, @NonNull String mobile, @NonNull String idNo,
                                               @NonNull String province, @NonNull String city, @NonNull String district,
                                               @NonNull String address, @NonNull String email, @NonNull String idPositive,
                                               @NonNull String idSide) {
        return ApiService.getInstance().getMerchantAPI().createUnActPersonBusiness(name, mobile, idNo, province,
                city, district, address, email, idPositive, idSide).a(RxHelper.handleResult())
                .b(new Function<ResultEntity<Long>, Long>() {
                    @Override
                    public Long apply(ResultEntity<Long> resultEntity) throws Exception {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> auditPerson(boolean pass, String userId, String nickName, String idno, String mobile,
                                    String province, String city, String district, String detailedAddress,
                                    String backupPhone, String interest, String profile,
                                    String idCardFront, String idCardBack, String realName, String rejectReason) {
        return ApiService.getInstance().getMerchantAPI().auditPerson(pass, userId, nickName, idno, mobile, province, city,
                district, detailedAddress, backupPhone, interest, profile, idCardFront, idCardBack, realName, rejectReason)
                .a(RxHelper.handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> auditMerchant(boolean pass, String userId, String nickName, String legalPersonIdNo, String legalPerson,
                                      String mobile, String province, String city, String district, String detailedAddress,
                                      String backupPhone, String registerNumberPdf, String photo, String profile,
                                      String interest, String email, String realName, String remarks, String rejectReason,
                                      String operator, String position, String idCardFront, String idCardBack) {
        return ApiService.getInstance().getMerchantAPI().auditMerchant(pass, userId, nickName,
                legalPersonIdNo, legalPerson, mobile, province, city, district, detailedAddress, backupPhone,
                registerNumberPdf, photo, profile, interest, email, realName, remarks, rejectReason, operator, position,
                idCardFront, idCardBack)
                .a(RxHelper.handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<MerchantDetailEntity> myMerchantDetail(String businessId) {
        return ApiService.getInstance().getMerchantAPI().myMerchantDetail(businessId).a(RxHelper.handleResult());
    }

    @Override
    public e_2<FreelanceDetailEntity> myPersonDetail(String personId) {
        return ApiService.getInstance().getMerchantAPI().myPersonDetail(personId).a(RxHelper.handleResult());
    }

    @Override
    public e_2<BusinessDetailEntity> getMerchantDetail(String businessId) {
        return ApiService.getInstance().getMerchantAPI().getMerchantDetail(businessId).a(RxHelper.handleResult());
    }

    @Override
    public e_2<PersonDetailEntity> getPersonsDetail(String userId) {
        return ApiService.getInstance().getMerchantAPI().getPersonsDetail(userId).a(RxHelper.handleResult());
    }

    @Override
    public e_2<ContentEntity<List<DealEvaluateEntity>>> getBeEstimate(String businessId, String userId, String flag,
                                                                      int page, int pageSize) {
        return ApiService.getInstance().getMerchantAPI().getBeEstimate(businessId, userId, flag, page, pageSize)
                .a(RxHelper.handleResult());
    }

    @Override
    public e_2<Boolean> editIntroduction(String userId, String profile, String interest) {
        return ApiService.getInstance().getMerchantAPI().editIntroduction(userId, profile, interest).a(RxHelper.handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> addTribe(String userId, String tribeId) {
        return ApiService.getInstance().getMerchantAPI().addTribe(userId, tribeId).a(RxHelper.handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> favoriteMerchant(String userId, String favoriteId) {
        return ApiService.getInstance().getMerchantAPI().favoriteMerchant(userId, favoriteId).a(RxHelper.handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<MerchantSimpleEntity> getMerchantAudit(String userId) {
        return ApiService.getInstance().getMerchantAPI().getMerchantAudit(userId).a(RxHelper.handleResult());
    }

    @Override
    public e_2<FreelanceSimpleEntity> getPersonsAudit(String userId) {
        return ApiService.getInstance().getMerchantAPI().getPersonsAudit(userId).a(RxHelper.handleResult());
    }

    @Override
    public e_2<Boolean> delCommentV2(String commentId, String userId) {
        return ApiService.getInstance().getMerchantAPI().delCommentV2(commentId, userId).a(RxHelper.handleResult()).
                b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> delReplaceV2(String replyId, String userId) {
        return ApiService.getInstance().getMerchantAPI().delReplaceV2(replyId, userId).a(RxHelper.handleResult()).
                b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<MerchantDetailV2Entity> getPersonsDetailV2(String personId) {
        return ApiService.getInstance().getMerchantAPI().getPersonsDetailV2(personId).a(RxHelper.handleResult());
    }

    @Override
    public e_2<MerchantDetailV2Entity> getMerchantDetailV2(String userId) {
        return ApiService.getInstance().getMerchantAPI().getMerchantDetailV2(userId).a(RxHelper.handleResult());
    }

    @Override
    public e_2<List<BusinessCaseEntity>> getBusinessCaseList(String userId, String merchantId, int merchantType, int pageType) {
        return ApiService.getInstance().getMerchantAPI().getBusinessCaseList(userId, merchantId, merchantType, pageType)
                .a(RxHelper.handleResult())
                .b(new Function<ResultEntity<List<BusinessCaseEntity>>, List<BusinessCaseEntity>>() {
                    @Override
                    public List<BusinessCaseEntity> apply(ResultEntity<List<BusinessCaseEntity>> listResultEntity) {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<BusinessCaseEntity> getBusinessCaseDetails(String caseId) {
        return ApiService.getInstance().getMerchantAPI().getBusinessCaseDetails(caseId).a(RxHelper.handleResult());
    }

    @Override
    public e_2<BrandstoryEntity> getBrandstory(String merchantId, String userId) {
        return ApiService.getInstance().getMerchantAPI().getBrandstory(merchantId, userId).a(RxHelper.handleResult());
    }

    @Override
    public e_2<List<CategoryEntity>> categorys(String nodeId) {
        return ApiService.getInstance().getMerchantAPI().categorys(nodeId).a(RxHelper.handleResult()).b(new Function<ResultEntity<List<CategoryEntity>>, List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> apply(ResultEntity<List<CategoryEntity>> resultEntity) throws Exception {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public e_2<List<TeamStaffEntity>> members(String businessId, String userId, int page, int size) {
        return ApiService.getInstance().getMerchantAPI().members(businessId, userId, page, size).a(RxHelper.handleResult()).b(new Function<ContentEntity<List<TeamStaffEntity>>,List<TeamStaffEntity>>() {
            @Override
            public List<TeamStaffEntity> apply(ContentEntity<List<TeamStaffEntity>> resultEntity) throws Exception {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public e_2<List<CouponListItemEntity>> getBusinessCoupons(@NonNull int page, @NonNull int size, @NonNull String user, @NonNull String businessId, String isPublish, String goodsName) {
        return ApiService.getInstance().getMerchantAPI().getBusinessCoupons(page,size,user, businessId, isPublish, goodsName).a(RxHelper.handleResult())
                .b(new Function<ResultEntity<List<CouponListItemEntity>>, List<CouponListItemEntity>>() {
                    @Override
                    public List<CouponListItemEntity> apply(ResultEntity<List<CouponListItemEntity>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<List<MinfoDynamicItemEntity>> getDynamicInfos(@NonNull int page, @NonNull int size, @NonNull String businessId, @NonNull String userId) {
        return ApiService.getInstance().getMerchantAPI().getDynamicInfos(page,size,businessId, userId).a(RxHelper.handleResult()).b(new Function<ResultEntity<List<MinfoDynamicItemEntity>>, List<MinfoDynamicItemEntity>>() {
            @Override
            public List<MinfoDynamicItemEntity> apply(ResultEntity<List<MinfoDynamicItemEntity>> entity) {
                return entity.getResult();
            }
        });
    }

    @Override
    public e_2<List<MinfoPhotoItemEntity>> getPhotosByIdAndType(String merchantId, String type) {
        return ApiService.getInstance().getMerchantAPI().getPhotosByIdAndType(merchantId,type ).a(RxHelper.handleResult()).b(new Function<ResultEntity<List<MinfoPhotoItemEntity>>, List<MinfoPhotoItemEntity>>() {
            @Override
            public List<MinfoPhotoItemEntity> apply(ResultEntity<List<MinfoPhotoItemEntity>> entity) {
                return entity.getResult();
            }
        });
    }
}

/*
 * Implements the merchant repository by forwarding each call to the merchant API from
 * ApiService.getInstance(), passing every argument through unchanged and in declaration order.
 * Every returned stream is first composed with RxHelper.handleResult(). The list, Boolean and Long
 * calls, apart from getBeEstimate, then map the ResultEntity or ContentEntity envelope to its
 * getResult() payload. The detail, audit, case and brand-story calls return the composed stream as
 * it is. The class holds no fields, so calls share no state and need no particular order.
 */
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

    /**
     * Fetches one page of the caller's merchants. page and size reach the API untouched, so their
     * base and limits are whatever the server accepts. The map step strips the ResultEntity
     * envelope. If getResult() returns null, RxJava 2's map delivers a NullPointerException
     * through onError rather than emitting an empty list.
     */
    @Override
    public Observable<List<MerchantSimpleEntity>> findMyMerchants(int page, int size) {
        return ApiService.getInstance().getMerchantAPI().findMyMerchants(page, size).compose(RxHelper.handleResult()).
                map(new Function<ResultEntity<List<MerchantSimpleEntity>>, List<MerchantSimpleEntity>>() {
                    @Override
                    public List<MerchantSimpleEntity> apply(ResultEntity<List<MerchantSimpleEntity>> resultEntity) {
                        // The anonymous Function is the RxJava 2 mapper, and apply runs once for
                        // each envelope the composed stream emits.
                        return resultEntity.getResult();
                    }
                });
    }

    /**
     * Has the same shape as findMyMerchants but for freelance persons. The list arrives in a
     * ResultEntity, not in the ContentEntity used by the search calls.
     */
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
    public Observable<List<MerchantSimpleEntity>> findActMerchants(@NonNull String searchKey, int pageNo, int size) {
        return ApiService.getInstance().getMerchantAPI().findActMerchants(searchKey, pageNo, size).compose(RxHelper.handleResult()).
                map(new Function<ContentEntity<List<MerchantSimpleEntity>>, List<MerchantSimpleEntity>>() {
                    @Override
                    public List<MerchantSimpleEntity> apply(ContentEntity<List<MerchantSimpleEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> updatePartnerEntryByUserId(@Nullable String businessId) {
        return ApiService.getInstance().getMerchantAPI().updatePartnerEntryByUserId(businessId).compose(RxHelper.handleResult()).
                map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    /**
     * Works like findActMerchants, with searchType forwarded right after searchKey. Both are
     * Strings, so swapping them at a call site would still compile and would only surface as wrong
     * search results.
     */
    @Override
    public Observable<List<FreelanceSimpleEntity>> findActPersons(@NonNull String searchKey, @NonNull String searchType,
                                                           int pageNo, int size) {
        return ApiService.getInstance().getMerchantAPI().findActPersons(searchKey, searchType, pageNo, size)
                .compose(RxHelper.handleResult()).map(new Function<ContentEntity<List<FreelanceSimpleEntity>>, List<FreelanceSimpleEntity>>() {
                    @Override
                    public List<FreelanceSimpleEntity> apply(ContentEntity<List<FreelanceSimpleEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Long> createUnActMerchantBusiness(@NonNull String businessName, String brand, @NonNull String identity,
                                                 String tel, @NonNull String province, @NonNull String city, @NonNull String county,
                                                 @NonNull String provinceKey, @NonNull String cityKey, @NonNull String countyKey,
                                                 @NonNull String address, String phone) {
        return ApiService.getInstance().getMerchantAPI().createUnActMerchantBusiness(businessName, brand, identity, tel,
                province, city, county, provinceKey, cityKey, countyKey, address, phone).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Long>, Long>() {
                    @Override
                    public Long apply(ResultEntity<Long> resultEntity) throws Exception {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Long> createUnActPersonBusiness(@NonNull String businessName, @NonNull String sex, @NonNull String identity,
                                               @NonNull String phone, @NonNull String province, @NonNull String city,
                                               @NonNull String county, @NonNull String provinceKey, @NonNull String cityKey,
                                               @NonNull String countyKey) {
        return ApiService.getInstance().getMerchantAPI().createUnActPersonBusiness(businessName, sex, identity, phone,
                province, city, county, provinceKey, cityKey, countyKey).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Long>, Long>() {
                    @Override
                    public Long apply(ResultEntity<Long> resultEntity) throws Exception {
                        return resultEntity.getResult();
                    }
                });
    }

    /**
     * Submits a person for audit. isNewBusiness is forwarded first and never read here, so any
     * difference between the new and existing cases is handled by the API. None of the sixteen
     * parameters carries a nullness annotation.
     */
    @Override
    public Observable<Boolean> auditPerson(boolean isNewBusiness, String businessId, String businessName, String sex, String phone,
                                    String province, String city, String county, String provinceKey,
                                    String cityKey, String countyKey, String identity,
                                    String licence, String introduction, String logo, String childIdentityKey) {
        return ApiService.getInstance().getMerchantAPI().auditPerson(isNewBusiness, businessId, businessName, sex, phone, province, city,
                county, provinceKey, cityKey, countyKey, identity, licence, introduction, logo, childIdentityKey)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    /**
     * Merchant audit with twenty-three positional arguments, isNewBusiness first. The corporate
     * ID-card images and intviewCode follow childIdentityKey, matching the order used in the API
     * call. A reordering mistake among these Strings would not be caught by the compiler.
     */
    @Override
    public Observable<Boolean> auditMerchant(boolean isNewBusiness, String businessId, String businessName, String brand, String corporateName,
                                      String creditCode, String tel, String province, String city, String county,
                                      String provinceKey, String cityKey, String countyKey, String identity,
                                      String address, String licence, String introduction, String logo, String childIdentityKey,
                                      String corporateIdCard, String corporateIdCarFace, String corporateBack, String intviewCode) {
        return ApiService.getInstance().getMerchantAPI().auditMerchant(isNewBusiness, businessId, businessName,
                brand, corporateName, creditCode, tel, province, city, county, provinceKey,
                cityKey, countyKey, identity, address, licence, introduction, logo, childIdentityKey, corporateIdCard, corporateIdCarFace,
                corporateBack, intviewCode)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    /**
     * Has no unwrapping step: the stream produced by compose(RxHelper.handleResult()) is returned
     * directly and already has MerchantDetailEntity as its element type.
     */
    @Override
    public Observable<MerchantDetailEntity> myMerchantDetail(String businessId) {
        return ApiService.getInstance().getMerchantAPI().myMerchantDetail(businessId).compose(RxHelper.handleResult());
    }

    /**
     * Freelance counterpart of myMerchantDetail; it returns the composed stream unchanged.
     */
    @Override
    public Observable<FreelanceDetailEntity> myPersonDetail(String businessId) {
        return ApiService.getInstance().getMerchantAPI().myPersonDetail(businessId).compose(RxHelper.handleResult());
    }

    /**
     * Emits the rating package's BusinessDetailEntity rather than the MerchantDetailEntity of
     * myMerchantDetail, so results of the two detail calls are not interchangeable.
     */
    @Override
    public Observable<BusinessDetailEntity> getMerchantDetail(String businessId) {
        return ApiService.getInstance().getMerchantAPI().getMerchantDetail(businessId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<PersonDetailEntity> getPersonsDetail(String businessId) {
        return ApiService.getInstance().getMerchantAPI().getPersonsDetail(businessId).compose(RxHelper.handleResult());
    }

    /**
     * Unlike the other paged calls, this keeps the ContentEntity envelope and emits it whole, so
     * subscribers must call getResult() themselves. pageNo and pageSize are forwarded untouched.
     */
    @Override
    public Observable<ContentEntity<List<DealEvaluateEntity>>> getBeEstimate(String toProjectKey, String toProjectType, String evaluateType,
                                                                      int pageNo, int pageSize) {
        return ApiService.getInstance().getMerchantAPI().getBeEstimate(toProjectKey, toProjectType, evaluateType, pageNo, pageSize)
                .compose(RxHelper.handleResult());
    }

    /**
     * businessType travels with businessId here, as it does in the case-list, brand-story, coupon,
     * dynamic and photo calls. The emitted Boolean is the envelope's result.
     */
    @Override
    public Observable<Boolean> editIntroduction(String businessId, String businessType, String introduction) {
        return ApiService.getInstance().getMerchantAPI().editIntroduction(businessId, businessType, introduction).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    /**
     * imId and tribeId are forwarded in that order, and the envelope's Boolean result is emitted.
     */
    @Override
    public Observable<Boolean> addTribe(String imId, String tribeId) {
        return ApiService.getInstance().getMerchantAPI().addTribe(imId, tribeId).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * type is forwarded without any check, so its accepted values are defined by the API, not
     * here.
     */
    @Override
    public Observable<Boolean> favoriteMerchant(String merchantId, String type) {
        return ApiService.getInstance().getMerchantAPI().favoriteMerchant(merchantId, type).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * Emits a MerchantSimpleEntity, the same type as the items of findMyMerchants, with no map
     * step.
     */
    @Override
    public Observable<MerchantSimpleEntity> getMerchantAudit(String businessId) {
        return ApiService.getInstance().getMerchantAPI().getMerchantAudit(businessId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<FreelanceSimpleEntity> getPersonsAudit(String businessId) {
        return ApiService.getInstance().getMerchantAPI().getPersonsAudit(businessId).compose(RxHelper.handleResult());
    }

    /**
     * The uuid goes first and businessId second; delReplaceV2 uses the same order.
     */
    @Override
    public Observable<Boolean> delCommentV2(String commentUuid, String businessId) {
        return ApiService.getInstance().getMerchantAPI().delCommentV2(commentUuid, businessId).compose(RxHelper.handleResult()).
                map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> delReplaceV2(String replaceUuid, String businessId) {
        return ApiService.getInstance().getMerchantAPI().delReplaceV2(replaceUuid, businessId).compose(RxHelper.handleResult()).
                map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }

    /**
     * getPersonsDetailV2 and getMerchantDetailV2 both emit MerchantDetailV2Entity, so callers can
     * handle either kind of business through one type.
     */
    @Override
    public Observable<MerchantDetailV2Entity> getPersonsDetailV2(String businessId) {
        return ApiService.getInstance().getMerchantAPI().getPersonsDetailV2(businessId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<MerchantDetailV2Entity> getMerchantDetailV2(String businessId) {
        return ApiService.getInstance().getMerchantAPI().getMerchantDetailV2(businessId).compose(RxHelper.handleResult());
    }

    /**
     * pageNum and pageSize are forwarded untouched after businessId and businessType, and the case
     * list is unwrapped from its ResultEntity.
     */
    @Override
    public Observable<List<BusinessCaseEntity>> getBusinessCaseList(String businessId, String businessType, int pageNum, int pageSize) {
        return ApiService.getInstance().getMerchantAPI().getBusinessCaseList(businessId, businessType, pageNum, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<BusinessCaseEntity>>, List<BusinessCaseEntity>>() {
                    @Override
                    public List<BusinessCaseEntity> apply(ResultEntity<List<BusinessCaseEntity>> listResultEntity) {
                        return listResultEntity.getResult();
                    }
                });
    }

    /**
     * Looks up a single case by caseId and returns it without a map step.
     */
    @Override
    public Observable<BusinessCaseEntity> getBusinessCaseDetails(String caseId) {
        return ApiService.getInstance().getMerchantAPI().getBusinessCaseDetails(caseId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BrandstoryEntity> getBrandstory(String businessId, String businessType) {
        return ApiService.getInstance().getMerchantAPI().getBrandstory(businessId, businessType).compose(RxHelper.handleResult());
    }

    /**
     * goalId is the only input. The category list comes out of a ResultEntity, while members reads
     * its page from a ContentEntity.
     */
    @Override
    public Observable<List<CategoryEntity>> categorys(String goalId) {
        return ApiService.getInstance().getMerchantAPI().categorys(goalId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<CategoryEntity>>, List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> apply(ResultEntity<List<CategoryEntity>> resultEntity) throws Exception {
                return resultEntity.getResult();
            }
        });
    }

    /**
     * Forwards goalId, categoryId, page and size in that order. The staff list arrives in a
     * ContentEntity.
     */
    @Override
    public Observable<List<TeamStaffEntity>> members(String goalId, String categoryId, int page, int size) {
        return ApiService.getInstance().getMerchantAPI().members(goalId, categoryId, page, size).compose(RxHelper.handleResult()).map(new Function<ContentEntity<List<TeamStaffEntity>>,List<TeamStaffEntity>>() {
            @Override
            public List<TeamStaffEntity> apply(ContentEntity<List<TeamStaffEntity>> resultEntity) throws Exception {
                return resultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<List<CouponListItemEntity>> getBusinessCoupons(@NonNull int page, @NonNull int size, @NonNull String businessId, @NonNull String businessType, String type, String expressionType) {
        return ApiService.getInstance().getMerchantAPI().getBusinessCoupons(page,size,businessId, businessType, type, expressionType).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<CouponListItemEntity>>, List<CouponListItemEntity>>() {
                    @Override
                    public List<CouponListItemEntity> apply(ResultEntity<List<CouponListItemEntity>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * Uses the same page-first argument order as getBusinessCoupons, without the filter arguments.
     */
    @Override
    public Observable<List<MinfoDynamicItemEntity>> getDynamicInfos(@NonNull int page, @NonNull int size, @NonNull String businessId, @NonNull String businessType) {
        return ApiService.getInstance().getMerchantAPI().getDynamicInfos(page,size,businessId, businessType).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<MinfoDynamicItemEntity>>, List<MinfoDynamicItemEntity>>() {
            @Override
            public List<MinfoDynamicItemEntity> apply(ResultEntity<List<MinfoDynamicItemEntity>> entity) {
                return entity.getResult();
            }
        });
    }

    /**
     * Takes no page arguments and unwraps a single ResultEntity list of photos.
     */
    @Override
    public Observable<List<MinfoPhotoItemEntity>> getPhotosByIdAndType(String businessId, String businessType) {
        return ApiService.getInstance().getMerchantAPI().getPhotosByIdAndType(businessId,businessType ).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<MinfoPhotoItemEntity>>, List<MinfoPhotoItemEntity>>() {
            @Override
            public List<MinfoPhotoItemEntity> apply(ResultEntity<List<MinfoPhotoItemEntity>> entity) {
                return entity.getResult();
            }
        });
    }
}

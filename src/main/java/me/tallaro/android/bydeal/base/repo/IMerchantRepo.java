/*
 * Defines merchant and person calls as RxJava Observables. Many come in pairs, one for a merchant
 * and one for a person: detail, my list, unactivated creation, audit submission, audit lookup and
 * active search. Other calls cover evaluations, favourites, comment and reply deletion, coupons,
 * cases, dynamic info, the brand story, team members, introduction edits, photos and adding a
 * tribe. The @NonNull and @Nullable marks are support-library lint annotations and are not checked
 * at runtime.
 */
package me.tallaro.android.bydeal.base.repo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ContentEntity;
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

public interface IMerchantRepo {

    Observable<Boolean> updatePartnerEntryByUserId(@Nullable String businessId);

    /**
     * myMerchantDetail and myPersonDetail both take a businessId but emit different types,
     * MerchantDetailEntity and FreelanceDetailEntity.
     */
    Observable<MerchantDetailEntity> myMerchantDetail(String businessId);

    Observable<FreelanceDetailEntity> myPersonDetail(String businessId);

    Observable<List<MerchantSimpleEntity>> findMyMerchants(int page, int pageSize);

    Observable<List<FreelanceSimpleEntity>> findMyPersons(int page, int pageSize);

    /**
     * Emits a Long rather than a Boolean. Both create calls take the province, city and county
     * names together with the matching provinceKey, cityKey and countyKey.
     */
    Observable<Long> createUnActMerchantBusiness(@NonNull String businessName,
                                          String brand,
                                          @NonNull String identity,
                                          String tel,
                                          @NonNull String province,
                                          @NonNull String city,
                                          @NonNull String county,
                                          @NonNull String provinceKey,
                                          @NonNull String cityKey,
                                          @NonNull String countyKey,
                                          @NonNull String address,
                                          String phone);

    /**
     * Takes sex where the merchant version takes brand and tel, and has no address parameter.
     */
    Observable<Long> createUnActPersonBusiness(@NonNull String businessName,
                                        @NonNull String sex,
                                        @NonNull String identity,
                                        @NonNull String phone,
                                        @NonNull String province,
                                        @NonNull String city,
                                        @NonNull String county,
                                        @NonNull String provinceKey,
                                        @NonNull String cityKey,
                                        @NonNull String countyKey);

    /**
     * Takes 23 parameters, the boolean isNewBusiness followed by 22 Strings, so any two Strings
     * can be swapped without a compile error.
     */
    Observable<Boolean> auditMerchant(boolean isNewBusiness,
                               String businessId,
                               String businessName,
                               String brand,
                               String corporateName,
                               String creditCode,
                               String tel,
                               String province,
                               String city,
                               String county,
                               String provinceKey,
                               String cityKey,
                               String countyKey,
                               String identity,
                               String address,
                               String licence,
                               String introduction,
                               String logo,
                               String childIdentityKey,
                               String corporateIdCard,
                               String corporateIdCarFace,
                               String corporateBack,
                               String intviewCode);

    /**
     * Takes 16 parameters. Compared with auditMerchant it drops brand, the corporate fields,
     * creditCode, tel, address and intviewCode, and adds sex and phone.
     */
    Observable<Boolean> auditPerson(boolean isNewBusiness,
                             String businessId,
                             String businessName,
                             String sex,
                             String phone,
                             String province,
                             String city,
                             String county,
                             String provinceKey,
                             String cityKey,
                             String countyKey,
                             String identity,
                             String licence,
                             String introduction,
                             String logo,
                             String childIdentityKey);

    /**
     * The audit lookups emit the same simple types as the find lists, MerchantSimpleEntity and
     * FreelanceSimpleEntity.
     */
    Observable<MerchantSimpleEntity> getMerchantAudit(String businessId);

    Observable<FreelanceSimpleEntity> getPersonsAudit(String businessId);

    Observable<List<CategoryEntity>> categorys(String goalId);

    /**
     * Both V2 detail calls emit MerchantDetailV2Entity, while getMerchantDetail and
     * getPersonsDetail emit BusinessDetailEntity and PersonDetailEntity.
     */
    Observable<MerchantDetailV2Entity> getMerchantDetailV2(String businessId);

    Observable<MerchantDetailV2Entity> getPersonsDetailV2(String businessId);

    /**
     * These searches call their paging arguments pageNo and size instead of page and pageSize.
     */
    Observable<List<MerchantSimpleEntity>> findActMerchants(@NonNull String searchKey, int pageNo, int size);

    Observable<List<FreelanceSimpleEntity>> findActPersons(@NonNull String searchKey, @NonNull String searchType, int pageNo, int size);

    Observable<BusinessDetailEntity> getMerchantDetail(String businessId);

    Observable<PersonDetailEntity> getPersonsDetail(String businessId);

    /**
     * Wraps the list in a ContentEntity, as getToLeaveWord in ICommentRepo does.
     */
    Observable<ContentEntity<List<DealEvaluateEntity>>> getBeEstimate(String toProjectKey, String toProjectType, String evaluateType, int pageNo, int size);

    Observable<Boolean> favoriteMerchant(String merchantId, String type);

    /**
     * Unlike delComment and delReplace in IIndexRepo, these take a businessId along with the uuid.
     */
    Observable<Boolean> delCommentV2(String commentUuid, String businessId);

    Observable<Boolean> delReplaceV2(String replaceUuid, String businessId);

    Observable<List<CouponListItemEntity>> getBusinessCoupons(@NonNull int page, @NonNull int pageSize, @NonNull String businessId, @NonNull String businessType, String type, String expressionType);

    Observable<BusinessCaseEntity> getBusinessCaseDetails(String caseId);

    /**
     * Paged by pageNum and pageSize, while getDynamicInfos uses page and pageSize.
     */
    Observable<List<BusinessCaseEntity>> getBusinessCaseList(String businessId, String businessType, int pageNum, int pageSize);

    Observable<List<MinfoDynamicItemEntity>> getDynamicInfos(@NonNull int page, @NonNull int pageSize, @NonNull String businessId, @NonNull String businessType);

    Observable<BrandstoryEntity> getBrandstory(String businessId, String businessType);

    /**
     * Takes the same goalId String as categorys, plus a categoryId and a page and pageSize pair.
     */
    Observable<List<TeamStaffEntity>> members(String goalId, String categoryId, int page, int pageSize);

    Observable<Boolean> editIntroduction(String businessId, String businessType, String introduction);

    Observable<List<MinfoPhotoItemEntity>> getPhotosByIdAndType(String businessId, String businessType);

    Observable<Boolean> addTribe(String imId, String tribeId);
}

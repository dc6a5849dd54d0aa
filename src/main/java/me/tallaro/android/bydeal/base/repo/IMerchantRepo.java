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

    Observable<Boolean> updatePartnerEntryByUserId(@Nullable String userId);

    Observable<MerchantDetailEntity> myMerchantDetail(String id);

    Observable<FreelanceDetailEntity> myPersonDetail(String id);

    Observable<List<MerchantSimpleEntity>> findMyMerchants(int page, int pageSize);

    Observable<List<FreelanceSimpleEntity>> findMyPersons(int page, int pageSize);

    Observable<Long> createUnActMerchantBusiness(@NonNull String name,
                                          String city,
                                          @NonNull String constitution,
                                          String businessLicenseIdCode,
                                          @NonNull String idCardName,
                                          @NonNull String idCardCode,
                                          @NonNull String contact,
                                          @NonNull String mobilePhone,
                                          @NonNull String demand,
                                          @NonNull String industry,
                                          @NonNull String businessAddress,
                                          String businessInfo);

    Observable<Long> createUnActPersonBusiness(@NonNull String idCardName,
                                        @NonNull String idCardCode,
                                        @NonNull String contact,
                                        @NonNull String mobilePhone,
                                        @NonNull String demand,
                                        @NonNull String industry,
                                        @NonNull String serviceInfo,
                                        @NonNull String serviceInfoPic,
                                        @NonNull String serviceInfoFile,
                                        @NonNull String businessAddress);

    Observable<Boolean> auditMerchant(boolean auditStatus,
                               String id,
                               String name,
                               String city,
                               String constitution,
                               String idCardName,
                               String idCardCode,
                               String contact,
                               String mobilePhone,
                               String businessLicenseIdCode,
                               String businessAddress,
                               String businessAddressArea,
                               String businessInfo,
                               String businessLicenseUrl,
                               String idCardImgUrl,
                               String idCardImgOtherSideUrl,
                               String logoUrl,
                               String headUrl,
                               String storeShowUrl1,
                               String storeShowUrl2,
                               String storeShowUrl3,
                               String serviceInfoPicUrl,
                               String auditNote);

    Observable<Boolean> auditPerson(boolean auditStatus,
                             String id,
                             String contact,
                             String mobilePhone,
                             String idCardName,
                             String idCardCode,
                             String timeLength,
                             String serviceInfo,
                             String addressArea,
                             String businessAddress,
                             String headUrl,
                             String idCardImgUrl,
                             String idCardImgOtherSideUrl,
                             String serviceInfoPicUrl,
                             String serviceInfoFileUrl,
                             String auditNote);

    Observable<MerchantSimpleEntity> getMerchantAudit(String id);

    Observable<FreelanceSimpleEntity> getPersonsAudit(String id);

    Observable<List<CategoryEntity>> categorys(String refId);

    Observable<MerchantDetailV2Entity> getMerchantDetailV2(String id);

    Observable<MerchantDetailV2Entity> getPersonsDetailV2(String id);

    Observable<List<MerchantSimpleEntity>> findActMerchants(@NonNull String industry, int start, int size);

    Observable<List<FreelanceSimpleEntity>> findActPersons(@NonNull String industry, @NonNull String city, int start, int size);

    Observable<BusinessDetailEntity> getMerchantDetail(String userId);

    Observable<PersonDetailEntity> getPersonsDetail(String userId);

    Observable<ContentEntity<List<DealEvaluateEntity>>> getBeEstimate(String reviewUserUuid, String dealTreatyUuid, String sortType, int start, int size);

    Observable<Boolean> favoriteMerchant(String businessType, String uic);

    Observable<Boolean> delCommentV2(String commentId, String createdUserUuid);

    Observable<Boolean> delReplaceV2(String publicUserId, String replyId);

    Observable<List<CouponListItemEntity>> getBusinessCoupons(@NonNull int page, @NonNull int pageSize, @NonNull String url, @NonNull String typeStatus, String publicUserId, String typeq);

    Observable<BusinessCaseEntity> getBusinessCaseDetails(String id);

    Observable<List<BusinessCaseEntity>> getBusinessCaseList(String userId, String typeq, int page, int pageSize);

    Observable<List<MinfoDynamicItemEntity>> getDynamicInfos(@NonNull int page, @NonNull int pageSize, @NonNull String publicUserId, @NonNull String typex);

    Observable<BrandstoryEntity> getBrandstory(String publicUserId, String typeIndex);

    Observable<List<TeamStaffEntity>> members(String publicUserId, String typexx, int page, int pageSize);

    Observable<Boolean> editIntroduction(String id, String typeIndex, String introductionContent);

    Observable<List<MinfoPhotoItemEntity>> getPhotosByIdAndType(String id, String photoType);

    Observable<Boolean> addTribe(String publicUserId, String typexx);
}

package me.tallaro.android.bydeal.base.repo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.e_2;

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

    e_2<Boolean> updatePartnerEntryByUserId(@Nullable String userId);

    e_2<MerchantDetailEntity> myMerchantDetail(String id);

    e_2<FreelanceDetailEntity> myPersonDetail(String id);

    e_2<List<MerchantSimpleEntity>> findMyMerchants(int page, int pageSize);

    e_2<List<FreelanceSimpleEntity>> findMyPersons(int page, int pageSize);

    e_2<Long> createUnActMerchantBusiness(@NonNull String name,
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

    e_2<Long> createUnActPersonBusiness(@NonNull String idCardName,
                                        @NonNull String idCardCode,
                                        @NonNull String contact,
                                        @NonNull String mobilePhone,
                                        @NonNull String demand,
                                        @NonNull String industry,
                                        @NonNull String serviceInfo,
                                        @NonNull String serviceInfoPic,
                                        @NonNull String serviceInfoFile,
                                        @NonNull String businessAddress);

    e_2<Boolean> auditMerchant(boolean auditStatus,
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

    e_2<Boolean> auditPerson(boolean auditStatus,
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

    e_2<MerchantSimpleEntity> getMerchantAudit(String id);

    e_2<FreelanceSimpleEntity> getPersonsAudit(String id);

    e_2<List<CategoryEntity>> categorys(String refId);

    e_2<MerchantDetailV2Entity> getMerchantDetailV2(String id);

    e_2<MerchantDetailV2Entity> getPersonsDetailV2(String id);

    e_2<List<MerchantSimpleEntity>> findActMerchants(@NonNull String industry, int start, int size);

    e_2<List<FreelanceSimpleEntity>> findActPersons(@NonNull String industry, @NonNull String city, int start, int size);

    e_2<BusinessDetailEntity> getMerchantDetail(String userId);

    e_2<PersonDetailEntity> getPersonsDetail(String userId);

    e_2<ContentEntity<List<DealEvaluateEntity>>> getBeEstimate(String reviewUserUuid, String dealTreatyUuid, String sortType, int start, int size);

    e_2<Boolean> favoriteMerchant(String businessType, String uic);

    e_2<Boolean> delCommentV2(String commentId, String createdUserUuid);

    e_2<Boolean> delReplaceV2(String publicUserId, String replyId);

    e_2<List<CouponListItemEntity>> getBusinessCoupons(@NonNull int page, @NonNull int pageSize, @NonNull String url, @NonNull String typeStatus, String publicUserId, String typeq);

    e_2<BusinessCaseEntity> getBusinessCaseDetails(String id);

    e_2<List<BusinessCaseEntity>> getBusinessCaseList(String userId, String typeq, int page, int pageSize);

    e_2<List<MinfoDynamicItemEntity>> getDynamicInfos(@NonNull int page, @NonNull int pageSize, @NonNull String publicUserId, @NonNull String typex);

    e_2<BrandstoryEntity> getBrandstory(String publicUserId, String typeIndex);

    e_2<List<TeamStaffEntity>> members(String publicUserId, String typexx, int page, int pageSize);

    e_2<Boolean> editIntroduction(String id, String typeIndex, String introductionContent);

    e_2<List<MinfoPhotoItemEntity>> getPhotosByIdAndType(String id, String photoType);

    e_2<Boolean> addTribe(String publicUserId, String typexx);
}

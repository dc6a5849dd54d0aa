/*
 * Declares the Retrofit contract for business profiles. It covers creating, auditing and reading
 * individual and merchant entries, and their brand story, photos, team, dynamics, cases and
 * coupons. It also covers following, evaluations, comment deletion and joining an IM tribe. Each
 * method is a POST to a path that names the remote service method and its version, and it returns
 * a cold Observable that sends the request when subscribed. Results arrive in BaseType, but list
 * results are wrapped in ResultEntity for some endpoints and in ContentEntity for others, so
 * callers must unwrap per method. For example, findActPersons yields ContentEntity while
 * findMyPersons yields ResultEntity.
 */
package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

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
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every method here is FormUrlEncoded, and each body key comes from the Field annotation rather
 * than from the Java parameter, and the two often differ. categorys sends its businessId argument
 * as goalId, favoriteMerchant sends uuid as merchantId, getBeEstimate sends goalUuid as
 * toProjectKey, and getBusinessCoupons sends merchantTypeId as businesstype. Page keys also vary
 * by endpoint: getDynamicInfos sends pageNum, while getBeEstimate sends its pageNum argument as
 * pageNo. Retrofit turns primitive values into text, so isNewBusiness goes out as true or false
 * and a pageSize of 20 goes out as 20. It leaves out any Field argument whose value is null.
 */
public interface MerchantAPI {

    /**
     * 合伙人设置接口 - 更新在职状态
     */
    @POST("me.tallaro.bydeal.business.service.BusinessPartnerService.updatePartnerEntryByUserId/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<Boolean>>> updatePartnerEntryByUserId(@Field("businessId") String id);

    /**
     * 个人信息查看
     *
     * @param businessId
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.getPersonsDetail/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<PersonDetailEntity>> getPersonsDetail(@Field("businessId") String businessId);

    /**
     * Calls the same service method as getPersonsDetail, but at version path v2, and parses the
     * reply into MerchantDetailV2Entity instead of PersonDetailEntity. getMerchantDetailV2 parses
     * into the same type, so one V2 model holds both individual and merchant detail.
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.getPersonsDetail/1.0.0/v2")
    @FormUrlEncoded
    Observable<BaseType<MerchantDetailV2Entity>> getPersonsDetailV2(@Field("businessId") String businessId);

    /**
     * 个人编辑页审核信息查看
     *
     * @param businessId
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.getPersonsAudit/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<FreelanceSimpleEntity>> getPersonsAudit(@Field("businessId") String businessId);

    /**
     * 个人信息修改
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.auditPerson/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<Boolean>>> auditPerson(@Field("isNewBusiness") boolean isNewBusiness,
                                                            @Field("businessId") String businessId,
                                                            @Field("businessName") String businessName,
                                                            @Field("sex") String sex,
                                                            @Field("phone") String phone,
                                                            @Field("province") String province,
                                                            @Field("city") String city,
                                                            @Field("county") String county,
                                                            @Field("provinceKey") String provinceKey,
                                                            @Field("cityKey") String cityKey,
                                                            @Field("countyKey") String countyKey,
                                                            @Field("identity") String identity,
                                                            @Field("licence") String licence,
                                                            @Field("introduction") String introduction,
                                                            @Field("logo") String logo,
                                                            @Field("childIdentityKey") String childIdentityKey);


    /**
     * 查找个人用户
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.findActPersons/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ContentEntity<List<FreelanceSimpleEntity>>>> findActPersons(@Field("searchKey") String searchKey,
                                                                                     @Field("searchType") String searchType,
                                                                                     @Field("pageNo") int pageNo,
                                                                                     @Field("pageSize") int pageSize);

    /**
     * 查看我的个人
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.findMyPersons/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<List<FreelanceSimpleEntity>>>> findMyPersons(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 查看个人详情
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.myPersonDetail/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<FreelanceDetailEntity>> myPersonDetail(@Field("businessId") String businessId);

    //商家------------------------------------------------------------------------------

    /**
     * 查看商家详情
     *
     * @param businessId
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.myMerchantDetail/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<MerchantDetailEntity>> myMerchantDetail(@Field("businessId") String businessId);

    /**
     * 企业信息查看
     *
     * @param bizUuid
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.getMerchantDetail/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<BusinessDetailEntity>> getMerchantDetail(@Field("businessId") String bizUuid);

    /**
     * Version v2 of getMerchantDetail: it keeps the businessId key and the v1 path prefix, but
     * parses into MerchantDetailV2Entity rather than BusinessDetailEntity. auditMerchant also
     * posts to a v2 path without V2 in its method name, so only the path string shows which
     * version an endpoint uses.
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.getMerchantDetail/1.0.0/v2")
    @FormUrlEncoded
    Observable<BaseType<MerchantDetailV2Entity>> getMerchantDetailV2(@Field("businessId") String bizUuid);


    /**
     * 企业编辑页审核信息查看
     *
     * @param businessId
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.getMerchantAudit/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<MerchantSimpleEntity>> getMerchantAudit(@Field("businessId") String businessId);

    /**
     * 创建企业
     *
     * @param businessName
     * @param brand
     * @param identity
     * @param tel
     * @param province
     * @param city
     * @param county
     * @param provinceKey
     * @param cityKey
     * @param countyKey
     * @param address
     * @param phone
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.createUnActMerchantBusiness/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<Long>>> createUnActMerchantBusiness(@Field("businessName") String businessName,
                                                                         @Field("brand") String brand,
                                                                         @Field("identity") String identity,
                                                                         @Field("tel") String tel,
                                                                         @Field("province") String province,
                                                                         @Field("city") String city,
                                                                         @Field("county") String county,
                                                                         @Field("provinceKey") String provinceKey,
                                                                         @Field("cityKey") String cityKey,
                                                                         @Field("countyKey") String countyKey,
                                                                         @Field("address") String address,
                                                                         @Field("phone") String phone);

    /**
     * 创建个人
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.createUnActPersonBusiness/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<Long>>> createUnActPersonBusiness(@Field("businessName") String businessName,
                                                                       @Field("sex") String sex,
                                                                       @Field("identity") String identity,
                                                                       @Field("phone") String phone,
                                                                       @Field("province") String province,
                                                                       @Field("city") String city,
                                                                       @Field("county") String county,
                                                                       @Field("provinceKey") String provinceKey,
                                                                       @Field("cityKey") String cityKey,
                                                                       @Field("countyKey") String countyKey);


    /**
     * 修改商家
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.auditMerchant/1.0.0/v2")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<Boolean>>> auditMerchant(@Field("isNewBusiness") boolean isNewBusiness,
                                                              @Field("businessId") String businessId,
                                                              @Field("businessName") String businessName,
                                                              @Field("brand") String brand,
                                                              @Field("corporateName") String corporateName,
                                                              @Field("creditCode") String creditCode,
                                                              @Field("tel") String tel,
                                                              @Field("province") String province,
                                                              @Field("city") String city,
                                                              @Field("county") String county,
                                                              @Field("provinceKey") String provinceKey,
                                                              @Field("cityKey") String cityKey,
                                                              @Field("countyKey") String countyKey,
                                                              @Field("identity") String identity,
                                                              @Field("address") String address,
                                                              @Field("licence") String licence,
                                                              @Field("introduction") String introduction,
                                                              @Field("logo") String logo,
                                                              @Field("childIdentityKey") String childIdentityKey,
                                                              @Field("corporateIdCard") String corporateIdCard,
                                                              @Field("corporateIdCarFace") String corporateIdCarFace,
                                                              @Field("corporateBack") String corporateBack,
                                                              @Field("intviewCode") String intviewCode);


    /**
     * 获取企业，个人信息中的详情信息
     *
     * @param businessId
     * @param businessType
     */
    @POST("me.tallaro.bydeal.business.service.BusinessVersionsService.getBrandstory/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<BrandstoryEntity>> getBrandstory(@Field("businessId") String businessId,
                                                         @Field("businessType") String businessType);

    /**
     * 获取企业，个人相册列表
     *
     * @param businessId
     * @param businessType
     */
    @POST("me.tallaro.bydeal.business.service.BusinessVersionsService.getPhotosByIdAndType/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<List<MinfoPhotoItemEntity>>>> getPhotosByIdAndType(@Field("businessId") String businessId,
                                                                                        @Field("businessType") String businessType);

    /**
     * 获取合伙人团队成员的分类列表接口
     *
     * @param businessId
     */
    @POST("me.tallaro.bydeal.business.team.service.CTeamMembersService.categorysPage/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<List<CategoryEntity>>>> categorys(@Field("goalId") String businessId);

    /**
     * 获取合伙人团队成员的分页列表接口
     *
     * @param businessId
     */
    @POST("me.tallaro.bydeal.business.team.service.CTeamMembersService.membersPage/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ContentEntity<List<TeamStaffEntity>>>> members(@Field("goalId") String businessId,
                                                                       @Field("categoryId") String categoryId,
                                                                       @Field("pageNo") int pageNo,
                                                                       @Field("pageSize") int pageSize);

    /**
     * 获取商家动态信息列表
     *
     * @param goalId 商家id
     */
    @POST("me.tallaro.bydeal.business.service.BusinessDynamicService.getDynamicInfos/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<List<MinfoDynamicItemEntity>>>> getDynamicInfos(@Field("pageNum") int pageNO,
                                                                                     @Field("pageSize") int pageSize,
                                                                                     @Field("businessId") String goalId,
                                                                                     @Field("businessType") String goalCode);

    /**
     * 对合伙人个人和商家关注或者取消关注
     *
     * @param uuid
     * @param type
     */
    @POST("me.tallaro.bydeal.usercenter.service.FavoriteService.favoriteMerchant/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<Boolean>>> favoriteMerchant(@Field("merchantId") String uuid, @Field("type") String type);

    /**
     * 搜索全部商家列表
     *
     * @param searchKey key
     * @param pageNo    页码
     * @param pageSize  页大小
     * @return 数据结果
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.findActMerchants/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ContentEntity<List<MerchantSimpleEntity>>>> findActMerchants(@Field("searchKey") String searchKey,
                                                                                     @Field("pageNo") int pageNo,
                                                                                     @Field("pageSize") int pageSize);

    /**
     * 查询我的商家
     *
     * @param pageNo                分页号码
     * @param pageSize              分页大小
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.findMyMerchants/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<List<MerchantSimpleEntity>>>> findMyMerchants(@Field("pageNo") int pageNo,
                                                                                   @Field("pageSize") int pageSize);


    /**
     * 查询与我有关的评价
     *
     * @param goalUuid           目标id
     * @param goalCode           目标类型编码
     * @param beEvaluateTypeCode 所要查看的评价内容类型编码
     * @param pageNum            分页号码
     * @param pageSize           分页大小
     */
    @POST("me.tallaro.bydeal.estimate.service.EstimateService.getBeEstimatePage/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ContentEntity<List<DealEvaluateEntity>>>> getBeEstimate(@Field("toProjectKey") String goalUuid,
                                                                                @Field("toProjectType") String goalCode,
                                                                                @Field("evaluateType") String beEvaluateTypeCode,
                                                                                @Field("pageNo") int pageNum,
                                                                                @Field("pageSize") int pageSize);

    /**
     * 获取企业案例列表
     *
     * @param businessId
     * @param businessType
     */
    @POST("me.tallaro.bydeal.business.service.BusinessVersionsService.getBusinessCaseList/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<List<BusinessCaseEntity>>>> getBusinessCaseList(@Field("businessId") String businessId,
                                                                                     @Field("businessType") String businessType,
                                                                                     @Field("pageNum") int pageNum,
                                                                                     @Field("pageSize") int pageSize);


    /**
     * 获取企业案例详情
     *
     * @param caseId
     */
    @POST("me.tallaro.bydeal.business.service.BusinessVersionsService.getBusinessCaseDetails/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<BusinessCaseEntity>> getBusinessCaseDetails(@Field("caseId") String caseId);

    /**
     * 获取某商家的优惠券列表信息
     *
     * @param pageNum        页码
     * @param pageSize       页大小
     * @param merchantId     商家id
     * @param merchantTypeId 商家类型id
     * @param couponTypeId   优惠券类型
     * @param expressionType 优惠券展现形式的编码
     */
    @POST("me.tallaro.bydeal.activitys.service.CouponActivitysService.getBusinessCoupons/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<List<CouponListItemEntity>>>> getBusinessCoupons(@Field("pageNum") int pageNum,
                                                                                      @Field("pageSize") int pageSize,
                                                                                      @Field("businessId") String merchantId,
                                                                                      @Field("businesstype") String merchantTypeId,
                                                                                      @Field("type") String couponTypeId,
                                                                                      @Field("expressionType") String expressionType);

    /**
     * 删除企业动态的评论 - v2
     */
    @POST("me.tallaro.bydeal.comment.service.CommentToMerchantService.delCommentV2/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<Boolean>>> delCommentV2(@Field("commentUuid") String commentUuid, @Field("businessId") String businessId);

    /**
     * 删除动态对应评论的回复 - v2版本
     *
     * @param replyUuid  回复的uuid
     * @param businessId 企业的uuid
     * @return 删除成功，返回true
     */
    @POST("me.tallaro.bydeal.comment.service.ReplayToMerchantService.delReplaceV2/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<Boolean>>> delReplaceV2(@Field("replaceUuid") String replyUuid, @Field("businessId") String businessId);

    /**
     * 编辑企业简介
     */
    @POST("me.tallaro.bydeal.business.service.BusinessService.editIntroduction/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<Boolean>>> editIntroduction(@Field("businessId") String businessId,
                                                                 @Field("businessType") String businessType,
                                                                 @Field("introduction") String introduction);

    /**
     * 添加我的部落
     *
     * @param tribeId 部落id
     * @param imId    用户im id
     */
    @POST("me.tallaro.bydeal.im.service.ImService.addTribe/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<Boolean>>> addTribe(@Field("imId") String imId,
                                                         @Field("tribeId") String tribeId);

}

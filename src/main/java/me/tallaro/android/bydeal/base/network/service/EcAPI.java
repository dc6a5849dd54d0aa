/*
 * Declares the store and e-commerce endpoints as a Retrofit service interface. Each method maps to
 * one POST path and returns an RxJava Observable of a BaseType-wrapped result, most often a
 * ResultEntity or ContentEntity around a list. The Observable is cold: no request is sent until
 * something subscribes, and each new subscription sends the request again. All but two methods are
 * form-encoded, so their arguments travel as form fields whose keys are the @Field strings, not
 * the Java parameter names. The paging key differs by endpoint: the store product calls read
 * pageNum, while the merchant, person, store list and card calls read pageNo.
 */
package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.ec.CitysEntity;
import me.tallaro.android.bydeal.base.entity.ec.ClassifyEcEntity;
import me.tallaro.android.bydeal.base.entity.ec.EcIndexDTO;
import me.tallaro.android.bydeal.base.entity.ec.EcInfoEntity;
import me.tallaro.android.bydeal.base.entity.ec.GoodsDetailEcEntity;
import me.tallaro.android.bydeal.base.entity.ec.OutBatchDTO;
import me.tallaro.android.bydeal.base.entity.ec.ShopDiscountsCardDetailEntity;
import me.tallaro.android.bydeal.base.entity.ec.ShopDiscountsCardEntity;
import me.tallaro.android.bydeal.base.entity.ec.StorePreviewEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Describe: 电商系列接口
 */
public interface EcAPI {

    /**
     * 电商标品列表
     *
     * @param cityCode
     * @param mainCategoryId
     * @param storeId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreProductDistributionService.getCStoreList/1.0.0/v1")
    Observable<BaseType<StorePreviewEntity>> getCStoreList(@Field("cityCode") String cityCode,
                                                    @Field("mainCategoryId") String mainCategoryId,
                                                    @Field("storeId") String storeId,
                                                    @Field("pageNum") int pageNum,
                                                    @Field("pageSize") int pageSize);

    /**
     * 获取选品列表
     *
     * @param searchStr
     * @param cityCode
     * @param mainCategoryId
     * @param type
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreProductDistributionService.getSelectGoodList/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<GoodsEntity>>>> getSelectGoodList(
            @Field("searchStr") String searchStr,
            @Field("cityCode") String cityCode,
            @Field("mainCategoryId") String mainCategoryId,
            @Field("type") String type,
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize);

    /**
     * 查看商品因素
     *
     * @param bOrSId
     * @param businessType
     * @param sPOrBPId
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreProductDistributionService.getSelectOrStoreProductInfo/1.0.0/v1")
    Observable<BaseType<GoodsDetailEcEntity>> getSelectOrStoreProductInfo(
            @Field("bOrSId") String bOrSId,
            @Field("businessType") String businessType,
            @Field("sPOrBPId") String sPOrBPId);

    /**
     * 店档标品分类列表
     *
     * @param storeId
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreCategoryService.getStoreCategoryListAndAll/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<ClassifyEcEntity>>>> getStoreCategoryListAndAll(@Field("storeId") String storeId);

    /**
     * 选品首页
     *
     * @param searchStr
     * @param cityCode
     * @param businessId
     * @param mainCategoryId
     * @param isPutaway
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreProductDistributionService.getStoreMainList/1.0.0/v1")
    Observable<BaseType<EcIndexDTO>> getStoreMainList(
            @Field("searchStr") String searchStr,
            @Field("cityCode") String cityCode,
            @Field("businessId") String businessId,
            @Field("mainCategoryId") String mainCategoryId,
            @Field("isPutaway") boolean isPutaway,
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize);

    /**
     * 批量删除店档商品
     *
     * @param storeAndProductAndCategoryIds
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreProductService.delStoreProduct/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delStoreProduct(@Field("storeAndProductAndCategoryIds") String storeAndProductAndCategoryIds);

    /**
     * 删除分类
     *
     * @param storeCategoryId
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreCategoryService.delStoreCategory/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delStoreCategory(@Field("storeCategoryId") String storeCategoryId);

    /**
     * 修改分类名称
     *
     * @param storeCategoryId
     * @param storeCategoryName
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreCategoryService.updateStoreCategory/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> updateStoreCategory(@Field("storeCategoryId") String storeCategoryId,
                                                             @Field("storeCategoryName") String storeCategoryName);

    /**
     * 添加分类
     *
     * @param storeCategoryName 分类名字
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreCategoryService.addStoreCategory/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> addStoreCategory(@Field("storeCategoryName") String storeCategoryName);

    /**
     * 接口描述：分类，标签排序
     *
     * @param storeCategoryIds
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreCategoryService.getStoreCategoryOrders/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> getStoreCategoryOrders(@Field("storeCategoryIds") String storeCategoryIds);


    /**
     * 商品合作推荐语
     *
     * @param storeAndProductAndCategoryId
     * @param isRecommend
     * @param recommendLanguage
     * @param shareTitle
     * @param shareDetail
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreProductService.saveRecommendLanguageAndShareTitle/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> saveRecommendLanguageAndShareTitle(
            @Field("storeAndProductAndCategoryId") String storeAndProductAndCategoryId,
            @Field("isRecommend") boolean isRecommend,
            @Field("recommendLanguage") String recommendLanguage,
            @Field("shareTitle") String shareTitle,
            @Field("shareDetail") String shareDetail);


    /**
     * 获取标品列表
     *
     * @param storeId
     * @param storeCategoryId
     * @param cityCode
     * @param mainCategoryId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreProductService.getListByStoreCategoryId/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<GoodsEntity>>>> getListByStoreCategoryId(
            @Field("storeId") String storeId,
            @Field("storeCategoryId") String storeCategoryId,
            @Field("cityCode") String cityCode,
            @Field("mainCategoryId") String mainCategoryId,
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize);

    /**
     * 店档批量移入移出
     *
     * @param storeAndProductAndCategoryIds
     * @param isPutaway
     * @param businessId
     * @param businessType
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreProductService.outBatchStoreProduct/1.0.0/v1")
    Observable<BaseType<OutBatchDTO>> outBatchStoreProduct(
            @Field("storeAndProductAndCategoryIds") String storeAndProductAndCategoryIds,
            @Field("isPutaway") boolean isPutaway,
            @Field("businessId") String businessId,
            @Field("businessType") String businessType);


    /**
     * 搜索商家
     *
     * @param provinceKey 省key
     * @param cityKey     城市key
     * @param countyKey   镇或区key
     * @param searchKey   搜索关键字
     * @param pageNo      页码
     * @param pageSize    翻页数
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.service.BusinessService.findCobberMerchants/1.0.0/v1")
    Observable<BaseType<ContentEntity<List<MerchantSimpleEntity>>>> findCobberMerchants(@Field("provinceKey") String provinceKey,
                                                                                 @Field("cityKey") String cityKey,
                                                                                 @Field("countyKey") String countyKey,
                                                                                 @Field("searchKey") String searchKey,
                                                                                 @Field("pageNo") int pageNo,
                                                                                 @Field("pageSize") int pageSize);

    /**
     * 搜索联创个人接口
     *
     * @param provinceKey 省key
     * @param cityKey     城市key
     * @param countyKey   镇或区key
     * @param searchKey   搜索关键字
     * @param pageNo      页码
     * @param pageSize    翻页数
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.service.BusinessService.findCobberPersons/1.0.0/v1")
    Observable<BaseType<ContentEntity<List<FreelanceSimpleEntity>>>> findCobberPersons(@Field("provinceKey") String provinceKey,
                                                                                @Field("cityKey") String cityKey,
                                                                                @Field("countyKey") String countyKey,
                                                                                @Field("searchKey") String searchKey,
                                                                                @Field("searchType") String searchType,
                                                                                @Field("pageNo") int pageNo,
                                                                                @Field("pageSize") int pageSize);


    /**
     * 生成店档id
     */
    @POST("me.tallaro.bydeal.business.store.service.StoreService.storeBusiness/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<CitysEntity>> storeBusiness(@Field("storeId") String storeId);

    /**
     * Sends storeId and isPutaway as form fields. Retrofit turns the primitive boolean into the
     * text "true" or "false", so storeOutBusiness("42", false) posts storeId=42&isPutaway=false. A
     * null storeId is skipped and does not go out as the text "null", so the body then holds only
     * isPutaway. It shares CitysEntity as a response type with storeBusiness, but the path points
     * at StoreProductService rather than StoreService. That means the two calls reach different
     * server methods even though they look alike. The order of the POST and FormUrlEncoded
     * annotations makes no difference to Retrofit.
     */
    @POST("me.tallaro.bydeal.business.store.service.StoreProductService.storeOutBusiness/1.0.0/v1")
    @FormUrlEncoded
    Observable<BaseType<CitysEntity>> storeOutBusiness(@Field("storeId") String storeId, @Field("isPutaway") boolean isPutaway);

    @POST("me.tallaro.bydeal.operation.service.CategoryService.getCategoryList/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<IndustryListEntity>>>> getCategoryList();

    /**
     * Like getCategoryList, it has no fields and so no form encoding, and it posts an empty body.
     * Unlike getStoreCategoryListAndAll, which sends a storeId, this request names no store at
     * all. Both return a list of ClassifyEcEntity, so code that renders one result can take the
     * other unchanged. Swapping one call for the other still changes what is sent: one request
     * carries a store id and the other does not, and they hit different paths on
     * StoreCategoryService.
     */
    @POST("me.tallaro.bydeal.business.store.service.StoreCategoryService.getStoreCategoryList/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<ClassifyEcEntity>>>> getStoreCategoryList();

    /**
     * 设置店铺信息
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreService.setStoreInfo/1.0.0/v1")
    Observable<BaseType<ResultEntity<String>>> setStoreInfo(@Field("storeId") String storeId, @Field("storeName") String storeName,
                                                     @Field("storeLogo") String storeLogo, @Field("storeTel") String storeTel,
                                                     @Field("province") String province, @Field("city") String city,
                                                     @Field("county") String county, @Field("provinceKey") String provinceKey,
                                                     @Field("cityKey") String cityKey, @Field("countyKey") String countyKey,
                                                     @Field("address") String address, @Field("introduction") String introduction,
                                                     @Field("shareTitle") String shareTitle, @Field("shareInfo") String shareInfo);

    /**
     * 获取联创商信息
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreService.getStoreInfo/1.0.0/v1")
    Observable<BaseType<EcInfoEntity>> getStoreInfo(@Field("storeId") String storeId);

    /**
     * 按店档分类获取商品列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreProductService.getStoreProdyctByCategoreId/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<GoodsEntity>>>> getStoreProdyctByCategoreId(@Field("storeCategoryId") String storeCategoryId, @Field("timeOrder") boolean timeOrder, @Field("pageNum") int pageNum,
                                                                               @Field("pageSize") int pageSize);

    /**
     * 获取联创商首页列表
     *
     * @param provinceKey 省key
     * @param cityKey     城市key
     * @param pageNo      页码
     * @param pageSize    翻页数
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreService.stores/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<EcInfoEntity>>>> stores(@Field("searchKey") String searchKey,@Field("provinceKey") String provinceKey,
                                                           @Field("cityKey") String cityKey,
                                                           @Field("pageNo") int pageNo,
                                                           @Field("pageSize") int pageSize);


    /**
     * 获取我的现金卡列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreService.myStoreCard/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<ShopDiscountsCardEntity>>>> myStoreCard(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 查看现金卡信息
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreService.storeCardDetail/1.0.0/v1")
    Observable<BaseType<ShopDiscountsCardDetailEntity>> storeCardDetail(@Field("storeCardId") String storeCardId);

    /**
     * 查看店铺所有现金卡
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreService.storeCard/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<ShopDiscountsCardEntity>>>> storeCard(@Field("storeId") String storeId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Adds one product to a store, identified by the businessId and businessType pair plus a
     * productId, all sent as plain strings. For example, addProductToStore("b1", "t1", "p9") posts
     * businessId=b1&businessType=t1&productId=p9. If any argument is null, Retrofit leaves that
     * field out instead of failing locally. Any rejection therefore arrives from the server inside
     * the BaseType wrapper or as an error on the Observable. The same businessId and businessType
     * pair is the key used by getProductListByIdAndType and outBatchStoreProduct.
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreProductService.addProductToStore/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> addProductToStore(@Field("businessId") String businessId,
                                                           @Field("businessType") String businessType,
                                                           @Field("productId") String productId);

    /**
     * Both parameters are single strings even though their names are plural. The interface does no
     * joining or splitting, so whatever list encoding the server expects has to be built by the
     * caller before this call. The path text, including its spelling, is the address the server
     * answers on and must stay exactly as written. The Java method name, by contrast, is local and
     * could be renamed without changing the request. The result is only a Boolean inside
     * ResultEntity; no per-item outcome is returned.
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.store.service.StoreProductService.categoryBatchStroeProduct/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> categoryBatchStroeProduct(@Field("storeAndProductAndCategoryIds") String storeAndProductAndCategoryIds,
                                                                   @Field("storeCategoryIds") String storeCategoryIds);

    /**
     * Lists products for a businessId and businessType pair, paged with the pageNum and pageSize
     * keys, not pageNo. For example, getProductListByIdAndType("b1", "t1", 2, 20) posts
     * businessId=b1&businessType=t1&pageNum=2&pageSize=20. The ints are sent as decimal text with
     * no check on the client side, so zero or negative values reach the server as they are. The
     * path is on CProductService rather than the store product service used by most listings here.
     * It returns the same List of GoodsEntity inside ResultEntity as getListByStoreCategoryId and
     * getSelectGoodList.
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.product.service.CProductService.getProductListByIdAndType/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<GoodsEntity>>>> getProductListByIdAndType(@Field("businessId") String businessId,
                                                                             @Field("businessType") String businessType,
                                                                             @Field("pageNum") int pageNum,
                                                                             @Field("pageSize") int pageSize);

}

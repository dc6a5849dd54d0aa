/*
 * Declares four form-encoded Retrofit POST endpoints for user coupons, product categories, product
 * search and single-product detail. Each returns a cold RxJava Observable of a BaseType-wrapped
 * result, and each subscription sends a fresh request.
 */
package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.goods.CategoryEntity;
import me.tallaro.android.bydeal.base.entity.goods.CouponResultEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Describe: 标品数据接口
 */
public interface GoodsAPI {

    /**
     * 根据用户查询当前电商优惠券接口
     *
     * @param uuid
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.activitys.service.CouponActivitysService.getCouponsByUser/1.0.0/v1")
    Observable<BaseType<CouponResultEntity>> getCouponsByUser(@Field("uuid") String uuid);

    /**
     * 商品分类列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.product.service.CProductCateggroyService.getProductCategoryList/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<CategoryEntity>>>> getProductCategoryList(@Field("businessId") String businessId, @Field("businessType") String businessType);

    /**
     * categoryId and searchStr are separate optional filters. A null value is left out of the body
     * instead of being sent as "null". Paging uses pageNum and pageSize, matching the store
     * product calls.
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.product.service.CProductService.searchProductList/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<GoodsEntity>>>> searchProductList(
            @Field("businessId") String businessId
            , @Field("categoryId") String categoryId
            , @Field("searchStr") String searchStr
            , @Field("pageNum") int pageNum
            , @Field("pageSize") int pageSize);


    /**
     * Unlike the list calls, the GoodsEntity sits directly inside BaseType, without a ResultEntity
     * layer between them.
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.business.product.service.CProductService.productInfo/1.0.0/v1")
    Observable<BaseType<GoodsEntity>> productInfo(
            @Field("productId") String productId);
}

/*
 * Defines product reads as RxJava Observables: product info, a paged search within a business and
 * category, the product category list, and coupons for a uuid.
 */
package me.tallaro.android.bydeal.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.goods.CategoryEntity;
import me.tallaro.android.bydeal.base.entity.goods.CouponResultEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;

public interface IGoodsRepo {
    Observable<GoodsEntity> productInfo(String productId);

    Observable<List<GoodsEntity>> searchProductList(String businessId,String categoryId, String searchStr, int page, int pageSize);

    /**
     * Emits goods.CategoryEntity, a different class from the merchant.CategoryEntity used in
     * IMerchantRepo.
     */
    Observable<List<CategoryEntity>> getProductCategoryList(String businessId, String businessType);

    Observable<CouponResultEntity> getCouponsByUser(String uuid);
}

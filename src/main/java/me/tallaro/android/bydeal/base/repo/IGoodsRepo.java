package me.tallaro.android.bydeal.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.goods.CategoryEntity;
import me.tallaro.android.bydeal.base.entity.goods.CouponResultEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;

public interface IGoodsRepo {
    Observable<GoodsEntity> productInfo(String productId);

    Observable<List<GoodsEntity>> searchProductList(String goodsTag,String sort, String keyword, int page, int pageSize);

    Observable<List<CategoryEntity>> getProductCategoryList(String goodsTag, String type);

    Observable<CouponResultEntity> getCouponsByUser(String type);
}

package me.tallaro.android.bydeal.base.repo;

import io.reactivex.e_2;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.goods.CategoryEntity;
import me.tallaro.android.bydeal.base.entity.goods.CouponResultEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;

public interface IGoodsRepo {
    e_2<GoodsEntity> productInfo(String productId);

    e_2<List<GoodsEntity>> searchProductList(String goodsTag,String sort, String keyword, int page, int pageSize);

    e_2<List<CategoryEntity>> getProductCategoryList(String goodsTag, String type);

    e_2<CouponResultEntity> getCouponsByUser(String type);
}

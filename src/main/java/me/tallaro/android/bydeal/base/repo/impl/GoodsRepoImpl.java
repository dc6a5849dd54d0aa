/*
 * Implements IGoodsRepo over a GoodsAPI that is looked up once, when the repository is built, and
 * reused by every method. Each method passes its arguments on, runs the response through
 * RxHelper.handleResult(), and either unwraps ResultEntity::getResult for list results or returns
 * the transformer's typed output for single entities.
 */
package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.goods.CategoryEntity;
import me.tallaro.android.bydeal.base.entity.goods.CouponResultEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.network.service.GoodsAPI;
import me.tallaro.android.bydeal.base.repo.IGoodsRepo;

public class GoodsRepoImpl implements IGoodsRepo {

    /**
     * This field is final and set during construction. If ApiService.getInstance() later returns a
     * different API, this repository keeps using the one it first got.
     */
    private final GoodsAPI goodsApi = ApiService.getInstance().getGoodsAPI();

    @Override
    public Observable<List<CategoryEntity>> getProductCategoryList(String businessId, String businessType) {
        return goodsApi.getProductCategoryList(businessId, businessType).compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * uuid is passed unchanged, and the CouponResultEntity is emitted with no unwrap step.
     */
    @Override
    public Observable<CouponResultEntity> getCouponsByUser(String uuid) {
        return goodsApi.getCouponsByUser(uuid).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<GoodsEntity>> searchProductList(String businessId, String categoryId, String searchStr, int page, int limit) {
        return goodsApi.searchProductList(businessId, categoryId, searchStr, page, limit)
                .compose(RxHelper.handleResult()).map(ResultEntity::getResult);
    }

    @Override
    public Observable<GoodsEntity> productInfo(String productId) {
        return goodsApi.productInfo(productId).compose(RxHelper.handleResult());
    }
}

package me.tallaro.android.bydeal.base.repo.impl;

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
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.repo.IEc;

/**
 * 电商实现接口
 */
public class EcRepoImpl implements IEc {
    @Override
    public Observable<List<ShopDiscountsCardEntity>> storeCard(String userId, int pageNum, int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .storeCard(userId, pageNum, pageSize)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<List<ShopDiscountsCardEntity>> myStoreCard(int pageNum, int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .myStoreCard(pageNum, pageSize)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<ShopDiscountsCardDetailEntity> storeCardDetail(String couponsId) {
        return ApiService.getInstance()
                .getEcAPI()
                .storeCardDetail(couponsId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<EcInfoEntity> getStoreInfo(String storeId) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreInfo(storeId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<String> setStoreInfo(
            String storeId,
            String storeName,
            String storeLogo,
            String storePhone,
            String province,
            String city,
            String district,
            String currentBusiness,
            String storeIntro,
            String corporation,
            String email,
            String contactWebsite,
            String remark,
            String shareTitle) {
        return ApiService.getInstance()
                .getEcAPI()
                .setStoreInfo(
                        storeId,
                        storeName,
                        storeLogo,
                        storePhone,
                        province,
                        city,
                        district,
                        currentBusiness,
                        storeIntro,
                        corporation,
                        email,
                        contactWebsite,
                        remark,
                        shareTitle)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<Boolean> addStoreCategory(String storeCategoryName) {
        return ApiService.getInstance()
                .getEcAPI()
                .addStoreCategory(storeCategoryName)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<Boolean> updateStoreCategory(String storeCategoryId, String storeCategoryName) {
        return ApiService.getInstance()
                .getEcAPI()
                .updateStoreCategory(storeCategoryId, storeCategoryName)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<List<ClassifyEcEntity>> getStoreCategoryList() {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreCategoryList()
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<Boolean> delStoreCategory(String storeCategoryId) {
        return ApiService.getInstance()
                .getEcAPI()
                .delStoreCategory(storeCategoryId)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<Boolean> getStoreCategoryOrders(String jsonString) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreCategoryOrders(jsonString)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<List<ClassifyEcEntity>> getStoreCategoryListAndAll(String userId) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreCategoryListAndAll(userId)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<List<GoodsEntity>> getStoreProdyctByCategoreId(String userId, boolean isUserId, int page, int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreProdyctByCategoreId(userId, isUserId, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<List<GoodsEntity>> getSelectGoodList(
            String lat,
            String lon,
            String categoryId,
            String userId,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .getSelectGoodList(
                        lat,
                        lon,
                        categoryId,
                        userId,
                        page,
                        pageSize)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<List<IndustryListEntity>> getCategoryList() {
        return ApiService.getInstance()
                .getEcAPI()
                .getCategoryList()
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<Boolean> addProductToStore(String productIds, String categoryId, String industryForm) {
        return ApiService.getInstance()
                .getEcAPI()
                .addProductToStore(productIds, categoryId, industryForm)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<EcIndexDTO> getStoreMainList(
            String userId,
            String categoryId,
            String lat,
            String lon,
            boolean isUserId,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreMainList(
                        userId,
                        categoryId,
                        lat,
                        lon,
                        isUserId,
                        page,
                        pageSize)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Boolean> categoryBatchStroeProduct(String storeCategoryId, String productIds) {
        return ApiService.getInstance()
                .getEcAPI()
                .categoryBatchStroeProduct(storeCategoryId, productIds)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<OutBatchDTO> outBatchStoreProduct(String productIds, boolean isUserId, String page, String pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .outBatchStoreProduct(productIds, isUserId, page, pageSize)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Boolean> delStoreProduct(String productIds) {
        return ApiService.getInstance()
                .getEcAPI()
                .delStoreProduct(productIds)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<StorePreviewEntity> getCStoreList(
            String currentLat,
            String currentLon,
            String typeId,
            int page,
            int limit) {
        return ApiService.getInstance()
                .getEcAPI()
                .getCStoreList(
                        currentLat,
                        currentLon,
                        typeId,
                        page,
                        limit)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CitysEntity> storeBusiness(String storeId) {
        return ApiService.getInstance()
                .getEcAPI()
                .storeBusiness(storeId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CitysEntity> storeOutBusiness(String storeId, boolean isOut) {
        return ApiService.getInstance()
                .getEcAPI()
                .storeOutBusiness(storeId, isOut)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<GoodsDetailEcEntity> getSelectOrStoreProductInfo(String productId, String lat, String lon) {
        return ApiService.getInstance()
                .getEcAPI()
                .getSelectOrStoreProductInfo(productId, lat, lon)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<GoodsEntity>> getListByStoreCategoryId(
            String lat,
            String lon,
            String typeId,
            String findCode,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .getListByStoreCategoryId(
                        lat,
                        lon,
                        typeId,
                        findCode,
                        page,
                        pageSize)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<List<EcInfoEntity>> stores(String currentLat, String currentLon, String storeCategoryId, int page, int limit) {
        return ApiService.getInstance()
                .getEcAPI()
                .stores(currentLat, currentLon, storeCategoryId, page, limit)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<Boolean> saveRecommendLanguageAndShareTitle(
            String storeId,
            boolean bKey,
            String reason,
            String sTitle,
            String sDescription) {
        return ApiService.getInstance()
                .getEcAPI()
                .saveRecommendLanguageAndShareTitle(storeId, bKey, reason, sTitle, sDescription)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<List<FreelanceSimpleEntity>> findCobberPersons(
            String currentLat,
            String currentLon,
            String searchContent,
            String industry,
            String bJPerson,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .findCobberPersons(currentLat, currentLon, searchContent, industry, bJPerson, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(ContentEntity::getResult);
    }

    @Override
    public Observable<List<MerchantSimpleEntity>> findCobberMerchants(
            String currentLat,
            String currentLon,
            String searchContent,
            String industry,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .findCobberMerchants(currentLat, currentLon, searchContent, industry, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(ContentEntity::getResult);
    }

    @Override
    public Observable<List<GoodsEntity>> getProductListByIdAndType(
            String id,
            String type,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .getProductListByIdAndType(id, type, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

}

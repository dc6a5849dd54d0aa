package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.e_2;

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
    public e_2<List<ShopDiscountsCardEntity>> storeCard(String userId, int pageNum, int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .storeCard(userId, pageNum, pageSize)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<List<ShopDiscountsCardEntity>> myStoreCard(int pageNum, int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .myStoreCard(pageNum, pageSize)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<ShopDiscountsCardDetailEntity> storeCardDetail(String couponsId) {
        return ApiService.getInstance()
                .getEcAPI()
                .storeCardDetail(couponsId)
                .a(RxHelper.handleResult());
    }

    @Override
    public e_2<EcInfoEntity> getStoreInfo(String storeId) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreInfo(storeId)
                .a(RxHelper.handleResult());
    }

    @Override
    public e_2<String> setStoreInfo(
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
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<Boolean> addStoreCategory(String storeCategoryName) {
        return ApiService.getInstance()
                .getEcAPI()
                .addStoreCategory(storeCategoryName)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<Boolean> updateStoreCategory(String storeCategoryId, String storeCategoryName) {
        return ApiService.getInstance()
                .getEcAPI()
                .updateStoreCategory(storeCategoryId, storeCategoryName)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<List<ClassifyEcEntity>> getStoreCategoryList() {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreCategoryList()
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<Boolean> delStoreCategory(String storeCategoryId) {
        return ApiService.getInstance()
                .getEcAPI()
                .delStoreCategory(storeCategoryId)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<Boolean> getStoreCategoryOrders(String jsonString) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreCategoryOrders(jsonString)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<List<ClassifyEcEntity>> getStoreCategoryListAndAll(String userId) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreCategoryListAndAll(userId)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<List<GoodsEntity>> getStoreProdyctByCategoreId(String userId, boolean isUserId, int page, int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreProdyctByCategoreId(userId, isUserId, page, pageSize)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<List<GoodsEntity>> getSelectGoodList(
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
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<List<IndustryListEntity>> getCategoryList() {
        return ApiService.getInstance()
                .getEcAPI()
                .getCategoryList()
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<Boolean> addProductToStore(String productIds, String categoryId, String industryForm) {
        return ApiService.getInstance()
                .getEcAPI()
                .addProductToStore(productIds, categoryId, industryForm)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<EcIndexDTO> getStoreMainList(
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
                .a(RxHelper.handleResult());
    }

    @Override
    public e_2<Boolean> categoryBatchStroeProduct(String storeCategoryId, String productIds) {
        return ApiService.getInstance()
                .getEcAPI()
                .categoryBatchStroeProduct(storeCategoryId, productIds)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<OutBatchDTO> outBatchStoreProduct(String productIds, boolean isUserId, String page, String pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .outBatchStoreProduct(productIds, isUserId, page, pageSize)
                .a(RxHelper.handleResult());
    }

    @Override
    public e_2<Boolean> delStoreProduct(String productIds) {
        return ApiService.getInstance()
                .getEcAPI()
                .delStoreProduct(productIds)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<StorePreviewEntity> getCStoreList(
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
                .a(RxHelper.handleResult());
    }

    @Override
    public e_2<CitysEntity> storeBusiness(String storeId) {
        return ApiService.getInstance()
                .getEcAPI()
                .storeBusiness(storeId)
                .a(RxHelper.handleResult());
    }

    @Override
    public e_2<CitysEntity> storeOutBusiness(String storeId, boolean isOut) {
        return ApiService.getInstance()
                .getEcAPI()
                .storeOutBusiness(storeId, isOut)
                .a(RxHelper.handleResult());
    }

    @Override
    public e_2<GoodsDetailEcEntity> getSelectOrStoreProductInfo(String productId, String lat, String lon) {
        return ApiService.getInstance()
                .getEcAPI()
                .getSelectOrStoreProductInfo(productId, lat, lon)
                .a(RxHelper.handleResult());
    }

    @Override
    public e_2<List<GoodsEntity>> getListByStoreCategoryId(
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
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<List<EcInfoEntity>> stores(String currentLat, String currentLon, String storeCategoryId, int page, int limit) {
        return ApiService.getInstance()
                .getEcAPI()
                .stores(currentLat, currentLon, storeCategoryId, page, limit)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<Boolean> saveRecommendLanguageAndShareTitle(
            String storeId,
            boolean bKey,
            String reason,
            String sTitle,
            String sDescription) {
        return ApiService.getInstance()
                .getEcAPI()
                .saveRecommendLanguageAndShareTitle(storeId, bKey, reason, sTitle, sDescription)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<List<FreelanceSimpleEntity>> findCobberPersons(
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
                .a(RxHelper.handleResult())
                .b(ContentEntity::getResult);
    }

    @Override
    public e_2<List<MerchantSimpleEntity>> findCobberMerchants(
            String currentLat,
            String currentLon,
            String searchContent,
            String industry,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .findCobberMerchants(currentLat, currentLon, searchContent, industry, page, pageSize)
                .a(RxHelper.handleResult())
                .b(ContentEntity::getResult);
    }

    @Override
    public e_2<List<GoodsEntity>> getProductListByIdAndType(
            String id,
            String type,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .getProductListByIdAndType(id, type, page, pageSize)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

}

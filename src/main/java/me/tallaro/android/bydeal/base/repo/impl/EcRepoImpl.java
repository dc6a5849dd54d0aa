/*
 * Implements IEc by passing each store, category, card and product query to the EC API, which it
 * fetches from the ApiService singleton on every call. Each method passes its arguments on in the
 * same order and runs the response through RxHelper.handleResult(). List, Boolean and String
 * results are then unwrapped with ResultEntity::getResult, except that both findCobber methods
 * unwrap with ContentEntity::getResult. Methods that declare a single entity or DTO return the
 * transformer's output with no map step. The class keeps no fields, so calls share no state and
 * need no particular order.
 */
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
    /**
     * Pages through ShopDiscountsCardEntity items for one storeId. pageNum and pageSize are passed
     * on without range checks.
     */
    @Override
    public Observable<List<ShopDiscountsCardEntity>> storeCard(String storeId, int pageNum, int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .storeCard(storeId, pageNum, pageSize)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Works like storeCard but has no store id argument, so which cards come back is decided by
     * the myStoreCard API call.
     */
    @Override
    public Observable<List<ShopDiscountsCardEntity>> myStoreCard(int pageNum, int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .myStoreCard(pageNum, pageSize)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Returns the transformer output directly, already typed as ShopDiscountsCardDetailEntity.
     */
    @Override
    public Observable<ShopDiscountsCardDetailEntity> storeCardDetail(String storeCardId) {
        return ApiService.getInstance()
                .getEcAPI()
                .storeCardDetail(storeCardId)
                .compose(RxHelper.handleResult());
    }

    /**
     * Emits a single EcInfoEntity. The stores method below emits lists of the same type, so a
     * change to that entity affects both methods.
     */
    @Override
    public Observable<EcInfoEntity> getStoreInfo(String storeId) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreInfo(storeId)
                .compose(RxHelper.handleResult());
    }

    /**
     * All 14 fields are Strings sent by position, so reordering them here or in the call below
     * compiles without error but puts values under other fields. The names province, city and
     * county travel next to provinceKey, cityKey and countyKey, and nothing here checks that each
     * name matches its key. The emitted String comes from getResult.
     */
    @Override
    public Observable<String> setStoreInfo(
            String storeId,
            String storeName,
            String storeLogo,
            String storeTel,
            String province,
            String city,
            String county,
            String provinceKey,
            String cityKey,
            String countyKey,
            String address,
            String introduction,
            String shareTitle,
            String shareInfo) {
        return ApiService.getInstance()
                .getEcAPI()
                .setStoreInfo(
                        storeId,
                        storeName,
                        storeLogo,
                        storeTel,
                        province,
                        city,
                        county,
                        provinceKey,
                        cityKey,
                        countyKey,
                        address,
                        introduction,
                        shareTitle,
                        shareInfo)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Sends only the name. Empty or duplicate names are not filtered here. The Boolean comes from
     * getResult.
     */
    @Override
    public Observable<Boolean> addStoreCategory(String storeCategoryName) {
        return ApiService.getInstance()
                .getEcAPI()
                .addStoreCategory(storeCategoryName)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Both id and new name are passed on unchanged.
     */
    @Override
    public Observable<Boolean> updateStoreCategory(String storeCategoryId, String storeCategoryName) {
        return ApiService.getInstance()
                .getEcAPI()
                .updateStoreCategory(storeCategoryId, storeCategoryName)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Takes no store id, unlike getStoreCategoryListAndAll, which asks about a given store.
     */
    @Override
    public Observable<List<ClassifyEcEntity>> getStoreCategoryList() {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreCategoryList()
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Emits the Boolean carried in getResult for the deleted id.
     */
    @Override
    public Observable<Boolean> delStoreCategory(String storeCategoryId) {
        return ApiService.getInstance()
                .getEcAPI()
                .delStoreCategory(storeCategoryId)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * storeCategoryIds is sent as one String that this method neither splits nor checks, and the
     * result is a Boolean rather than a list.
     */
    @Override
    public Observable<Boolean> getStoreCategoryOrders(String storeCategoryIds) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreCategoryOrders(storeCategoryIds)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Same unwrap as getStoreCategoryList, but scoped by the storeId argument.
     */
    @Override
    public Observable<List<ClassifyEcEntity>> getStoreCategoryListAndAll(String storeId) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreCategoryListAndAll(storeId)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * The timeOrder flag and paging values go through unchanged. The GoodsEntity list comes from
     * getResult.
     */
    @Override
    public Observable<List<GoodsEntity>> getStoreProdyctByCategoreId(String storeCategoryId, boolean timeOrder, int page, int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreProdyctByCategoreId(storeCategoryId, timeOrder, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Four String filters sit next to each other, so their order must match the API declaration
     * exactly. page and pageSize follow last.
     */
    @Override
    public Observable<List<GoodsEntity>> getSelectGoodList(
            String searchStr,
            String cityCode,
            String mainCategoryId,
            String type,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .getSelectGoodList(
                        searchStr,
                        cityCode,
                        mainCategoryId,
                        type,
                        page,
                        pageSize)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Emits IndustryListEntity items, a type from the biz package, not an EC-specific one.
     */
    @Override
    public Observable<List<IndustryListEntity>> getCategoryList() {
        return ApiService.getInstance()
                .getEcAPI()
                .getCategoryList()
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * All three ids are passed unchanged as Strings. Success is reported as the Boolean from
     * getResult.
     */
    @Override
    public Observable<Boolean> addProductToStore(String businessId, String businessType, String productId) {
        return ApiService.getInstance()
                .getEcAPI()
                .addProductToStore(businessId, businessType, productId)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Unlike the list methods, this returns the whole EcIndexDTO from the transformer with no
     * unwrap. isPutaway and paging are passed on as they are.
     */
    @Override
    public Observable<EcIndexDTO> getStoreMainList(
            String searchStr,
            String cityCode,
            String businessId,
            String mainCategoryId,
            boolean isPutaway,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .getStoreMainList(
                        searchStr,
                        cityCode,
                        businessId,
                        mainCategoryId,
                        isPutaway,
                        page,
                        pageSize)
                .compose(RxHelper.handleResult());
    }

    /**
     * Both batch id strings are sent as given. Nothing here checks that they line up with each
     * other.
     */
    @Override
    public Observable<Boolean> categoryBatchStroeProduct(String storeAndProductAndCategoryIds, String storeCategoryIds) {
        return ApiService.getInstance()
                .getEcAPI()
                .categoryBatchStroeProduct(storeAndProductAndCategoryIds, storeCategoryIds)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Returns OutBatchDTO directly from the transformer rather than a Boolean, even though it is a
     * batch write like its neighbours.
     */
    @Override
    public Observable<OutBatchDTO> outBatchStoreProduct(String storeAndProductAndCategoryIds, boolean isPutaway, String businessId, String businessType) {
        return ApiService.getInstance()
                .getEcAPI()
                .outBatchStoreProduct(storeAndProductAndCategoryIds, isPutaway, businessId, businessType)
                .compose(RxHelper.handleResult());
    }

    /**
     * The whole id string is sent in one call, and a single Boolean reports the outcome.
     */
    @Override
    public Observable<Boolean> delStoreProduct(String storeAndProductAndCategoryIds) {
        return ApiService.getInstance()
                .getEcAPI()
                .delStoreProduct(storeAndProductAndCategoryIds)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Paging here is named limit instead of pageSize. The StorePreviewEntity result is returned
     * without a map step.
     */
    @Override
    public Observable<StorePreviewEntity> getCStoreList(
            String cityCode,
            String mainCategoryId,
            String storeId,
            int page,
            int limit) {
        return ApiService.getInstance()
                .getEcAPI()
                .getCStoreList(
                        cityCode,
                        mainCategoryId,
                        storeId,
                        page,
                        limit)
                .compose(RxHelper.handleResult());
    }

    /**
     * Emits a CitysEntity for the given store, with no unwrap.
     */
    @Override
    public Observable<CitysEntity> storeBusiness(String storeId) {
        return ApiService.getInstance()
                .getEcAPI()
                .storeBusiness(storeId)
                .compose(RxHelper.handleResult());
    }

    /**
     * Returns the same CitysEntity type as storeBusiness, with the added isPutaway flag.
     */
    @Override
    public Observable<CitysEntity> storeOutBusiness(String storeId, boolean isPutaway) {
        return ApiService.getInstance()
                .getEcAPI()
                .storeOutBusiness(storeId, isPutaway)
                .compose(RxHelper.handleResult());
    }

    /**
     * The three id strings are passed on as they stand. The GoodsDetailEcEntity comes straight
     * from the transformer.
     */
    @Override
    public Observable<GoodsDetailEcEntity> getSelectOrStoreProductInfo(String bOrSId, String businessType, String sPOrBPId) {
        return ApiService.getInstance()
                .getEcAPI()
                .getSelectOrStoreProductInfo(bOrSId, businessType, sPOrBPId)
                .compose(RxHelper.handleResult());
    }

    /**
     * Six arguments filter by store, store category, city and main category, then paging. The
     * GoodsEntity list comes from getResult.
     */
    @Override
    public Observable<List<GoodsEntity>> getListByStoreCategoryId(
            String storeId,
            String storeCategoryId,
            String cityCode,
            String mainCategoryId,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .getListByStoreCategoryId(
                        storeId,
                        storeCategoryId,
                        cityCode,
                        mainCategoryId,
                        page,
                        pageSize)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Search key, province and city keys and paging are sent unchanged. The list of EcInfoEntity
     * comes from getResult.
     */
    @Override
    public Observable<List<EcInfoEntity>> stores(String searchKey, String provinceKey, String cityKey, int page, int limit) {
        return ApiService.getInstance()
                .getEcAPI()
                .stores(searchKey, provinceKey, cityKey, page, limit)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * recommendLanguage, shareTitle and shareDetail are sent whatever isRecommend holds. This
     * method does not clear them when the flag is false.
     */
    @Override
    public Observable<Boolean> saveRecommendLanguageAndShareTitle(
            String storeAndProductAndCategoryId,
            boolean isRecommend,
            String recommendLanguage,
            String shareTitle,
            String shareDetail) {
        return ApiService.getInstance()
                .getEcAPI()
                .saveRecommendLanguageAndShareTitle(storeAndProductAndCategoryId, isRecommend, recommendLanguage, shareTitle, shareDetail)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Unwraps with ContentEntity::getResult instead of ResultEntity, so this method reference must
     * match whatever wrapper type the API declares.
     */
    @Override
    public Observable<List<FreelanceSimpleEntity>> findCobberPersons(
            String provinceKey,
            String cityKey,
            String countyKey,
            String searchKey,
            String searchType,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .findCobberPersons(provinceKey, cityKey, countyKey, searchKey, searchType, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(ContentEntity::getResult);
    }

    /**
     * Same unwrap and region filters as findCobberPersons, but without the searchType argument.
     */
    @Override
    public Observable<List<MerchantSimpleEntity>> findCobberMerchants(
            String provinceKey,
            String cityKey,
            String countyKey,
            String searchKey,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .findCobberMerchants(provinceKey, cityKey, countyKey, searchKey, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(ContentEntity::getResult);
    }

    /**
     * Lists products for one businessId and businessType pair. Paging goes through unchanged and
     * the list comes from getResult.
     */
    @Override
    public Observable<List<GoodsEntity>> getProductListByIdAndType(
            String businessId,
            String businessType,
            int page,
            int pageSize) {
        return ApiService.getInstance()
                .getEcAPI()
                .getProductListByIdAndType(businessId, businessType, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

}

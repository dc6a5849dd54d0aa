/*
 * Defines store and selection-goods calls as RxJava Observables: store listing and info, store
 * categories, product lists, store cards, store settings, putaway changes and batch product edits.
 * Paged reads take page with pageSize, except findCobberMerchants and findCobberPersons, which
 * call the second argument size. Batch edits pass several ids inside one String rather than a
 * list, and the signature does not fix how those ids are joined.
 */
package me.tallaro.android.bydeal.base.repo;

import io.reactivex.Observable;

import java.util.List;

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

public interface IEc {
    /**
     * Besides storeOutBusiness and outBatchStoreProduct, this is the only method that takes
     * isPutaway, and it emits one EcIndexDTO rather than a list.
     */
    Observable<EcIndexDTO> getStoreMainList(String searchStr, String cityCode, String businessId, String mainCategoryId, boolean isPutaway, int page, int pageSize);

    Observable<List<ClassifyEcEntity>> getStoreCategoryList();

    Observable<List<GoodsEntity>> getProductListByIdAndType(String businessId, String businessType,int page, int pageSize);

    Observable<EcInfoEntity> getStoreInfo(String storeId);

    Observable<List<GoodsEntity>> getSelectGoodList(String searchStr, String cityCode, String mainCategoryId, String type, int page, int pageSize);

    /**
     * Takes three String ids, bOrSId, businessType and sPOrBPId, and because all three are
     * Strings, only their order keeps them apart.
     */
    Observable<GoodsDetailEcEntity> getSelectOrStoreProductInfo(String bOrSId, String businessType, String sPOrBPId);

    Observable<List<ShopDiscountsCardEntity>> myStoreCard(int page, int pageSize);

    Observable<ShopDiscountsCardDetailEntity> storeCardDetail(String storeCardId);

    Observable<List<ShopDiscountsCardEntity>> storeCard(String storeId, int page, int pageSize);

    Observable<List<EcInfoEntity>> stores(String searchKey, String provinceKey, String cityKey, int page, int pageSize);

    Observable<StorePreviewEntity> getCStoreList(String cityCode, String mainCategoryId, String storeId, int page, int pageSize);

    Observable<List<MerchantSimpleEntity>> findCobberMerchants(String provinceKey, String cityKey, String countyKey, String searchKey,
                                                        int page, int size);

    /**
     * Takes the same arguments as findCobberMerchants plus searchType, and emits
     * FreelanceSimpleEntity items instead of MerchantSimpleEntity.
     */
    Observable<List<FreelanceSimpleEntity>> findCobberPersons(String provinceKey, String cityKey, String countyKey, String searchKey,
                                                       String searchType, int page, int size);

    /**
     * Unlike getStoreCategoryList, this takes a storeId, and both emit lists of ClassifyEcEntity.
     */
    Observable<List<ClassifyEcEntity>> getStoreCategoryListAndAll(String storeId);

    Observable<List<GoodsEntity>> getListByStoreCategoryId(String storeId, String storeCategoryId, String cityCode, String mainCategoryId, int page, int pageSize);

    Observable<List<GoodsEntity>> getStoreProdyctByCategoreId(String storeCategoryId, boolean timeOrder, int page, int pageSize);

    /**
     * Takes fourteen Strings: the store id, name, logo and tel, the three place names with their
     * three keys, then address, introduction, share title and share info. It emits a String.
     */
    Observable<String> setStoreInfo(String storeId, String storeName, String storeLogo, String storeTel, String province, String city, String county, String provinceKey, String cityKey, String countyKey, String address, String introduction, String shareTitle, String shareInfo);

    Observable<Boolean> saveRecommendLanguageAndShareTitle(String storeAndProductAndCategoryId, boolean isRecommend, String recommendLanguage, String shareTitle, String shareDetail);

    /**
     * storeBusiness and storeOutBusiness both emit a CitysEntity, and the second one adds an
     * isPutaway flag.
     */
    Observable<CitysEntity> storeBusiness(String storeId);

    Observable<Boolean> getStoreCategoryOrders(String storeCategoryIds);

    Observable<CitysEntity> storeOutBusiness(String storeId, boolean isPutaway);

    Observable<Boolean> updateStoreCategory(String storeCategoryId, String storeCategoryName);

    Observable<Boolean> delStoreProduct(String storeAndProductAndCategoryIds);

    /**
     * Emits an OutBatchDTO instead of the Boolean the other batch calls emit, and also takes
     * businessId and businessType.
     */
    Observable<OutBatchDTO> outBatchStoreProduct(String storeAndProductAndCategoryIds, boolean isPutaway, String businessId, String businessType);

    Observable<Boolean> delStoreCategory(String storeCategoryId);

    Observable<Boolean> addStoreCategory(String storeCategoryName);

    Observable<Boolean> categoryBatchStroeProduct(String storeAndProductAndCategoryIds, String storeCategoryIds);

    Observable<Boolean> addProductToStore(String businessId, String businessType, String productId);

    Observable<List<IndustryListEntity>> getCategoryList();

}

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
    Observable<EcIndexDTO> getStoreMainList(String city, String latitude, String longitude, String orderReq, boolean storeTag, int page, int pageSize);

    Observable<List<ClassifyEcEntity>> getStoreCategoryList();

    Observable<List<GoodsEntity>> getProductListByIdAndType(String categoryId, String type,int page, int pageSize);

    Observable<EcInfoEntity> getStoreInfo(String storeId);

    Observable<List<GoodsEntity>> getSelectGoodList(String id, String type, String orderReq, String goodsTag, int page, int pageSize);

    Observable<GoodsDetailEcEntity> getSelectOrStoreProductInfo(String productId, String fromTag, String id);

    Observable<List<ShopDiscountsCardEntity>> myStoreCard(int page, int pageSize);

    Observable<ShopDiscountsCardDetailEntity> storeCardDetail(String id);

    Observable<List<ShopDiscountsCardEntity>> storeCard(String storeId, int page, int pageSize);

    Observable<List<EcInfoEntity>> stores(String storeTag, String storeType, String merchantUuid, int page, int pageSize);

    Observable<StorePreviewEntity> getCStoreList(String merchantUuid, String storeType, String keyWord, int page, int pageSize);

    Observable<List<MerchantSimpleEntity>> findCobberMerchants(String city, String type, String keyword, String sort,
                                                        int page, int size);

    Observable<List<FreelanceSimpleEntity>> findCobberPersons(String city, String type, String keyword, String sort,
                                                       String area, int page, int size);

    Observable<List<ClassifyEcEntity>> getStoreCategoryListAndAll(String storeId);

    Observable<List<GoodsEntity>> getListByStoreCategoryId(String categoryId, String storeId, String name, String sort, int page, int pageSize);

    Observable<List<GoodsEntity>> getStoreProdyctByCategoreId(String categoryId, boolean storeTag, int page, int pageSize);

    Observable<String> setStoreInfo(String storeId, String brandstory, String businessMode, String effendiInfos, String inHeadPicInfos, String content, String storeName, String storeLogoUrl, String stype, String localAddress, String storeTelPhone, String image, String image2, String image3);

    Observable<Boolean> saveRecommendLanguageAndShareTitle(String storeId, boolean isRecommend, String language, String remarkName, String uic);

    Observable<CitysEntity> storeBusiness(String storeId);

    Observable<Boolean> getStoreCategoryOrders(String map);

    Observable<CitysEntity> storeOutBusiness(String storeId, boolean isOpenBusiness);

    Observable<Boolean> updateStoreCategory(String categoryId, String categoryName);

    Observable<Boolean> delStoreProduct(String productIds);

    Observable<OutBatchDTO> outBatchStoreProduct(String phoneNumber, boolean storeTag, String product, String storeName);

    Observable<Boolean> delStoreCategory(String categoryId);

    Observable<Boolean> addStoreCategory(String categoryName);

    Observable<Boolean> categoryBatchStroeProduct(String categoryId, String productIds);

    Observable<Boolean> addProductToStore(String uic, String storeName, String storeLogoUrl);

    Observable<List<IndustryListEntity>> getCategoryList();

}

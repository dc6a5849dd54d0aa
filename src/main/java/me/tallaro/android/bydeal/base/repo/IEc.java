package me.tallaro.android.bydeal.base.repo;

import io.reactivex.e_2;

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
    e_2<EcIndexDTO> getStoreMainList(String city, String latitude, String longitude, String orderReq, boolean storeTag, int page, int pageSize);

    e_2<List<ClassifyEcEntity>> getStoreCategoryList();

    e_2<List<GoodsEntity>> getProductListByIdAndType(String categoryId, String type,int page, int pageSize);

    e_2<EcInfoEntity> getStoreInfo(String storeId);

    e_2<List<GoodsEntity>> getSelectGoodList(String id, String type, String orderReq, String goodsTag, int page, int pageSize);

    e_2<GoodsDetailEcEntity> getSelectOrStoreProductInfo(String productId, String fromTag, String id);

    e_2<List<ShopDiscountsCardEntity>> myStoreCard(int page, int pageSize);

    e_2<ShopDiscountsCardDetailEntity> storeCardDetail(String id);

    e_2<List<ShopDiscountsCardEntity>> storeCard(String storeId, int page, int pageSize);

    e_2<List<EcInfoEntity>> stores(String storeTag, String storeType, String merchantUuid, int page, int pageSize);

    e_2<StorePreviewEntity> getCStoreList(String merchantUuid, String storeType, String keyWord, int page, int pageSize);

    e_2<List<MerchantSimpleEntity>> findCobberMerchants(String city, String type, String keyword, String sort,
                                                        int page, int size);

    e_2<List<FreelanceSimpleEntity>> findCobberPersons(String city, String type, String keyword, String sort,
                                                       String area, int page, int size);

    e_2<List<ClassifyEcEntity>> getStoreCategoryListAndAll(String storeId);

    e_2<List<GoodsEntity>> getListByStoreCategoryId(String categoryId, String storeId, String name, String sort, int page, int pageSize);

    e_2<List<GoodsEntity>> getStoreProdyctByCategoreId(String categoryId, boolean storeTag, int page, int pageSize);

    e_2<String> setStoreInfo(String storeId, String brandstory, String businessMode, String effendiInfos, String inHeadPicInfos, String content, String storeName, String storeLogoUrl, String stype, String localAddress, String storeTelPhone, String image, String image2, String image3);

    e_2<Boolean> saveRecommendLanguageAndShareTitle(String storeId, boolean isRecommend, String language, String remarkName, String uic);

    e_2<CitysEntity> storeBusiness(String storeId);

    e_2<Boolean> getStoreCategoryOrders(String map);

    e_2<CitysEntity> storeOutBusiness(String storeId, boolean isOpenBusiness);

    e_2<Boolean> updateStoreCategory(String categoryId, String categoryName);

    e_2<Boolean> delStoreProduct(String productIds);

    e_2<OutBatchDTO> outBatchStoreProduct(String phoneNumber, boolean storeTag, String product, String storeName);

    e_2<Boolean> delStoreCategory(String categoryId);

    e_2<Boolean> addStoreCategory(String categoryName);

    e_2<Boolean> categoryBatchStroeProduct(String categoryId, String productIds);

    e_2<Boolean> addProductToStore(String uic, String storeName, String storeLogoUrl);

    e_2<List<IndustryListEntity>> getCategoryList();

}

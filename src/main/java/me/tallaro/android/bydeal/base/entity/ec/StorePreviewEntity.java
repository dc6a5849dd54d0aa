/*
 * Pairs a store's info with a list of its goods for one preview. Both fields start as null, and
 * the accessors only store and return them.
 */
package me.tallaro.android.bydeal.base.entity.ec;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;

public class StorePreviewEntity {
    private EcInfoEntity storeInfo;
    private List<GoodsEntity> resultList;

    public EcInfoEntity getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(EcInfoEntity storeInfo) {
        this.storeInfo = storeInfo;
    }

    public List<GoodsEntity> getResultList() {
        return resultList;
    }

    public void setResultList(List<GoodsEntity> resultList) {
        this.resultList = resultList;
    }

}

/*
 * Groups a store id, two counts, an unread count and a list of goods into one object. Its
 * accessors only store and return the fields.
 */
package me.tallaro.android.bydeal.base.entity.ec;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;

public class EcIndexDTO {
    private String storeId;
    private int putNum;
    private int outNum;
    /**
     * result has no default, so getResult() returns null until it is set, and code that iterates
     * it must check for null first.
     */
    private List<GoodsEntity> result;
    private int noReadNum;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getPutNum() {
        return putNum;
    }

    public void setPutNum(int putNum) {
        this.putNum = putNum;
    }

    public int getOutNum() {
        return outNum;
    }

    public void setOutNum(int outNum) {
        this.outNum = outNum;
    }

    public List<GoodsEntity> getResult() {
        return result;
    }

    public void setResult(List<GoodsEntity> result) {
        this.result = result;
    }

    public void setNoReadNum(int noReadNum) {
        this.noReadNum = noReadNum;
    }

    public int getNoReadNum() {
        return noReadNum;
    }

}

/*
 * Immutable event value: the constructor takes outNum, putNum, noReadNum and onShelf in that
 * order, and the getters only read them back. Nothing in the class changes them afterwards.
 */
package me.tallaro.android.bydeal.module.ec.event;

/**
 * desc 小店已上架、待上架的商品数与未读数（ShopListFrag 发送，ShopIndexFrag 更新标签）
 */

public class EcCountEvent {
    private int outNum;
    private int putNum;
    private int noReadNum;
    private boolean onShelf;

    public EcCountEvent(int outNum, int putNum, int noReadNum, boolean onShelf) {
        this.outNum = outNum;
        this.putNum = putNum;
        this.noReadNum = noReadNum;
        this.onShelf = onShelf;
    }

    public int getOutNum() {
        return outNum;
    }

    public int getPutNum() {
        return putNum;
    }

    public int getNoReadNum() {
        return noReadNum;
    }

    public boolean isOnShelf() {
        return onShelf;
    }
}

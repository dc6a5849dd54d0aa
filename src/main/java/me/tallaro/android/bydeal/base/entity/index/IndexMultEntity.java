/*
 * Wraps one list row for a BaseRecyclerViewAdapterHelper multi-type adapter, which calls
 * getItemType to choose the row layout and then reads getAd or getData.
 */
package me.tallaro.android.bydeal.base.entity.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IndexMultEntity implements MultiItemEntity {

    public static final int TYPE_AD = 1;
    public static final int TYPE_DATA = 2;

    private int itemType;
    private IndexDTO.BannerBean ad;
    private IndexDTO.NewsBean data;


    /**
     * Leaves ad null; itemType is stored as given and not checked against the payload, so pass
     * TYPE_DATA here.
     */
    public IndexMultEntity(int itemType, IndexDTO.NewsBean data) {
        this.itemType = itemType;
        this.data = data;
    }

    public IndexMultEntity(int itemType, IndexDTO.BannerBean ad) {
        this.itemType = itemType;
        this.ad = ad;
    }

    public IndexDTO.BannerBean getAd() {
        return ad;
    }

    public IndexDTO.NewsBean getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

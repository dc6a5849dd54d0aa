/*
 * List row for a multi-type adapter, carrying either an ad banner or a topic content item. Each
 * constructor sets only one of the two and leaves the other null. getItemType returns whatever
 * type the caller passed without checking it, so the caller must pair TYPE_AD with the banner
 * constructor and TYPE_CONTENT with the content constructor.
 */
package me.tallaro.android.bydeal.base.entity.circle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import me.tallaro.android.bydeal.base.entity.index.IndexDTO;

public class CircleHomeContentMultiEntity implements MultiItemEntity {
  public static final int TYPE_AD = 1;
  public static final int TYPE_CONTENT = 2;

  private int itemType;
  private IndexDTO.BannerBean ad;
  private CircleCategoryDetailEntity.TopicsBean.ContentBean data;

  public CircleHomeContentMultiEntity(int itemType, CircleCategoryDetailEntity.TopicsBean.ContentBean data) {
    this.itemType = itemType;
    this.data = data;
  }

  public CircleHomeContentMultiEntity(int itemType, IndexDTO.BannerBean ad) {
    this.itemType = itemType;
    this.ad = ad;
  }

  public IndexDTO.BannerBean getAd() {
    return ad;
  }

  public CircleCategoryDetailEntity.TopicsBean.ContentBean getData() {
    return data;
  }

  @Override public int getItemType() {
    return itemType;
  }
}

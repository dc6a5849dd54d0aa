/*
 * Multi-type adapter row holding either an ad banner or a CircleMainDTO topic summary, chosen by
 * which constructor runs. TYPE_AD is 1 and the three TYPE_DATA constants are 2, 3 and 4.
 * getItemType returns the passed value unchecked, so the caller must match the type to the
 * payload.
 */
package me.tallaro.android.bydeal.base.entity.circle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import me.tallaro.android.bydeal.base.entity.index.IndexDTO;

public class CircleMultiEntity implements MultiItemEntity {
  public static final int TYPE_AD = 1;
  public static final int TYPE_DATA_PIC_0 = 2;
  public static final int TYPE_DATA_PIC_1 = 3;
  public static final int TYPE_DATA_PIC_3 = 4;

  private int itemType;
  private IndexDTO.BannerBean ad;
  private CircleMainDTO.TopicsDTO.TopicsBean data;

  public CircleMultiEntity(int itemType, CircleMainDTO.TopicsDTO.TopicsBean data) {
    this.itemType = itemType;
    this.data = data;
  }

  public CircleMultiEntity(int itemType, IndexDTO.BannerBean ad) {
    this.itemType = itemType;
    this.ad = ad;
  }

  public IndexDTO.BannerBean getAd() {
    return ad;
  }

  public CircleMainDTO.TopicsDTO.TopicsBean getData() {
    return data;
  }

  @Override public int getItemType() {
    return itemType;
  }
}

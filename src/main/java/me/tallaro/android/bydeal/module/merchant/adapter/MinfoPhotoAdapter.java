/*
 * Binds each photo item into the list_item_minfo_photo row. The selection marker shows only while
 * the item is in edit mode, and its icon follows the item's selected flag. The photo is loaded
 * from the item's URL.
 */
package me.tallaro.android.bydeal.module.merchant.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.merchant.MinfoPhotoItemEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;

public class MinfoPhotoAdapter extends BaseQuickAdapter<MinfoPhotoItemEntity, BaseViewHolder> {

  public MinfoPhotoAdapter() {
    super(R.layout.list_item_minfo_photo);
  }

  @Override protected void convert(BaseViewHolder helper, MinfoPhotoItemEntity item) {
    ImageView imgSelect = helper.getView(R.id.imgSelect);
    // Both branches set visibility, so a recycled row never keeps the marker from an earlier item.
    // GONE also frees the marker's space outside edit mode.
    if (item.isEditMode()) {
      imgSelect.setVisibility(View.VISIBLE);
      imgSelect.setImageResource(
          item.isSelect() ? R.mipmap.ic_work_choose_selected : R.mipmap.ic_work_choose_default);
    } else
      imgSelect.setVisibility(View.GONE);

    ImageView imgPhoto = helper.getView(R.id.imgPhoto);
    ImageLoader.loadImage(imgPhoto, item.getUrl());
  }
}

/*
 * Binds banner entries into ad cells and loads each banner's images2X address into the cell's
 * ImageView through the app's ImageLoader. FinderMainFooterView shows it as a strip and handles
 * the clicks.
 */
package me.tallaro.android.bydeal.module.finder.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.util.ImageLoader;

public class ImageAdapter extends BaseQuickAdapter<IndexDTO.BannerBean,BaseViewHolder>{

    public ImageAdapter() {
        super(R.layout.item_finder_ad);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexDTO.BannerBean item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_ad),item.getImages2X());
    }
}

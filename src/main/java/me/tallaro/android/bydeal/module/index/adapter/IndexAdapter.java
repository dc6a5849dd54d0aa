/*
 * Base adapter for the home feed list, which mixes two kinds of row: ad rows and data rows. The
 * constructor maps each item type to its own layout. convert then dispatches on the row's view
 * type to one of two abstract hooks, so a subclass only writes the binding for each kind.
 */
package me.tallaro.android.bydeal.module.index.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.index.IndexMultEntity;

/**
 * 首页消息列表
 */
public abstract class IndexAdapter extends BaseMultiItemQuickAdapter<IndexMultEntity, BaseViewHolder> {

    public IndexAdapter(List<IndexMultEntity> data) {
        super(data);
        addItemType(IndexMultEntity.TYPE_AD, R.layout.item_index_ad);
        addItemType(IndexMultEntity.TYPE_DATA, R.layout.item_index);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexMultEntity item) {
        // The view type comes from the item's own type. A row whose type matches neither constant
        // is left unbound.
        switch (helper.getItemViewType()) {
            case IndexMultEntity.TYPE_AD:
                convertAd(helper,item.getAd());
                break;
            case IndexMultEntity.TYPE_DATA:
                convertData(helper, item.getData());
                break;
        }
    }

    protected abstract void convertAd(BaseViewHolder helper, IndexDTO.BannerBean item);

    protected abstract void convertData(BaseViewHolder helper, IndexDTO.NewsBean item);
}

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
        addItemType(1, R.layout.item_index_ad);
        addItemType(2, R.layout.item_index);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexMultEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                convertAd(helper,item.getAd());
                break;
            case 2:
                convertData(helper, item.getData());
                break;
        }
    }

    protected abstract void convertAd(BaseViewHolder helper, IndexDTO.BannerBean item);

    protected abstract void convertData(BaseViewHolder helper, IndexDTO.NewsBean item);
}

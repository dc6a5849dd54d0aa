/*
 * A BaseQuickAdapter that inflates item_appoint for each AppointEntity. Its convert method sets no
 * views, so every row shows the layout just as it was inflated.
 */
package me.tallaro.android.bydeal.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.mine.AppointEntity;

public class AppointSayAdapter extends BaseQuickAdapter<AppointEntity, BaseViewHolder> {


    public AppointSayAdapter() {
        super(R.layout.item_appoint);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointEntity item) {
    }


}

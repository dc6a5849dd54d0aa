/*
 * Binds a cooperation case to the item_cooperate_case row: the case picture is loaded into a
 * rounded image view and the title goes into the text view below it.
 */
package me.tallaro.android.bydeal.module.merchant.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailV2Entity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.widget.RoundImageView;

public class CooperateCaseAdapter extends BaseQuickAdapter<MerchantDetailV2Entity.CaseBean, BaseViewHolder> {
    public CooperateCaseAdapter() {
        super(R.layout.item_cooperate_case);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantDetailV2Entity.CaseBean item) {
        RoundImageView roundImageView = helper.getView(R.id.iv_case);
        TextView textView = helper.getView(R.id.tv_case);
        // ImageLoader receives the picture value exactly as the entity returns it.
        ImageLoader.loadImage(roundImageView, item.getPic());
        textView.setText(item.getTitle());
    }
}

/*
 * Fills the rows of the coupon-type switch popup, one title per row, with a divider above every
 * row except the first.
 */
package me.tallaro.android.bydeal.module.merchant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;

/**
 * 优惠券列表类型切换 Adapter
 */
public class CouponTypeAdapter extends BaseQuickAdapter<ClassifyEntity, BaseViewHolder> {
    public CouponTypeAdapter() {
        super(R.layout.pop_coupon_type_switch_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyEntity item) {
        // 分割线
        helper.setGone(R.id.divider, helper.getAdapterPosition() > 0);
        helper.setText(R.id.tvTitle, item.getTitle());
        // setGone shows the view when the flag is true, so the check mark appears only on the
        // chosen type.
        helper.setGone(R.id.ivStatus, item.isChoose());
    }
}

/*
 * Shows one coupon list entry by handing the whole entity to a CouponBaseInfoCompt view. A click
 * on that view's status text is passed on as an item-child click, so the adapter's owner handles
 * claim or status actions through the usual child-click listener.
 */
package me.tallaro.android.bydeal.module.merchant.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.merchant.CouponListItemEntity;
import me.tallaro.android.bydeal.module.merchant.view.CouponBaseInfoCompt;

public class CouponMainListChildAdapter extends BaseQuickAdapter<CouponListItemEntity, BaseViewHolder> {

    public CouponMainListChildAdapter() {
        super(R.layout.list_item_coupon_main_list_child);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CouponListItemEntity item) {
        CouponBaseInfoCompt couponBaseInfoCompt = helper.getView(R.id.couponBaseInfoCompt);
        couponBaseInfoCompt.setData(item);
        // A new listener is set on every bind and replaces the old one. The position is read when
        // the click happens, so it still matches the row after items move.
        couponBaseInfoCompt.getTvStatus().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(CouponMainListChildAdapter.this, v, helper.getAdapterPosition());
                }
            }
        });
    }
}

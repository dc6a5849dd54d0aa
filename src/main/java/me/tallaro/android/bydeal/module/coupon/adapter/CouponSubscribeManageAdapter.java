/*
 * Binds subscribe list items to manage rows and fills the address compound view. Taps on the edit
 * and delete areas go to the adapter's item child click listener, and each item's id is reported
 * as its row id.
 */
package me.tallaro.android.bydeal.module.coupon.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.coupon.CouponSubscribeListItemEntity;
import me.tallaro.android.bydeal.module.coupon.view.CouponSubAddressCompt;

public class CouponSubscribeManageAdapter extends BaseQuickAdapter<CouponSubscribeListItemEntity,BaseViewHolder>{
    public CouponSubscribeManageAdapter() {
        super(R.layout.list_item_coupon_subscribe_mange);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CouponSubscribeListItemEntity item) {
        CouponSubAddressCompt comptAddress = helper.getView(R.id.comptAddress);
        comptAddress.setData(item);

        // One listener serves both areas, so the receiver tells them apart by the clicked view;
        // the position is read at click time and reflects where the row sits then.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(
                            CouponSubscribeManageAdapter.this, v, helper.getAdapterPosition()
                    );
                }
            }
        };

        helper.getView(R.id.layoutEdit).setOnClickListener(onClickListener);
        helper.getView(R.id.layoutDel).setOnClickListener(onClickListener);
    }

    /**
     * 获取ItemId
     */
    @Override
    public long getItemId(int position) {
        // Reads the id from the current data, so the position must lie within the list.
        return getData().get(position).getId();
    }
}

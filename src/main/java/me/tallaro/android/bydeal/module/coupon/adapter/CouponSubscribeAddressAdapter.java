/*
 * Binds subscribe list items to rows, handing each entity to the address compound view and showing
 * the check mark only for chosen items.
 */
package me.tallaro.android.bydeal.module.coupon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.coupon.CouponSubscribeListItemEntity;
import me.tallaro.android.bydeal.module.coupon.view.CouponSubAddressCompt;

public class CouponSubscribeAddressAdapter extends BaseQuickAdapter<CouponSubscribeListItemEntity,BaseViewHolder>{
    public CouponSubscribeAddressAdapter() {
        super(R.layout.list_item_coupon_subscribe_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponSubscribeListItemEntity item) {
        CouponSubAddressCompt comptAddress = helper.getView(R.id.comptAddress);
        // Visibility is set on every bind, so a recycled row never keeps the mark from an earlier
        // item.
        comptAddress.setData(item);
        //是否选中
        helper.setVisible(R.id.imgChoose,item.isChoose());

    }
}

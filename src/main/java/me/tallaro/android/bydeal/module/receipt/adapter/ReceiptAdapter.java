/*
 * Renders BillService items into item_receipt rows, showing the title and the creation time
 * formatted with the pattern MM-dd.
 */
package me.tallaro.android.bydeal.module.receipt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.receipt.BillService;
import me.tallaro.android.bydeal.base.util.DateUtils;

public class ReceiptAdapter extends BaseQuickAdapter<BillService, BaseViewHolder> {

    public ReceiptAdapter() {
        super(R.layout.item_receipt);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillService item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, DateUtils.formatDate("MM-dd", item.getCreateTime()));
    }
}

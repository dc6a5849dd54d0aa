/*
 * Renders BillCategoryEntry items into item_receipt_folder rows, showing each category's name
 * beside its bill count converted to text.
 */
package me.tallaro.android.bydeal.module.receipt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.receipt.BillCategoryEntry;

public class ReceiptFolderAdapter extends BaseQuickAdapter<BillCategoryEntry, BaseViewHolder> {

    public ReceiptFolderAdapter() {
        super(R.layout.item_receipt_folder);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillCategoryEntry item) {
        helper.setText(R.id.tv_name, item.getCategoryName());
        helper.setText(R.id.tv_count, String.valueOf(item.getBillNum()));
    }

}

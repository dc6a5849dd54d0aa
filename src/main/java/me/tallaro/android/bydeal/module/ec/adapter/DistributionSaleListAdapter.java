/*
 * Binds String items into item_distribution_sale_list rows and registers the call-phone and
 * send-message icons as child click targets. Taps on those icons reach whatever item-child click
 * listener the caller sets on the adapter.
 */
package me.tallaro.android.bydeal.module.ec.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;

public class DistributionSaleListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    public DistributionSaleListAdapter() {
        super(R.layout.item_distribution_sale_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        ImageView iconView = holder.getView(R.id.iv_status);
        TextView nameView = holder.getView(R.id.tv_provider_name);
        TextView addressView = holder.getView(R.id.tv_address);
        TextView timeView = holder.getView(R.id.tv_time);
        TextView contentView = holder.getView(R.id.tv_content);
        // Child clicks are routed through BaseQuickAdapter rather than handled per row here.
        holder.addOnClickListener(R.id.iv_call_phone);
        holder.addOnClickListener(R.id.iv_send_message);

    }
}

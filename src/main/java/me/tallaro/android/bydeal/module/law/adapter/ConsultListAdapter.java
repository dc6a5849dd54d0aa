/*
 * Fills each consult-list row from a ConsultDetailEntity: the contents as the title, the case
 * type, a "helped N users" line built from the view count, and the creation date formatted as
 * month-day.
 */
package me.tallaro.android.bydeal.module.law.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.util.DateUtils;

public class ConsultListAdapter extends BaseQuickAdapter<ConsultDetailEntity, BaseViewHolder> {


    public ConsultListAdapter() {
        super(R.layout.item_consult_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultDetailEntity item) {
        helper.setText(R.id.tv_title, item.getContents())
                .setText(R.id.tv_type, item.getCaseTypeName())
                .setText(R.id.tv_helper, String.format("已帮助%s位用户", item.getViewNum()))
                .setText(R.id.tv_time, DateUtils.formatDate("MM-dd", item.getGmtCreate()))
                .setVisible(R.id.divider, helper.getAdapterPosition() != getData().size() - 1);
    }
}

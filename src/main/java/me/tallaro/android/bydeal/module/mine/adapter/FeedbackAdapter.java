/*
 * Lists feedback categories: each ClassifyEntity fills one item_feedback row.
 */
package me.tallaro.android.bydeal.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;

/**
 * Des：意见反馈Adapter
 */

public class FeedbackAdapter extends BaseQuickAdapter<ClassifyEntity, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.item_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyEntity item) {
        // Only the title is shown in the row's name view.
        helper.setText(R.id.tv_name, item.getTitle());
    }
}

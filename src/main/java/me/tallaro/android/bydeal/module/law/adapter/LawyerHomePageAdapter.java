/*
 * Binds LawyerMyReplyEntity rows into the shared item_consult layout, showing the contents, the
 * case type as a tag, and the creation date as month-day followed by the 回答 suffix.
 */
package me.tallaro.android.bydeal.module.law.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.mine.LawyerMyReplyEntity;
import me.tallaro.android.bydeal.base.util.DateUtils;

public class LawyerHomePageAdapter extends BaseQuickAdapter<LawyerMyReplyEntity, BaseViewHolder> {

    public LawyerHomePageAdapter() {
        super(R.layout.item_consult);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerMyReplyEntity item) {
        helper.setText(R.id.tv_content, item.getContents())
                .setText(R.id.tv_tag, item.getCaseTypeName())
                .setText(R.id.tv_date, DateUtils.formatDate("MM-dd", item.getGmtCreate()) + "回答");
    }
}

/*
 * Binds circle categories into a single-column list. The selected category gets the selected text
 * colour, a white background and a visible left line; every other category gets the plain colours
 * and no line. Selection comes only from each item's isSelect flag, so code that changes the flag
 * must refresh the adapter to redraw.
 */
package me.tallaro.android.bydeal.module.circle.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.circle.ALLCircleCategoryEntity;

public class AllCircleKeyAdapter extends BaseQuickAdapter<ALLCircleCategoryEntity.CategoryEntity, BaseViewHolder> {

    /**
     * Hold the views of the row currently being bound; each convert call overwrites them, so they
     * have no meaning outside that call.
     */
    TextView tvKey;
    View leftLine;

    public AllCircleKeyAdapter() {
        super(R.layout.item_all_circle_key);
    }

    @Override
    protected void convert(BaseViewHolder helper, ALLCircleCategoryEntity.CategoryEntity item) {
        tvKey = helper.getView(R.id.tv_key);
        leftLine = helper.getView(R.id.left_line);
        tvKey.setText(item.getCategoryName());
        if (item.isSelect()) {
            tvKey.setTextColor(ContextCompat.getColor(mContext, R.color.fc_e99400));
            tvKey.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            leftLine.setVisibility(View.VISIBLE);

        } else {
            tvKey.setTextColor(ContextCompat.getColor(mContext, R.color.txt_333333));
            tvKey.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rgb_f6f6f6));
            leftLine.setVisibility(View.GONE);
        }
    }
}

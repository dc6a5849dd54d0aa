/*
 * Binds each merchant evaluation into a hot-rating list row. Each row shows the business name,
 * brand, city, a star bar and level label taken from the rounded average, and a review-count line.
 */
package me.tallaro.android.bydeal.module.rating.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.rating.MerchantEvaluationEntity;
import me.tallaro.android.bydeal.base.widget.StarBar;
import me.tallaro.android.bydeal.module.rating.RatingConstant;

public class HotListAdapter extends BaseQuickAdapter<MerchantEvaluationEntity, BaseViewHolder> {

    public HotListAdapter() {
        super(R.layout.item_hot_rating);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantEvaluationEntity item) {
        helper.setText(R.id.tv_company, item.getBusinessName());
        helper.setText(R.id.tv_brand, item.getBrand());
        // The divider is hidden only when the adapter position equals the last data index, so with
        // 5 items only position 4 has no line.
        helper.setVisible(R.id.line, helper.getAdapterPosition() != getData().size() - 1);


        // A null or empty city leaves the area text empty rather than showing the word null.
        String area = item.getCity();
        StringBuilder areaBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(area)) {
            areaBuilder.append(area);
        }

        helper.setText(R.id.tv_area, areaBuilder.toString());

        ((StarBar) helper.getView(R.id.star_bar)).setStarMark(Math.round(item.getStarAvg()));
        helper.setText(R.id.tv_score_value, RatingConstant.getLevelText(Math.round(item.getStarAvg())));

        int replyCount = item.getEstimateCount();
        // A count of zero or below shows the no-reviews text instead of a number.
        if (replyCount > 0) {
            helper.setText(R.id.tv_reply_count, String.format(Locale.getDefault(), "共%1d条评价", replyCount));
        } else {
            helper.setText(R.id.tv_reply_count, String.format(Locale.getDefault(), "暂无评价"));
        }
    }
}

/*
 * Fills rows of the evaluation-management list from DealEvaluateEntity. Each evaluation type sets
 * the title, the optional tag line, the date and the style of the action button in its own way.
 * Taps on the row content and on the action button are registered as child clicks, so the screen's
 * child-click listener tells them apart by view id.
 */
package me.tallaro.android.bydeal.module.mine.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.CommentDetailEntity;
import me.tallaro.android.bydeal.base.entity.mine.DealEvaluateEntity;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.module.mine.MineConstant;

/**
 * Des:评价管理适配器
 */

public class EvaluateManageAdapter extends BaseQuickAdapter<DealEvaluateEntity, BaseViewHolder> {

    public EvaluateManageAdapter() {
        super(R.layout.item_evaluate_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealEvaluateEntity item) {
        TextView mTitle = helper.getView(R.id.tv_title);
        TextView mIndustry = helper.getView(R.id.tv_industry);
        TextView mLook = helper.getView(R.id.tv_look);
        TextView mDate = helper.getView(R.id.tv_date);
        // The same pattern is used for every date shown in this row, so all of them appear as
        // year-month-day.
        String datePattern = "yyyy-MM-dd";
        // The three type checks are separate ifs that each match a distinct value. An item of any
        // other type leaves the row's views as they were.
        if (MineConstant.EvaluateType.PALMARESTIMATE.equals(item.getEvaluateType())) {
            mTitle.setText(item.getSourceTitle());
            mIndustry.setVisibility(View.VISIBLE);
            // For this type, both the tags and the date come from the JSON in sourceInfo. If that
            // string is empty, the tag and date views are cleared.
            if (!TextUtils.isEmpty(item.getSourceInfo())) {
                CommentDetailEntity.SourceInfo sourceInfo = JsonUtil.getInstance()
                        .fromJson(item.getSourceInfo(), CommentDetailEntity.SourceInfo.class);
                mIndustry.setText(sourceInfo.getTempTags());
                mDate.setText(DateUtils.formatDate(datePattern, sourceInfo.getCreateTime()));
            } else {
                mIndustry.setText("");
                mDate.setText("");
            }
            mLook.setText("查看评价");
            mLook.setTextColor(ContextCompat.getColor(mContext, R.color.txt_666666));
            mLook.setBackgroundResource(R.drawable.border_r20_so999);
        }
        // This branch hides the tag view. It takes the title from the
        // project name and the date from gmtCreate.
        if (MineConstant.EvaluateType.RATINGESTIMATE.equals(item.getEvaluateType())) {
            //评价平台
            mTitle.setText(item.getToProjectName());
            mIndustry.setVisibility(View.GONE);
            mLook.setText("查看评价");
            mLook.setTextColor(ContextCompat.getColor(mContext, R.color.txt_666666));
            mLook.setBackgroundResource(R.drawable.border_r20_so999);
            mDate.setText(DateUtils.formatDate(datePattern, item.getGmtCreate()));
        }
        // Pending evaluations get an action label asking the user to write one, with a red colour
        // and a red border instead of the grey "view" style.
        if (MineConstant.EvaluateType.WAIT_PALM.equals(item.getEvaluateType())) {
            mTitle.setText(item.getSourceTitle());
            mIndustry.setVisibility(View.VISIBLE);
            mIndustry.setText(item.getTempTag());
            mLook.setText("去评价");
            mLook.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ef4f4f));
            mLook.setBackgroundResource(R.drawable.border_r20_soef4f4f);
            mDate.setText(DateUtils.formatDate(datePattern, item.getGmtCreate()));
        }
        // Registering both ids routes their taps to the adapter's child-click callback instead of
        // the plain item-click callback.
        helper.addOnClickListener(R.id.ll_content);
        helper.addOnClickListener(R.id.tv_look);
    }
}

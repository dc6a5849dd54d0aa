/*
 * A single tag chip: the constructor inflates the tag layout into this view and binds tvLabel, and
 * setData sets the text, drawing the first tag in a blue outlined style and every other tag in
 * yellow.
 */
package me.tallaro.android.bydeal.module.law.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * 标签
 *
 */

public class LabelCompt extends AutoLinearLayout {

    @BindView(R.id.tv_label)
    TextView tvLabel;

    public LabelCompt(Context context) {
        this(context, null);
    }

    public LabelCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before ButterKnife.bind, because binding looks up R.id.tv_label
        // among the children this call adds.
        inflate(context, R.layout.item_label, this);
        ButterKnife.bind(this);
    }


    public void setData(boolean isFirst, String label) {
        tvLabel.setText(label);
        // 第一个标签用蓝色，其余用黄色
        tvLabel.setBackgroundResource(isFirst ? R.drawable.bg_40a5fb_stork_r10 : R.drawable.bg_ffd500_r10);
        tvLabel.setTextColor(getResources().getColor(isFirst ? R.color.fc_40a5fb : R.color.fc_e99400));
    }
}

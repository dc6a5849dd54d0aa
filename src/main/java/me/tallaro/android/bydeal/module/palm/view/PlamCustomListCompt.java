/*
 * Renders one entry of a custom clause list as a title, a divider line and expandable key/value
 * content, filled from a PublishDemo. The constructor inflates the layout into the view itself and
 * binds it with ButterKnife, so setData can be called as soon as construction returns.
 */
package me.tallaro.android.bydeal.module.palm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.PublishDemo;
import me.tallaro.android.bydeal.base.widget.ExpandableTextLayout;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * 掌约详情-自定义掌约条款列表
 */
public class PlamCustomListCompt extends AutoLinearLayout {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.el_content)
    ExpandableTextLayout elContent;

    public PlamCustomListCompt(Context context) {
        this(context, null);
    }

    public PlamCustomListCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_plam_custom_list, this);
        ButterKnife.bind(this);
    }

    public void setData(PublishDemo demo,boolean isFirst){

        // The divider is hidden for the first entry so the list has no line above its top item. It
        // is set before the null check, so even a null demo gets the right divider.
        viewLine.setVisibility(isFirst ? GONE : VISIBLE);
        if (demo == null) {
            return;
        }
        tvTitle.setText(demo.getName());
        elContent.setContent(demo.getKey(),demo.getValue());
    }

}

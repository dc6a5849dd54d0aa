/*
 * Compound row showing one clock-in log entry: a title formatted from the clock time and a content
 * line. The content line shows either the log text or a fixed placeholder, each in its own color.
 * The two setDate overloads take ClocksEntity types from two different packages and apply the same
 * logic.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.deal.ClocksEntity;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class LogCompt extends AutoLinearLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public LogCompt(Context context) {
        this(context, null);
    }

    public LogCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated before ButterKnife.bind, because binding looks up tv_title and
        // tv_content among this view's children.
        inflate(context, R.layout.item_log, this);
        ButterKnife.bind(this);
    }

    /**
     * A null item leaves the views unchanged. isHasLog chooses between the entry's log text and
     * the placeholder text.
     */
    public void setDate(ClocksEntity item) {
        if (item == null) return;
        // The clock time fills the format argument of the log_finish string resource.
        tvTitle.setText(getResources().getString(R.string.log_finish, item.getClockTime()));
        if (item.isHasLog()) {
            tvContent.setText(item.getLogContent());
            tvContent.setTextColor(getResources().getColor(R.color.txt_999999));
        } else {
            tvContent.setText("未提交日志");
            tvContent.setTextColor(getResources().getColor(R.color.fc_40a5fb));
        }
    }

    public void setDate(me.tallaro.android.bydeal.base.entity.palm.ClocksEntity item) {
        if (item == null) return;
        tvTitle.setText(getResources().getString(R.string.log_finish, item.getClockTime()));
        if (item.isHasLog()) {
            tvContent.setText(item.getLogContent());
            tvContent.setTextColor(getResources().getColor(R.color.txt_999999));
        } else {
            tvContent.setText("未提交日志");
            tvContent.setTextColor(getResources().getColor(R.color.fc_40a5fb));
        }
    }
}

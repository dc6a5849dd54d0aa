/*
 * Renders the header of a consultation detail page: the question text, its case type and date, how
 * many people have answered and viewed it, and the current user's own reply when there is one. The
 * layout is inflated and bound in the constructor. setData fills the views from one
 * ConsultDetailEntity and does nothing when given null.
 */
package me.tallaro.android.bydeal.module.law.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class HeadConsultingDetailView extends AutoLinearLayout {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.ll_my_answer)
    AutoLinearLayout llMyAnswer;
    @BindView(R.id.tv_answer_number)
    TextView tvAnswerNumber;
    @BindView(R.id.tv_look_number)
    TextView tvLookNumber;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    public HeadConsultingDetailView(Context context) {
        this(context, null);
    }

    public HeadConsultingDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this before binding is required, so the ids looked up by ButterKnife.bind
        // exist.
        inflate(context, R.layout.head_consulting_detail, this);
        ButterKnife.bind(this);
    }

    public void setData(ConsultDetailEntity entity) {
        if (entity == null) {
            return;
        }

        tvContent.setText(entity.getContents());
        tvType.setText(entity.getCaseTypeName());
        tvTime.setText(DateUtils.formatDate("yyyy-MM-dd", entity.getGmtCreate()));
        // A count of zero or less shows the "no answers yet" text; a count of 3 shows "3" followed
        // by the "people answered" suffix.
        tvAnswerNumber.setText(entity.getReplyNum() > 0 ? entity.getReplyNum() + "人已回答" : "暂无回答");
        // Built the same way as the answer count: a positive view count is shown with its suffix,
        // otherwise the "no one has viewed" text.
        tvLookNumber.setText(entity.getViewNum() >0 ?
                entity.getViewNum() + "人查看" : "暂无人查看");
        // The section's visibility depends only on the flag, even when no reply object is present.
        llMyAnswer.setVisibility(entity.isMeIsReply() ? View.VISIBLE : View.GONE);

        // When the flag is set but the reply object is null, the section is shown but its texts
        // keep whatever they held before.
        if (entity.isMeIsReply() && entity.getMeConsultReplyDTO() != null) {
            tvAnswer.setText(entity.getMeConsultReplyDTO().getReplyContents());
            tvAnswerTime.setText("发布于" +
                    DateUtils.formatDate("yyyy-MM-dd",
                            entity.getMeConsultReplyDTO().getGmtCreate()));
        }
    }
}

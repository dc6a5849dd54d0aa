/*
 * Shows one lawyer's reply to a consultation as a row: the lawyer's avatar, name and practice
 * location, the reply text in an expandable block, and the publish date. The online-consult button
 * is hidden when the replying lawyer is the signed-in user. Taps on that button or on the lawyer
 * info area go to the host's ConsultCallback, if one is set. The layout is inflated and bound in
 * the constructor, and setData fills it for each reply.
 */
package me.tallaro.android.bydeal.module.law.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerReplyEntity;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.ExpandableTextLayout;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class ConsultingDetailCompt extends AutoLinearLayout {

    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_consult)
    TextView tvConsult;
    @BindView(R.id.el_content)
    ExpandableTextLayout elContent;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    /**
     * May be null; clicks then do nothing.
     */
    private ConsultCallback callback;

    private final int LINE_COUNT = 3;

    public interface ConsultCallback {

        /**
         * 在线咨询
         */
        void consult();

        /**
         * 查看律师
         */
        void lawyer();
    }

    public ConsultingDetailCompt(Context context) {
        this(context, null);
    }

    public ConsultingDetailCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this before binding is required, because ButterKnife.bind looks up the
        // bound ids inside this view.
        inflate(context, R.layout.item_consulting_detail, this);
        ButterKnife.bind(this);
    }

    public void setData(LawyerReplyEntity data) {
        // Returns with the views unchanged when the reply or its lawyer is missing, so stale
        // content from an earlier bind can remain.
        if (data == null || data.getLawyerDTO() == null) {
            return;
        }

        LawyerInfoEntity entity = data.getLawyerDTO();
        ImageLoader.display(ivLogo, entity.getHeadImage());
        tvName.setText(entity.getRealName());
        // The law_address string takes three arguments in order: province, city and law office.
        tvAddress.setText(getResources().getString(R.string.law_address, entity.getPracticeProvince(),
                entity.getPracticeCity(), entity.getLawyerOffice()));

        // 如果是我自己就不显示 在线咨询按钮
        tvConsult.setVisibility(UserManager.getInstance().getUid()
                .equals(entity.getUserUuid()) ? View.GONE : View.VISIBLE);
        // Passes the lawyer's uuid together with the reply text to the expandable layout.
        elContent.setContent(data.getLawyerUuid(), data.getReplyContents());
        // The creation time is formatted as yyyy-MM-dd and placed after the fixed "published at"
        // label.
        tvPublishTime.setText("发布于" + DateUtils.formatDate("yyyy-MM-dd", data.getGmtCreate()));
    }


    /**
     * Each case checks callback for null, so views without a host listener ignore taps.
     */
    @OnClick({R.id.tv_consult, R.id.ll_lawyer_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_consult:
                if (callback != null) {
                    callback.consult();
                }
                break;

            case R.id.ll_lawyer_info:
                if (callback != null) {
                    callback.lawyer();
                }
                break;

        }
    }

    public void setCallback(ConsultCallback callback) {
        this.callback = callback;
    }
}

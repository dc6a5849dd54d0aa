/*
 * Shows the two-party electronic signature footer of an agreement. Each party has a name label, a
 * signature image with a delete icon inside a container, and a sign date. setData fills both
 * parties from a PalmEntity in read-only mode, and setFirstName and setSecondName can also be
 * called on their own with isEdit true to show the delete icons. A party with no signature URL has
 * its container and date set to INVISIBLE rather than GONE, so the layout keeps their space.
 */
package me.tallaro.android.bydeal.module.palm.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.palm.PalmEntity;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;

/**
 * 掌约电子签名
 */
public class SignBottomView extends AutoLinearLayout {
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.iv_first_name)
    ImageView ivFirstName;
    @BindView(R.id.tv_first_time)
    TextView tvFirstTime;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.iv_second_name)
    ImageView ivSecondName;
    @BindView(R.id.tv_second_time)
    TextView tvSecondTime;
    @BindView(R.id.iv_first_delete)
    ImageView ivFirstDelete;
    @BindView(R.id.rl_first_name)
    AutoRelativeLayout rlFirstName;
    @BindView(R.id.iv_second_delete)
    ImageView ivSecondDelete;
    @BindView(R.id.rl_second_name)
    AutoRelativeLayout rlSecondName;

    public SignBottomView(Context context) {
        this(context, null);
    }

    public SignBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_sign_bottom, this);
        ButterKnife.bind(this);
    }


    /**
     * A null entity leaves the views as inflated. For the second party, a plant B type of
     * "BUSINESS" shows the agent name. Any other type, null included, shows the plant B name,
     * because the constant is the receiver of equals.
     */
    public void setData(PalmEntity entity) {
        if (entity == null) {
            return;
        }
        tvFirstName.setText(entity.getPlantAName());
        setFirstName(entity.getPlantASignUrl(), entity.getPlantASignTime(), false);
        tvSecondName.setText("BUSINESS".equals(entity.getPlantBType()) ? entity.getAgentName() : entity.getPlantBName());
        setSecondName(entity.getPlantBSignUrl(), entity.getPlantBSignTime(), false);
    }


    /**
     * A null or empty url hides the signature container and date, and signTime is then ignored.
     * Otherwise the image is loaded and signTime is shown as yyyy-MM-dd after the "日期：" prefix.
     * The delete icon is visible only when isEdit is true.
     */
    public void setFirstName(String url, long signTime, boolean isEdit) {
        if (TextUtils.isEmpty(url)) {
            rlFirstName.setVisibility(INVISIBLE);
            tvFirstTime.setVisibility(INVISIBLE);
        } else {
            rlFirstName.setVisibility(VISIBLE);
            tvFirstTime.setVisibility(VISIBLE);
            ivFirstDelete.setVisibility(isEdit ? VISIBLE : INVISIBLE);
            ImageLoader.loadImage(ivFirstName, url);
            tvFirstTime.setText("日期：" + DateUtils.formatDate("yyyy-MM-dd", Long.valueOf(signTime)));
        }

    }

    /**
     * Works the same as setFirstName, applied to the second party's views.
     */
    public void setSecondName(String url, long signTime, boolean isEdit) {
        if (TextUtils.isEmpty(url)) {
            rlSecondName.setVisibility(INVISIBLE);
            tvSecondTime.setVisibility(INVISIBLE);
        } else {
            rlSecondName.setVisibility(VISIBLE);
            tvSecondTime.setVisibility(VISIBLE);
            ivSecondDelete.setVisibility(isEdit ? VISIBLE : INVISIBLE);
            ImageLoader.loadImage(ivSecondName, url);
            tvSecondTime.setText("日期：" + DateUtils.formatDate("yyyy-MM-dd", Long.valueOf(signTime)));
        }
    }
}

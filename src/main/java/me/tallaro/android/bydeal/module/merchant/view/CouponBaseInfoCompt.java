/*
 * Renders one coupon's claim status, face value and usage condition. setData first picks one of
 * three status looks from the remaining count and the received flag. It then formats the value
 * according to the expression type: REDUCTION shows an amount with a unit, DISCOUNT shows a
 * tenths-based discount. Finally it joins a condition phrase and the ONLINE/OFFLINE usage label
 * with " | ". getTvStatus hands the status view to callers.
 */
package me.tallaro.android.bydeal.module.merchant.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.merchant.CouponListItemEntity;
import me.tallaro.base.autolayout.AutoConstraintLayout;

/**
 * 优惠券领取使用状态
 */

public class CouponBaseInfoCompt extends AutoConstraintLayout {
    /**
     * The six views are assigned by ButterKnife.bind in the constructor and stay null before that.
     */
    @BindView(R.id.tvCondition)
    TextView tvCondition;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvResidue)
    TextView tvResidue;

    public CouponBaseInfoCompt(Context context) {
        this(context, null);
    }

    public CouponBaseInfoCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before bind, because binding looks the ids up among the inflated
        // children.
        inflate(context, R.layout.compt_layout_coupon_base_info, this);
        ButterKnife.bind(this);
    }

    public void setData(CouponListItemEntity item) {
        // A null item leaves every view as it was.
        if (item != null) {

            //剩余数量不大于0时显示已领完
            if (item.getRemainingNum() <= 0) {
                tvStatus.setEnabled(false);
                tvStatus.setText(R.string.coupon_getting_done);
                tvStatus.setBackgroundResource(R.drawable.shape_sod7d7d7_co15dp);
                tvResidue.setVisibility(GONE);
            } else if (item.isHasReceive()) {
                tvStatus.setEnabled(false);
                tvStatus.setText(R.string.coupon_getting_full);
                tvStatus.setBackgroundResource(R.drawable.shape_sod7d7d7_co15dp);
                tvResidue.setVisibility(GONE);
            } else if (!item.isHasReceive()) {
                tvStatus.setEnabled(true);
                tvStatus.setText(R.string.coupon_getting_can);
                tvStatus.setBackgroundResource(R.drawable.shape_soffd500_co15dp);
                tvResidue.setVisibility(VISIBLE);
                tvResidue.setText(getResources().getString(R.string.coupon_remaining_num, item.getLimitNum()));
            }

            // "#.#" keeps at most one decimal and drops a trailing zero, for example 20.0 becomes
            // "20" and 12.5 becomes "12.5".
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            //优惠券金额、比例
            double money = item.getCouponVal();
            StringBuilder sb = new StringBuilder();
            // Stays empty for any type other than ONLINE or OFFLINE, so the condition text then
            // ends with " | ".
            String type = "";
            if ("ONLINE".equals(item.getType())) {
                type = getResources().getString(R.string.coupon_function_online);
            } else if ("OFFLINE".equals(item.getType())) {
                type = getResources().getString(R.string.coupon_function_offline);
            }

            //优惠券表达式类型：满减-REDUCTION，折扣-DISCOUNT
            if ("REDUCTION".equals(item.getExpressionType())) {
                tvUnit.setVisibility(VISIBLE);
                tvNum.setVisibility(VISIBLE);
                tvDiscount.setVisibility(GONE);
                tvNum.setText(decimalFormat.format(money));

                float minimumPrice = item.getMinimumPrice();
                // A minimum of 0 shows the no-threshold text; otherwise the minimum is formatted
                // into coupon_reduction_money, for example 100.0 appears as "100".
                if (minimumPrice == 0) {
                    sb.append(getResources().getString(R.string.ticket_info_condition_no));
                    sb.append(" | ");
                    sb.append(type);
                } else {
                    sb.append(getResources().getString(R.string.coupon_reduction_money, decimalFormat.format(minimumPrice)));
                    sb.append(" | ");
                    sb.append(type);
                }

            } else if ("DISCOUNT".equals(item.getExpressionType())) {
                tvUnit.setVisibility(GONE);
                tvNum.setVisibility(VISIBLE);
                tvDiscount.setVisibility(VISIBLE);

                //满折优惠券类型 9折显示 “9” ，8.5折显示 “8.5”
                if (money > 0 && money < 1) {
                    double discountMoney = money * 10;
                    tvNum.setText(decimalFormat.format(discountMoney));
                }
                sb.append(getResources().getString(R.string.coupon_type_discount));
                sb.append(" | ");
                sb.append(type);
            }
            // sb is empty only when the expression type is neither REDUCTION nor DISCOUNT, and
            // then tvCondition keeps its previous text.
            if (!TextUtils.isEmpty(sb.toString())) {
                tvCondition.setText(sb.toString());
            }
        }

    }


    public TextView getTvStatus() {
        return tvStatus;
    }
}

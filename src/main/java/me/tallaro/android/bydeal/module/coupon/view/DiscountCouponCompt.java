/*
 * A coupon card that renders one DiscountCouponEntity and reports taps on its claim button.
 * setData fills the merchant name, address and distance and picks the claim state and colours. It
 * then shows either a discount figure or an amount-off block, each with enlarged text spans. A tap
 * reaches onClick through the binding's listener and is forwarded to the OnClickCallback if one is
 * set.
 */
package me.tallaro.android.bydeal.module.coupon.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.profile.DiscountCouponEntity;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

/**
 * <p/>
 *      立即领取优惠券
 */
public class DiscountCouponCompt extends AutoLinearLayout {

    public interface OnClickCallback{
        void onReceive();
    }

    private OnClickCallback callback;

    /**
     * One decimal place with thousands grouping, shared by getDiscount and distance; e.g. 1.5
     * formats as "1.5" and 1234.5 as "1,234.5".
     */
    private DecimalFormat df = new DecimalFormat("###,##0.0");

    @BindView(R.id.view_head_white)
    View viewHeadWhite;
    @BindView(R.id.tv_break)
    TextView tvBreak;
    @BindView(R.id.tv_full_reduction)
    TextView tvFullReduction;
    @BindView(R.id.tv_full)
    TextView tvFull;
    @BindView(R.id.ll_full_reduction)
    AutoLinearLayout llFullReduction;
    @BindView(R.id.ll_left)
    AutoLinearLayout llLeft;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_coupon_distance)
    TextView tvCouponDistance;
    @BindView(R.id.btn_get)
    Button btnGet;
    @BindView(R.id.ll_right)
    AutoLinearLayout llRight;

    public DiscountCouponCompt(Context context) {
        this(context, null);
    }

    public DiscountCouponCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_discount_coupon, this);
        ButterKnife.bind(this);
    }

    public void setData(int position, DiscountCouponEntity entity) {
        viewHeadWhite.setVisibility(position == 0 ? View.VISIBLE : View.GONE);


        tvCompanyName.setText(entity.getBusinessName());
        // A null or empty address becomes an empty string before it is formatted into
        // coupon_address.
        tvCompanyAddress.setText(getResources().getString(R.string.coupon_address,TextUtils.isEmpty(entity.getBusinessAddress()) ? "" : entity.getBusinessAddress()));
        // The distance is truncated to an int first, e.g. 49.9 becomes 49 and falls into the
        // under-50 case.
        tvCouponDistance.setText(distance((int)entity.getDistances()));
        // Each branch sets the enabled state, the text and both backgrounds, so a later setData on
        // the same view replaces all of them. Only an already received PRECISE coupon or a USER
        // coupon with limit 0 is disabled and grey.
        if ("PRECISE".equals(entity.getExpandType())&&entity.isHasReceive()){
            btnGet.setEnabled(false);
            btnGet.setText(getResources().getString(R.string.coupon_already_received));
            llLeft.setBackgroundResource(R.mipmap.bg_coupon_left_gray);
            llRight.setBackgroundResource(R.mipmap.bg_coupon_right_gray);
        }else if ("USER".equals(entity.getExpandType())
                &&entity.getLimitNum()==0){
            btnGet.setEnabled(false);
            btnGet.setText(getResources().getString(R.string.coupon_already_received));
            llLeft.setBackgroundResource(R.mipmap.bg_coupon_left_gray);
            llRight.setBackgroundResource(R.mipmap.bg_coupon_right_gray);
        }else{
            btnGet.setEnabled(true);
            btnGet.setText(getResources().getString(R.string.coupon_received));
            llLeft.setBackgroundResource(R.mipmap.bg_coupon_left_red);
            llRight.setBackgroundResource(R.mipmap.bg_coupon_right_red);
        }

        // Any expression type other than DISCOUNT, including null, takes the amount-off branch.
        if ("DISCOUNT".equals(entity.getExpressionType())){
            tvBreak.setVisibility(View.VISIBLE);
            llFullReduction.setVisibility(View.GONE);

            String str = getResources().getString(R.string.coupon_break,getDiscount(entity.getCouponVal()));
            Spannable spannable = new SpannableString(str);
            // Only the last character of the formatted text is resized, to scale(36).
            spannable.setSpan(new AbsoluteSizeSpan(AutoLayoutUtils.scale(36)),spannable.length()-1,spannable.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvBreak.setText(spannable);
        }else{
            tvBreak.setVisibility(View.GONE);
            llFullReduction.setVisibility(View.VISIBLE);

            tvFull.setText(entity.getMinimumPrice()>0 ? getResources().getString(R.string.coupon_full,entity.getMinimumPrice()): "无门槛");

            // The value is truncated to an int, e.g. 12.9 shows as 12. The span then enlarges
            // index 1 to the end, leaving the first character at the view's own size.
            String str = getResources().getString(R.string.wallet_money, String.valueOf((int)entity.getCouponVal()));
            Spannable spannable = new SpannableString(str);
            spannable.setSpan(new AbsoluteSizeSpan(AutoLayoutUtils.scale(58)),1,spannable.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvFullReduction.setText(spannable);
        }
    }

    @OnClick(R.id.btn_get)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get:
                if (callback!=null){
                    callback.onReceive();
                }
                break;
        }
    }

    public void setCallback(OnClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Multiplies by 10 and drops the decimal when the result is whole. For example, 0.5 gives 5.0
     * and returns "5", while 0.75 gives 7.5 and returns "7.5" through df.
     */
    private String getDiscount(double coupon){
        double v = coupon * 10;
        double d = (int) v;
        return v-d==0 ? String.valueOf((int)v) : df.format(v);
    }
    /**
     * Below 50 uses a fixed literal, and below 1000 shows metres (320 gives "320m"). Anything else
     * shows kilometres with one decimal (1500 gives "1.5km"). Negative values also fall into the
     * first case.
     */
    private String distance(int d){
        if (d<50){
            return getResources().getString(R.string.coupon_distance_item,"50m内");
        }else if(d<1000){
            return getResources().getString(R.string.coupon_distance_item,d+"m");
        }else{
            return getResources().getString(R.string.coupon_distance_item,df.format(d/1000.0)+"km");
        }
    }
}

/*
 * Renders the coupon cards on a shop or merchant home page. Discount coupons show a figure such as
 * "8折", and reduction coupons show a yuan amount and the minimum-spend condition, both followed by
 * the occasion text from CouponConstant. The card background and status text then follow the
 * received flag. A sold-out coupon is checked last, so it overrides both.
 */
package me.tallaro.android.bydeal.module.merchant.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailV2Entity;
import me.tallaro.android.bydeal.module.coupon.CouponConstant;
import me.tallaro.android.bydeal.module.merchant.MerchantConstant;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

/**
 * 店铺/商家主页优惠券信息Adapter
 */
public class MerchantHomeCouponAdapter extends BaseQuickAdapter<MerchantDetailV2Entity.CouponBean, BaseViewHolder> {

    /**
     * One formatter is shared by all bindings, with one decimal place and thousands grouping.
     */
    DecimalFormat df;

    public MerchantHomeCouponAdapter() {
        super(R.layout.item_merchant_home_coupon, null);
        df = new DecimalFormat("###,##0.0");
    }

    /**
     * Turns a fraction into the tenths shown on the card. Whole results drop the decimal and
     * others keep one digit: 0.8 becomes 8 and shows "8", while 0.75 becomes 7.5 and shows "7.5".
     */
    private String getDiscount(double discount) {
        discount = discount * 10;
        int i = (int) discount;
        return discount - i == 0 ? String.valueOf(i) : df.format(discount);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantDetailV2Entity.CouponBean item) {
        AutoLinearLayout parent = helper.getView(R.id.ll_parent);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvContent = helper.getView(R.id.tv_content);

        // A type that is neither DISCOUNT nor REDUCTION leaves the price and content text
        // untouched.
        if (MerchantConstant.ExpressionType.DISCOUNT.equals(item.getExpressionType())) {
            tvPrice.setText(getDiscount(item.getCouponVal()) + "折");
            tvContent.setText(CouponConstant.describeOccasion(item.getType()) + "/" + "折扣券");
        } else if (MerchantConstant.ExpressionType.REDUCTION.equals(item.getExpressionType())) {
            // A minimum price of 0 reads "无门槛使用" (no threshold). Otherwise the text is "满" plus
            // the minimum plus "可用".
            String cite = item.getMinimumPrice() == 0 ? "无门槛使用" : "满" + item.getMinimumPrice() + "可用";
            // The casting to int drops any fraction, so 20.9 shows as "￥20".
            tvPrice.setText("￥" + String.valueOf((int) item.getCouponVal()));
            tvContent.setText(CouponConstant.describeOccasion(item.getType()) + "/" + cite);
        }

        //是否已领取
        if (!item.isHasReceive()) {
            parent.setBackgroundResource(R.mipmap.ic_firm_icon_coupon_a);
            tvStatus.setText("领取");
            // Right padding is set only on the unclaimed branch, and the claimed branch does not
            // reset it.
            tvStatus.setPadding(0, 0, AutoLayoutUtils.scaleSize(10), 0);
        } else {
            parent.setBackgroundResource(R.mipmap.ic_firm_icon_coupon_b);
            tvStatus.setText("已领取");
        }
        //是否已抢光
        if (item.isHasOut()) {
            parent.setBackgroundResource(R.mipmap.ic_firm_icon_coupon_b);
            tvStatus.setText("已抢光");
        }
    }
}

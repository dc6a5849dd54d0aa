/*
 * Binds coupon entities to rows, showing value, business name, a usage line and the end date, and
 * picks the status badge or use button from one type set on the adapter for all rows. Discount
 * coupons show the value scaled by ten with a discount suffix and no currency symbol. Reduction
 * coupons show the whole-number amount with the symbol and a minimum-spend condition. Taps on the
 * use, delete and main areas go to the item child click listener.
 */
package me.tallaro.android.bydeal.module.coupon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.mine.CouponListEntity;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.module.coupon.CouponConstant;

public class MyCouponListAdapter extends BaseQuickAdapter<CouponListEntity, BaseViewHolder> {

    ImageView ivStatus;

    TextView tvUse;
    TextView tvRmbSymbol;
    TextView tvPrice;
    TextView tvTitle;
    TextView tvUseOccasion;
    TextView tvEndDate;
    /**
     * Keeps one decimal place with grouping and is used only when the scaled discount is not
     * whole.
     */
    DecimalFormat df = new DecimalFormat("###,##0.0");

    /**
     * Compared with the CouponType codes, so 0, 1 and 2 select unused, used and lost; it applies
     * to every row bound after setType.
     */
    int mType;

    public void setType(int type) {
        this.mType = type;
    }

    public MyCouponListAdapter() {
        super(R.layout.item_my_coupon);

    }


    /**
     * Scales a fraction by ten: 0.8 becomes 8.0, which is whole and returns "8", while 0.85
     * becomes 8.5 and formats as "8.5".
     */
    private String getDiscount(double discount) {

        double v = discount * 10;
        int i = (int) v;
        if (v - i == 0) {
            return String.valueOf(i);
        } else {
            return df.format(v);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListEntity item) {

        // The view fields are reassigned on every bind, so they refer to the row currently being
        // bound.
        ivStatus = helper.getView(R.id.iv_status);

        tvUse = helper.getView(R.id.tv_use);
        tvRmbSymbol = helper.getView(R.id.tv_rmb_symbol);
        tvPrice = helper.getView(R.id.tv_price);
        tvTitle = helper.getView(R.id.tv_title);
        tvUseOccasion = helper.getView(R.id.tv_use_occasion);
        tvEndDate = helper.getView(R.id.tv_end_date);

        helper.addOnClickListener(R.id.tv_use);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.ll_main);
        
        // Expression types other than the two handled below keep this raw value.
        tvPrice.setText(String.valueOf(item.getCouponVal()));
        tvTitle.setText(item.getBusinessName());

        if (CouponConstant.CouponUseType.DISCOUNT.equals(item.getExpressionType())){
            tvRmbSymbol.setVisibility(View.GONE);
            tvPrice.setText(getDiscount(item.getCouponVal())+"折");
            tvUseOccasion.setText("折扣券"+"｜"+CouponConstant.describeOccasion(item.getType()));

        }else if (CouponConstant.CouponUseType.REDUCTION.equals(item.getExpressionType())) {
            // A zero minimum gives the no-threshold label; any other amount, such as 100, is
            // embedded in the label.
            String useCondition = item.getMinimumPrice() == 0 ? "无门槛使用" : "满"+item.getMinimumPrice()+"元使用";
            tvRmbSymbol.setVisibility(View.VISIBLE);
            // The cast drops any fraction, so 20.5 shows as 20.
            tvPrice.setText(String.valueOf((int)item.getCouponVal()));
            tvUseOccasion.setText(useCondition+"｜"+CouponConstant.describeOccasion(item.getType()));

        }
        tvEndDate.setText("有效期至"+ DateUtils.formatDate("yyyy-MM-dd",item.getEndDate()));

        // Any other type leaves the badge and button visibility as they were.
        switch (mType) {
            case CouponConstant.CouponType.UN_USED:
                ivStatus.setVisibility(View.GONE);
                tvUse.setVisibility(View.VISIBLE);
                break;
            case CouponConstant.CouponType.USED:
                tvUse.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.ic_my_used);
                break;
            case CouponConstant.CouponType.LOST:
                tvUse.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.ic_my_invalid);
                break;
        }





    }

}

/*
 * A list header offering location, distance, industry, card and subscription entry points, plus a
 * few text and visibility setters. The constructor inflates the layout into the view and binds its
 * fields. The binding routes taps on five clickable areas into onClick, which maps each id to one
 * OnClickCallback method. Taps do nothing until setCallback has supplied a callback.
 */
package me.tallaro.android.bydeal.module.coupon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class HeadDiscountCouponView extends AutoLinearLayout {

    public interface OnClickCallback{

        void onSelectAddress();
        void onCouponDistance();
        void onCouponIndustry();
        void onCouponCard();
        void onCouponSubscribe();
    }

    private OnClickCallback callback;

    @BindView(R.id.tv_coupon_distance)
    TextView tvCouponDistance;
    @BindView(R.id.tv_coupon_industry)
    TextView tvCouponIndustry;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_coupon_discount_all)
    TextView tvCouponDiscountAll;
    @BindView(R.id.ll_red_packet_explain)
    AutoLinearLayout llRedPacketExplain;
    @BindView(R.id.ll_top)
    AutoLinearLayout llTop;

    public HeadDiscountCouponView(Context context) {
        this(context, null);
    }

    public HeadDiscountCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.head_discount_coupon_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and passes it straight through.
     */
    public void setRedPacketExplain(int visibility){
        llRedPacketExplain.setVisibility(visibility);
    }

    /**
     * A count of 0 or less hides the label, but the text is formatted with the count either way,
     * e.g. 3 fills coupon_discount_all with 3.
     */
    public void setCouponDiscountAll(int size){
        tvCouponDiscountAll.setVisibility(size > 0 ? VISIBLE : GONE);
        tvCouponDiscountAll.setText(getResources().getString(R.string.coupon_discount_all, size));
    }

    public void setTopVisibility(int visibility){
        llTop.setVisibility(visibility);
    }

    public void setCouponIndustry(String industry){
        tvCouponIndustry.setText(industry);
    }

    public void  setAddress(String address){
        tvAddress.setText(address);
    }
    public void  setDistance(String distance){
        // The given distance is inserted into the coupon_distance format rather than shown as is.
        tvCouponDistance.setText(getResources().getString(R.string.coupon_distance, distance));
    }

    @OnClick({R.id.ll_address, R.id.tv_coupon_subscribe, R.id.tv_coupon_card, R.id.ll_coupon_industry, R.id.rl_coupon_distance})
    public void onClick(View view) {
        // Returning early means taps made before setCallback are lost, not queued.
        if (callback==null){
            return;
        }
        // The clickable containers such as ll_address have no fields on this class; they are known
        // only by id here.
        switch (view.getId()) {
            case R.id.rl_coupon_distance:
                callback.onCouponDistance();
                break;
            case R.id.ll_coupon_industry:
                callback.onCouponIndustry();
                break;
            case R.id.ll_address:
                callback.onSelectAddress();
                break;
            case R.id.tv_coupon_card:
                callback.onCouponCard();
                break;
            case R.id.tv_coupon_subscribe:
                callback.onCouponSubscribe();
                break;
        }
    }

    public void setCallback(OnClickCallback callback) {
        this.callback = callback;
    }

}

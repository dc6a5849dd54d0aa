/*
 * A row showing a place's name, address and distance, filled from one of two entity types. The
 * constructor inflates the layout into the view and binds the three text fields. Either setData
 * overload then copies entity values into those fields. A null entity is ignored and leaves the
 * previous text in place.
 */
package me.tallaro.android.bydeal.module.coupon.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.coupon.CouponSubAddressEntity;
import me.tallaro.android.bydeal.base.entity.coupon.CouponSubscribeListItemEntity;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class CouponSubAddressCompt extends AutoConstraintLayout {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;

    public CouponSubAddressCompt(Context context) {
        this(context, null);
    }

    public CouponSubAddressCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponSubAddressCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.coupon_sub_address_item, this);
        ButterKnife.bind(this);
    }
    public void setData(CouponSubAddressEntity entity){
        if (entity!=null){
            tvName.setText(entity.getAddressName());
            tvAddress.setText(entity.getAddressDetail());
            tvDistance.setText(entity.getAddressDistance());
        }
    }
    /**
     * The name falls back from the second title to the tags title. When both are empty, tvName
     * keeps its earlier text, so a view filled twice can still show an older name.
     */
    public void setData(CouponSubscribeListItemEntity entity){
        if (entity!=null){
            if (!TextUtils.isEmpty(entity.getSecondTitle())){
                tvName.setText(entity.getSecondTitle());
            }else if (!TextUtils.isEmpty(entity.getTagsTitle())){
                tvName.setText(entity.getTagsTitle());
            }
            String city = entity.getCity();
            String county = entity.getCounty();
            String address = entity.getAddress();
            // The three parts are joined with no separator, e.g. "A", "B" and "C" give "ABC".
            tvAddress.setText(city+county+address);
            tvDistance.setText(entity.getDistanceTitle());
        }
    }
}

/*
 * Shows one discount card row: logo, store name, source business and discount, plus a collect
 * toggle. setData fills the row and updates the toggle only when asked to. setCollection can also
 * be called alone to change just the toggle. Clicks on the toggle go to an optional
 * OnClickCallback and never change the toggle themselves.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.ec.ShopDiscountsCardEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class ShopDiscountsCardCompt extends AutoLinearLayout {

    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.tv_look)
    TextView tvLook;

    public ShopDiscountsCardCompt(Context context) {
        this(context, null);
    }

    public ShopDiscountsCardCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before binding so the required ids exist.
        inflate(context, R.layout.item_shop_discounts_card, this);
        ButterKnife.bind(this);
    }

    public void setData(ShopDiscountsCardEntity entity, boolean isShowCollection) {
        // A null entity leaves all views unchanged.
        if (entity == null) {
            return;
        }
        ImageLoader.display(ivLogo, entity.getStoreLogo());
        this.tvName.setText(entity.getStoreName());
        this.tvFrom.setText("来自商号：" + entity.getBusinessName());
        // The discount value is followed by a fixed suffix; for example, a value of 8 shows
        // "8折优惠卡".
        this.tvDiscounts.setText(entity.getCardDistinct() + "折优惠卡");
        // When false, tvLook keeps its current text and background, which is the layout's or a
        // previous call's.
        if (isShowCollection) {
            setCollection(entity.isCollection());
        }
    }

    /**
     * Text and background change together, so the label and its color always match the given
     * state.
     */
    public void setCollection(boolean collection) {
        this.tvLook.setText(collection ? "已收藏" : "收藏");
        this.tvLook.setBackgroundResource(collection ? R.drawable.bg_d7d7d7_r30 : R.drawable.bg_ffd500_r30);
    }

    @OnClick(R.id.tv_look)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_look:
                // The toggle is not flipped here; the state changes only when the caller calls
                // setCollection.
                if (callback != null) {
                    callback.onCollection();
                }
                break;
        }
    }


    private OnClickCallback callback;

    public void setCallback(OnClickCallback callback) {
        this.callback = callback;
    }

    public interface OnClickCallback {
        void onCollection();
    }
}

/*
 * A product card view showing a square cover image, the name and a price prefixed with the yuan
 * sign, plus an original price or a discount or reward line. The constructor inflates the layout
 * and binds the fields through ButterKnife, then sizes the logo once on its first pre-draw.
 * Callers choose one of two setData overloads. The three-argument one first runs the basic one,
 * then overrides the price and discount views.
 */
package me.tallaro.android.bydeal.module.goods.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.widget.Constant11ImageView;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class GoodsDisplayComponent extends AutoConstraintLayout {

    @BindView(R.id.iv_logo)
    Constant11ImageView ivLogo;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_shelves)
    TextView tvShelves;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;

    public GoodsDisplayComponent(Context context) {
        this(context, null);
    }

    public GoodsDisplayComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.comp_goods_display, this);
        ButterKnife.bind(this);
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Runs only once: on the first pre-draw it copies the component's measured width into both
        // the width and the height of the logo, making it square, then removes itself. Returning
        // false cancels that draw pass.
        ivLogo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
                layoutParams.width = getMeasuredWidth();
                layoutParams.height = getMeasuredWidth();
                ivLogo.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    public void setData(GoodsEntity entity) {
        ImageLoader.loadImage(ivLogo, entity.getProductCoverImg());
        tvProduct.setText(entity.getProductName());
        // Negotiable-price goods show a fixed label and hide the original price. Otherwise both
        // prices are shown with two decimals in the default locale, so 12.5 becomes ￥12.50.
        if (entity.isDiscuss()) {
            tvPrice.setText("价格面议");
            tvOriginPrice.setVisibility(GONE);
        } else {
            formatPrice(tvPrice, String.format(Locale.getDefault(), "%.2f", entity.getCurrentPrice()));
            tvOriginPrice.setVisibility(VISIBLE);
            formatPrice(tvOriginPrice, String.format(Locale.getDefault(), "%.2f", entity.getOriginalPrice()));
        }
    }

    public void setData(GoodsEntity entity, boolean showCancelType, boolean isAward) {
        setData(entity);
        // With showCancelType false this behaves exactly like setData(entity).
        if (!showCancelType) {
            return;
        }
        tvDiscounts.setVisibility(VISIBLE);
        tvOriginPrice.setVisibility(GONE);
        if (isAward) {
            // The percent sign is appended with concat after formatting, which keeps it out of the
            // format string; a ratio of 5 gives a line ending in x5%.
            tvDiscounts.setText(String.format("分销奖励:成交价x%1$s",entity.getProductCodeAwardRatio()).concat("%"));
        } else if ("DISTINCT".equals(entity.getCancelType())) {
            tvDiscounts.setText("优惠" + entity.getCancelDistinct() + "折");   // 优惠0.9折
        } else {
            tvDiscounts.setText("优惠" + entity.getCancelDistinct() + "元起");   // 优惠0元起
        }

        if (entity.isDiscuss()) {
            tvPrice.setText("价格面议");
        } else {
            // In this mode the main price shows the original price, not the current price.
            formatPrice(tvPrice, String.format(Locale.getDefault(), "%.2f", entity.getOriginalPrice()));
        }
    }

    private void formatPrice(TextView tvPrice, String sPrice) {
        SpannableStringBuilder builder = new SpannableStringBuilder("￥");
        // Shrinks only the one-character yuan sign to 75% of the text size; the digits appended
        // after it keep full size.
        builder.setSpan(new RelativeSizeSpan(0.75f), 0, "￥".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(sPrice);
        tvPrice.setText(builder);
    }

}

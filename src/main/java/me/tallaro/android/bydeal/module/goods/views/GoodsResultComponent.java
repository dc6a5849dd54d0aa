/*
 * A product result card showing a cover image, the product name and a price, all filled from a
 * GoodsEntity by setData. It follows the display card's basic setData: negotiable goods get a
 * fixed label, and other goods get their current and original prices formatted by formatPrice.
 */
package me.tallaro.android.bydeal.module.goods.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class GoodsResultComponent extends AutoConstraintLayout {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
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

    public GoodsResultComponent(Context context) {
        this(context, null);
    }

    public GoodsResultComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.comp_goods_result, this);
        ButterKnife.bind(this);
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setData(GoodsEntity entity) {
        ImageLoader.loadImage(ivLogo,entity.getProductCoverImg());
        tvProduct.setText(entity.getProductName());
        // Hiding the original price for negotiable goods and showing it again otherwise matters
        // when the view is reused for another entity.
        if (entity.isDiscuss()){
            tvPrice.setText("价格面议");
            tvOriginPrice.setVisibility(GONE);
        }else {
            // %.2f follows the default locale, so the decimal separator can differ by device; 12.5
            // may print as 12,50.
            formatPrice(tvPrice,String.format(Locale.getDefault(),"%.2f",entity.getCurrentPrice()));
            tvOriginPrice.setVisibility(VISIBLE);
            formatPrice(tvOriginPrice,String.format(Locale.getDefault(),"%.2f",entity.getOriginalPrice()));
        }
    }

    private void formatPrice(TextView tvPrice, String sPrice){
        SpannableStringBuilder builder = new SpannableStringBuilder("￥");
        // The yuan sign is drawn at 75% size and the digits after it at full size.
        builder.setSpan(new RelativeSizeSpan(0.75f), 0, "￥".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(sPrice);
        tvPrice.setText(builder);
    }

}

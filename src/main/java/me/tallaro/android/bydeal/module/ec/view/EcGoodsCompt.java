/*
 * Shows one goods item as a card with cover image, name, merchant line, price, reward ratio,
 * category, city and a not-put-away label. setData fills every view from a GoodsEntity. The other
 * public methods only change which of those views are visible, so their effect depends on the host
 * and on the order of calls. showAsShop reads the address text, so it relies on setData having run
 * first.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.goods.StoreProductsEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class EcGoodsCompt extends AutoConstraintLayout {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_merchant)
    TextView tvMerchant;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_putaway)
    TextView tvPutaway;

    public EcGoodsCompt(Context context) {
        this(context, null);
    }

    public EcGoodsCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.compt_ec_goods, this);
        ButterKnife.bind(this);
    }

    /**
     * Requires a non-null business type, since equals is called on it directly.
     */
    public void setData(GoodsEntity entity) {
        ImageLoader.loadImage(ivLogo, entity.getProductCoverImg());
        tvProduct.setText(entity.getProductName());
        // Only the exact string "PERSON" selects the personal-merchant wording; any other value,
        // including different case, uses the general wording.
        boolean isPerson = entity.getBusinessType().equals("PERSON");
        if (isPerson) {
            tvMerchant.setText(String.format("来自个人商号：%1$s", entity.getBusinessName()));
        } else {
            tvMerchant.setText(String.format("来自商号：%1$s", entity.getBusinessName()));
        }

        // A negotiable price shows fixed text, and the numeric price is not shown.
        if (entity.isDiscuss()) {
            tvPrice.setText("价格面议");
        } else {
            // Formats to two decimals in the device locale, so 12.5 becomes "12.50", or "12,50" in
            // a comma-decimal locale, before the unit sign is added.
            formatPrice(tvPrice, String.format(Locale.getDefault(), "%.2f", entity.getOriginalPrice()));
        }

        // The "%" is added with concat instead of inside the format pattern, so it needs no
        // escaping; a ratio of 5 ends in "x5%".
        tvAchievement.setText(String.format("分销奖励:成交价x%1$s", entity.getProductCodeAwardRatio()).concat("%"));
        StoreProductsEntity storeProducts = entity.getStoreProducts();
        // A missing store record clears the category instead of leaving text from a previous item.
        if (storeProducts != null) {
            tvCategory.setText(String.format("类别:[%1$s]", storeProducts.getStoreCategoryName()));
        } else {
            tvCategory.setText("");
        }
        // The label is shown only for items that are not put away.
        tvPutaway.setVisibility(entity.isPutaway() ? GONE : VISIBLE);
        tvAddress.setText(entity.getCity());
    }

    /**
     * Puts the unit character before the price and shrinks only that character.
     */
    private void formatPrice(TextView tv, String price) {
        String unit = "\uffe5";
        SpannableStringBuilder ssb = new SpannableStringBuilder(unit);
        // The span covers only the unit character; with SPAN_INCLUSIVE_EXCLUSIVE, text appended at
        // the end stays at full size.
        ssb.setSpan(new RelativeSizeSpan(0.75f), 0, unit.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(price);
        tv.setText(ssb);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setShowAchievement(int visibility) {
        tvAchievement.setVisibility(visibility);
    }

    /**
     * Shows the address only when setData has put text into it, while achievement and category are
     * always shown.
     */
    public void showAsShop() {
        if (!TextUtils.isEmpty(tvAddress.getText())) {
            tvAddress.setVisibility(VISIBLE);
        }
        tvAchievement.setVisibility(VISIBLE);
        tvCategory.setVisibility(VISIBLE);
    }

    /**
     * Hides or shows address and category together; a later showAsShop call can show them again.
     */
    public void setIsCategory(boolean isCategory) {
        tvAddress.setVisibility(isCategory ? GONE : VISIBLE);
        tvCategory.setVisibility(isCategory ? GONE : VISIBLE);
    }
}

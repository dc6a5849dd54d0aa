/*
 * Binds a product card on a shop or merchant home page: the cover image, the name, and the price
 * area. A product marked as negotiable hides the big yuan symbol and the original-price block and
 * shows "价格面议" in place of the price. Any other product shows both the current and original prices
 * with two decimals.
 */
package me.tallaro.android.bydeal.module.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.base.autolayout.AutoRelativeLayout;

/**
 * 店铺/商家主页商品信息Adapter
 */
public class MerchantHomeGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public MerchantHomeGoodsAdapter() {
        super(R.layout.item_merchant_home_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        TextView tvRmbSymbolBig = helper.getView(R.id.tv_rmb_symbol_big);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        AutoRelativeLayout rlOriginal = helper.getView(R.id.rl_original);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);


        //设置商品图片
        ImageLoader.loadImage(ivGoods, item.getProductCoverImg());

        //设置商品名称
        tvGoodsName.setText(item.getProductName());
        // Both branches set the visibility of the symbol and the original-price block, because a
        // recycled row may have had them hidden.
        if (item.isDiscuss()) {
            tvRmbSymbolBig.setVisibility(View.GONE);
            rlOriginal.setVisibility(View.GONE);
            tvGoodsPrice.setText("价格面议");
        } else {
            tvRmbSymbolBig.setVisibility(View.VISIBLE);
            // Prices are formatted as "%.2f" in the device locale, so 12.5 shows as "12.50", or
            // "12,50" in locales that use a decimal comma.
            rlOriginal.setVisibility(View.VISIBLE);
            //设置商品现价
            tvGoodsPrice.setText(String.format(Locale.getDefault(), "%.2f", item.getCurrentPrice()));
            //原价
            tvOriginalPrice.setText(String.format(Locale.getDefault(), "%.2f", item.getOriginalPrice()));
        }


    }
}

/*
 * Shows collected goods in swipeable rows with an image, a name, prices and the source business.
 * Taps on the row body and on the delete button are forwarded to an optional
 * OnSlideDeleteListener, together with the row position and the item. The screen must register
 * that listener through setOnSlideDeleteListener; without it, taps do nothing.
 */
package me.tallaro.android.bydeal.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.SwipeItemLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;

/**
 * 收藏中的商品适配器
 */

public class CollectionGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    /**
     * Receives taps from a row: onMainClick for a tap on the row body, and onDeleteClick for a tap
     * on the revealed delete button.
     */
    public interface OnSlideDeleteListener{
        void onDeleteClick(int position, GoodsEntity mGoodsEntity);
        void onMainClick(int position,GoodsEntity mGoodsEntity);
    }

    /**
     * May be null. Both click handlers check it before calling it.
     */
    OnSlideDeleteListener onSlideDeleteListener;

    public CollectionGoodsAdapter() {
        // Starts with a null data list, so the rows come from data that is set later.
        super(R.layout.item_collect_goods, null);
    }

    public void setOnSlideDeleteListener(OnSlideDeleteListener onSlideDeleteListener) {
        this.onSlideDeleteListener = onSlideDeleteListener;
    }

    @Override
    protected void convert(BaseViewHolder helper,final GoodsEntity item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        TextView tvFromBusiness = helper.getView(R.id.tv_from_business);
        TextView rmb_symbol_big = helper.getView(R.id.tv_rmb_symbol_big);
        AutoRelativeLayout rl_original = helper.getView(R.id.rl_original);
        final SwipeItemLayout sl_parent = helper.getView(R.id.sl_parent);
        AutoRelativeLayout rl_main = helper.getView(R.id.rl_main);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        ImageLoader.loadImage(ivGoods, item.getProductCoverImg());
        tvGoodsName.setText(item.getProductName());
        // Goods with negotiable prices hide the original-price block, clear the currency symbol
        // and show the fixed negotiable-price text in place of the price.
        if(item.isDiscuss()){
            rl_original.setVisibility(View.GONE);
            rmb_symbol_big.setText("");
            tvGoodsPrice.setText("价格面议");
        }else{
            rl_original.setVisibility(View.VISIBLE);
            rmb_symbol_big.setText("¥");
            // Formats with two decimals in the device's locale. For example, 12.5 becomes "12.50",
            // and a locale with a comma decimal separator shows "12,50".
            tvGoodsPrice.setText(String.format(Locale.getDefault(),"%.2f", item.getCurrentPrice()));
            tvOriginalPrice.setText(String.format(Locale.getDefault(),"%.2f", item.getOriginalPrice()));
        }
        tvFromBusiness.setText("来自商号：" + item.getBusinessName());
        // The position is read once, at bind time, and the click listeners capture that value
        // rather than reading the position when the tap happens.
        final int position = helper.getAdapterPosition();
        rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSlideDeleteListener!=null){
                    onSlideDeleteListener.onMainClick(position,item);
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSlideDeleteListener!=null){
                    onSlideDeleteListener.onDeleteClick(position,item);
                    // The swipe layout is closed only after the listener has been told about the
                    // delete, and only when a listener exists.
                    sl_parent.close();
                }
            }
        });

    }
}

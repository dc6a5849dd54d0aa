/*
 * Binds discounted goods into swipeable item_look_for_discount rows showing the cover image,
 * title, source shop, price and discount. A collect flag, set before binding, decides where the
 * shop name is read from and whether the city is shown. Taps on the row body and on the delete
 * button go to an optional OnSlideDeleteListener, along with the row position and the goods.
 */
package me.tallaro.android.bydeal.module.ec.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.SwipeItemLayout;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class LookForDiscountAdapter extends BaseQuickAdapter<GoodsEntity,BaseViewHolder>{


    /**
     * When true, rows read the shop name from the goods itself and may show its city. When false,
     * they read it from the nested store products and hide the address. Only rows bound after a
     * change see the new value.
     */
    private boolean mIsCollect;

    public void setIsCollect(boolean isCollect) {
        mIsCollect = isCollect;
    }

    public LookForDiscountAdapter() {
        super(R.layout.item_look_for_discount);
    }

    @Override
    protected void convert(BaseViewHolder holder, final GoodsEntity goods) {
        ImageView goodsImg = holder.getView(R.id.iv_goods);
        TextView goodsTitle = holder.getView(R.id.tv_goods_title);
        TextView goodsFrom = holder.getView(R.id.tv_goods_from);
        TextView rmb = holder.getView(R.id.tv_rmb);
        TextView goodsPrice = holder.getView(R.id.tv_goods_price);
        TextView goodsDiscount = holder.getView(R.id.tv_goods_discount);
        TextView tvAddress = holder.getView(R.id.tv_address);
        final SwipeItemLayout swipeLayout = holder.getView(R.id.sl_parent);
        AutoConstraintLayout layout = holder.getView(R.id.cl_content);
        TextView tvDelete = holder.getView(R.id.tv_delete);
        // Hidden by default; the branches below decide its final visibility.
        tvAddress.setVisibility(View.GONE);

        ImageLoader.load(goodsImg, goods.getProductCoverImg());
        goodsTitle.setText(goods.getProductName());
        if(mIsCollect){
            if(TextUtils.isEmpty(goods.getCity())){
                tvAddress.setVisibility(View.GONE);
            }else {
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(goods.getCity());
            }
            goodsFrom.setText("来自小店：" + goods.getStoreName());
        }else {
            tvAddress.setVisibility(View.GONE);
            goodsFrom.setText("来自小店：" + goods.getStoreProducts().getStoreName());
        }
        // Negotiable-price goods hide the currency sign and show "价格面议". Otherwise the original
        // price is printed with two decimals, so 99.5 shows as 99.50.
        if(goods.isDiscuss()){
            rmb.setVisibility(View.GONE);
            goodsPrice.setText("价格面议");
        }else {
            rmb.setVisibility(View.VISIBLE);
            goodsPrice.setText(String.format(Locale.getDefault(), "%.2f", goods.getOriginalPrice()));
        }

        // A DISTINCT cancel type shows the raw value followed by 折. Any other type, null included,
        // formats the value with "#.##", so 10.0 becomes "优惠10元起" and 12.5 becomes "优惠12.5元起".
        if("DISTINCT".equals(goods.getCancelType())){
            goodsDiscount.setText("优惠" + goods.getCancelDistinct() + "折");
        }else {
           goodsDiscount.setText("优惠" + new DecimalFormat("#.##").format(goods.getCancelDistinct()) + "元起");
        }
        // Captured once at bind time, so both listeners report the index the row had when it was
        // bound.
        final int position = holder.getAdapterPosition();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSlideDeleteListener != null){
                    onSlideDeleteListener.onMainClick(position,goods);
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe closes only after the listener has handled the delete, and it stays
                // open when no listener is set.
                if(onSlideDeleteListener != null){
                    onSlideDeleteListener.onDeleteClick(position,goods);
                    swipeLayout.close();
                }
            }
        });
    }

    OnSlideDeleteListener onSlideDeleteListener;

    public void setOnSlideDeleteListener(OnSlideDeleteListener onSlideDeleteListener) {
        this.onSlideDeleteListener = onSlideDeleteListener;
    }

    public interface OnSlideDeleteListener{

        /**
         * 点击删除按钮
         */
        void onDeleteClick(int position, GoodsEntity item);


        /**
         * 点击item主体
         */
        void onMainClick(int position, GoodsEntity item);
    }
}

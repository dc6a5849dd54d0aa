/*
 * Lays goods out two per row. Each GoodsWrapEntity holds a left GoodsEntity and an optional right
 * one, and each is shown in its own GoodsDisplayComponent. The isGoodsEc and isMySelf flags are
 * passed to both components on every bind. Clicks on either side go to the Callback given at
 * construction.
 */
package me.tallaro.android.bydeal.module.goods.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsWrapEntity;
import me.tallaro.android.bydeal.module.goods.views.GoodsDisplayComponent;

public class GoodsAdapter extends BaseQuickAdapter<GoodsWrapEntity, BaseViewHolder> {

    private Callback callback;
    /**
     * Set only by the two-argument constructor and false otherwise; it is passed to each
     * component's setData.
     */
    private boolean isGoodsEc;
    private boolean isMySelf;     //是否是自己

    public GoodsAdapter(Callback callback) {
        super(R.layout.item_goods);
        this.callback = callback;
    }

    public GoodsAdapter(Callback callback, boolean isGoodsEc) {
        this(callback);
        this.isGoodsEc = isGoodsEc;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsWrapEntity item) {
        final GoodsDisplayComponent leftComponent = helper.getView(R.id.goods_left);
        leftComponent.setData(item.getLeftEntity(), isGoodsEc,isMySelf);

        final GoodsDisplayComponent rightComponent = helper.getView(R.id.goods_right);
        final GoodsEntity rightGoods = item.getRightEntity();
        if (rightGoods != null) {
            rightComponent.setData(rightGoods, isGoodsEc,isMySelf);
            rightComponent.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty right slot occupying its space in the
            // row.
            rightComponent.setVisibility(View.INVISIBLE);
        }

        leftComponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.goodsClick(item.getLeftEntity());
            }
        });

        rightComponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rightGoods is checked again because this listener is attached even when the
                // right slot is hidden.
                if (callback != null && rightGoods != null) callback.goodsClick(rightGoods);
            }
        });
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep the old value until they
     * are rebound.
     */
    public void setMySelf(boolean mySelf) {
        isMySelf = mySelf;
    }

    public interface Callback{
        public void goodsClick(GoodsEntity entity);
    }
}

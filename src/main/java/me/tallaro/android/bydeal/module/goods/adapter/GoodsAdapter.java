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
        final GoodsDisplayComponent component1 = helper.getView(R.id.goods_left);
        component1.setData(item.getLeftEntity(), isGoodsEc,isMySelf);

        final GoodsDisplayComponent component2 = helper.getView(R.id.goods_right);
        final GoodsEntity rightGoods = item.getRightEntity();
        if (rightGoods != null) {
            component2.setData(rightGoods, isGoodsEc,isMySelf);
            component2.setVisibility(View.VISIBLE);
        } else {
            component2.setVisibility(View.INVISIBLE);
        }

        component1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.goodsClick(item.getLeftEntity());
            }
        });

        component2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && rightGoods != null) callback.goodsClick(rightGoods);
            }
        });
    }

    public void setMySelf(boolean mySelf) {
        isMySelf = mySelf;
    }

    public interface Callback{
        public void goodsClick(GoodsEntity entity);
    }
}

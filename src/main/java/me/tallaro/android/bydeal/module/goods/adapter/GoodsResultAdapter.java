/*
 * Binds search-result goods one per row. The item layout's root is a GoodsResultComponent, which
 * receives the GoodsEntity, and a tap anywhere on it sends that entity to the Callback given at
 * construction.
 */
package me.tallaro.android.bydeal.module.goods.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.module.goods.views.GoodsResultComponent;

public class GoodsResultAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    private Callback callback;

    public GoodsResultAdapter(Callback callback) {
        super(R.layout.item_result_goods);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsEntity item) {
        // The cast relies on item_result_goods having a GoodsResultComponent as its root view; any
        // other root fails here with a ClassCastException.
        GoodsResultComponent component = (GoodsResultComponent) helper.itemView;
        component.setData(item);
        component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.goodsClick(item);
                }
            }
        });
    }

    public interface Callback {
        public void goodsClick(GoodsEntity entity);
    }
}

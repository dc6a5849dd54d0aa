/*
 * Fills each grid cell with a child category's name and reports a tap on that text to the shared
 * GoodsSortChildComponent.Callback, the same one the parent header uses.
 */
package me.tallaro.android.bydeal.module.goods.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.CategoryEntity;
import me.tallaro.android.bydeal.module.goods.views.GoodsSortChildComponent;

public class GoodsCategoryChildAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    private GoodsSortChildComponent.Callback callback;

    public GoodsCategoryChildAdapter(GoodsSortChildComponent.Callback callback) {
        super(R.layout.item_goods_category_child);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CategoryEntity item) {
        helper.setText(R.id.tv_child_category,item.getCategoryName());
        // The listener sits on the text view only and captures this bind's item, so a recycled
        // cell reports the category it was last bound to. A null callback drops the tap.
        helper.getView(R.id.tv_child_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null){
                    callback.onSortClick(item);
                }
            }
        });
    }
}

/*
 * Shows each top-level category as a header component followed by a non-scrolling two-column grid
 * of its child categories. The header and every child cell share the one
 * GoodsSortChildComponent.Callback given at construction, so parent and child taps reach the same
 * handler. The grid's adapter, layout manager and spacing decoration are created only the first
 * time a row view is bound. Later binds of a recycled row reuse them and swap in the new children.
 */
package me.tallaro.android.bydeal.module.goods.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.CategoryEntity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.module.goods.views.GoodsSortChildComponent;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class GoodsCategoryAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    private GoodsSortChildComponent.Callback callback;

    public GoodsCategoryAdapter(GoodsSortChildComponent.Callback callback) {
        super(R.layout.item_goods_category_parent);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CategoryEntity item) {
        GoodsSortChildComponent childComponent = helper.getView(R.id.goods_parent);
        childComponent.setData(item,false);

        View dividerLine = helper.getView(R.id.divider_line);

        childComponent.setCallback(callback);

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Without this guard, a recycled row would gain another ItemDecoration on each bind, and
        // the offsets would add up.
        if (recyclerView.getAdapter() == null) {
            GoodsCategoryChildAdapter  adapter=new GoodsCategoryChildAdapter(callback);
            // Scrolling is disabled in both directions so that drags go to the outer list instead
            // of the nested grid.
            recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 2) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Even positions are the left column of the two-column grid. For example,
                    // positions 0 and 2 get a scaled 16 right gap and positions 1 and 3 get none.
                    // Every cell gets a scaled 16 top gap.
                    if(parent.getChildAdapterPosition(view)%2==0){
                        outRect.right= AutoLayoutUtils.scale(16);
                    } else {
                        outRect.right= AutoLayoutUtils.scale(0);
                    }
                    outRect.top=AutoLayoutUtils.scale(16);
                }
            });
        }
        
        List<CategoryEntity> childs = item.getChildCategory();
        // With no children, the grid is hidden and the divider becomes invisible, so a recycled
        // row never shows the previous category's children.
        if (CollectionUtils.isEmpty(childs)) {
            recyclerView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.INVISIBLE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
            BaseQuickAdapter adapter= (BaseQuickAdapter) recyclerView.getAdapter();
            adapter.setNewData(childs);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Renders finder menu groups as a list in which each row shows a label and a nested four-column
 * grid of that group's menu entries. Every time a row is bound, a fresh FinderChildAdapter is
 * filled with the group's menus. Its item clicks are wired back to the single MenuClickCallback
 * passed at construction, so the host hears about individual menu entries and not about whole
 * groups.
 */
package me.tallaro.android.bydeal.module.finder.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.FinderMenuEntity;

public class FinderMainAdapter extends BaseQuickAdapter<FinderMenuEntity, BaseViewHolder> {

    /**
     * May be null, in which case menu taps are dropped.
     */
    private MenuClickCallback clickCallback;

    public FinderMainAdapter(MenuClickCallback callback) {
        super(R.layout.item_finder_main_first);
        this.clickCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FinderMenuEntity item) {
        helper.setText(R.id.tv_label_title, item.getLabel());

        RecyclerView recyclerView = helper.getView(R.id.recycler_view_content);
        FinderChildAdapter childAdapter = new FinderChildAdapter();
        childAdapter.setNewData(item.getMenus());

        // A new layout manager and adapter are set on each bind, so a recycled row shows only the
        // current group's entries.
        recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 4));
        recyclerView.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the same menus list handed to setNewData above, so the captured
                // group gives the tapped entry.
                FinderMenuEntity.MenuEntity menuEntity = item.getMenus().get(position);
                if (clickCallback != null) clickCallback.menuClick(menuEntity);
            }
        });
    }

    public interface MenuClickCallback {
        void menuClick(FinderMenuEntity.MenuEntity item);
    }
}

/*
 * Binds each entry of one finder menu group into a grid cell: it sets the icon resource, the menu
 * name text and whether the hot badge shows. FinderMainAdapter creates one of these for each group
 * row.
 */
package me.tallaro.android.bydeal.module.finder.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.FinderMenuEntity;

public class FinderChildAdapter extends BaseQuickAdapter<FinderMenuEntity.MenuEntity, BaseViewHolder> {

    public FinderChildAdapter() {
        super(R.layout.item_finder_main_second);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinderMenuEntity.MenuEntity item) {
        helper.setImageResource(R.id.iv_menu_icon, item.getIconRes());
        helper.setText(R.id.tv_menu_name, item.getMenu());
        helper.setVisible(R.id.iv_hot, item.isHot());
    }
}

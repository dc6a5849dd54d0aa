/*
 * Binds finder menu entries into item_store_index cells, showing each entry's icon resource and
 * name. The hot badge is made visible only for entries flagged as hot.
 */
package me.tallaro.android.bydeal.module.ec.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.FinderMenuEntity;

/**
 * Des:菜单适配器
 */

public class MenuAdapter extends BaseQuickAdapter<FinderMenuEntity.MenuEntity, BaseViewHolder> {

    public MenuAdapter() {
        super(R.layout.item_store_index);
    }

    @Override
    protected void convert(BaseViewHolder holder, FinderMenuEntity.MenuEntity entity) {
        holder.setImageResource(R.id.iv_menu_icon, entity.getIconRes());
        holder.setText(R.id.tv_menu_name, entity.getMenu());
        holder.setVisible(R.id.iv_hot, entity.isHot());
    }
}

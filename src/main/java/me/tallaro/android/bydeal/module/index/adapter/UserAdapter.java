/*
 * Binds contact entries into a list with one item_user row per entry. Each row shows the contact's
 * head image, loaded through ImageLoader, and the contact's nick as its name.
 */
package me.tallaro.android.bydeal.module.index.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.contact.LinkContactsEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;

public class UserAdapter extends BaseQuickAdapter<LinkContactsEntity, BaseViewHolder> {

    public UserAdapter() {
        super(R.layout.item_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkContactsEntity item) {
        // getView is cast to ImageView, so the iv_logo view in item_user must be an ImageView.
        ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_logo),item.getHeadUrl());
        helper.setText(R.id.tv_name,item.getNick());
    }
}

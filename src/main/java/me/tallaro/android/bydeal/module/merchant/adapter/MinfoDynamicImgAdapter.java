/*
 * Fills a dynamic post's image grid for the older QuickAdapter base. Each item is an image address
 * string that is loaded into the row's ImageView.
 */
package me.tallaro.android.bydeal.module.merchant.adapter;

import android.content.Context;
import android.widget.ImageView;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.adapter.QuickAdapter;
import me.tallaro.android.bydeal.base.adapter.ViewHolderHelper;
import me.tallaro.android.bydeal.base.util.ImageLoader;

public class MinfoDynamicImgAdapter extends QuickAdapter<String> {

    public MinfoDynamicImgAdapter(Context context) {
        super(context, R.layout.list_item_minfo_dynamic_image);
    }

    @Override
    protected void convert(ViewHolderHelper helper, String item) {
        ImageView photo = helper.getView(R.id.imgPhoto);
        // The string is passed on exactly as it was split from the post's photo list.
        ImageLoader.loadImage(photo, item);
    }
}

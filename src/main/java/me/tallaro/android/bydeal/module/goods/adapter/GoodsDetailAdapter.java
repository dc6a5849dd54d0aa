/*
 * Shows a vertical run of detail images, one per URL string, each stretched to the full screen
 * width with its height following the picture's aspect ratio. Glide first decodes the URL into a
 * Bitmap. When the bitmap arrives, the cell's layout params are set from its size and the bitmap
 * is loaded into the ImageView.
 */
package me.tallaro.android.bydeal.module.goods.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.util.ScreenUtils;

public class GoodsDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * A single options object is shared by every bind; convert applies the same placeholder, disk
     * cache and error settings to it each time.
     */
    RequestOptions options = new RequestOptions();



    public GoodsDetailAdapter() {
        super(R.layout.item_goods_detail, null);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final String item) {

        final ImageView imageView = helper.getView(R.id.iv_goods);
        // Tags the view with the URL it is now meant to show, so a load that finishes after the
        // cell has been rebound to another URL can be recognised.
        imageView.setTag(R.id.iv_goods, item);

        options.placeholder(R.drawable.place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.ic_app_load_error);

        Glide.with(mContext).asBitmap().load(item).apply(options)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        onBitmapReady((Bitmap) resource, transition);
                    }

                    public void onBitmapReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Discards a stale result whose view has since been rebound to a different
                        // URL.
                        if (!item.equals(imageView.getTag(R.id.iv_goods))) {
                            return;
                        }
                        final int picWidth = resource.getWidth();
                        final int picHeight = resource.getHeight();
                        //根据屏幕大小，算出图片尺寸
                        FrameLayout.LayoutParams par = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                        int screenWidth = ScreenUtils.getScreenWidth(mContext);
                        //高
                        int height = picHeight * screenWidth / picWidth;
                        //根据宽高比适配图片尺寸
                        par.height = height;
                        // For a 750 by 1500 picture on a 1080-wide screen, the height above is
                        // 1500 * 1080 / 750 = 2160, which keeps the 1:2 shape at full width.
                        par.width = screenWidth;
                        // Displays the decoded bitmap itself rather than loading the URL again.
                        Glide.with(mContext).load(resource).into(imageView);
                    }
                });

    }
}

/*
 * Binds each file entry into a picture cell. Videos show a play icon over a cover loaded through
 * the AlibabaSdkManager; any other type shows the image itself with the icon hidden.
 */
package me.tallaro.android.bydeal.module.rating.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.alibaba.AlibabaSdkManager;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.widget.RoundImageView;

public class RatingNetItemPicAdapter extends BaseQuickAdapter<FilesBean, BaseViewHolder> {

    /**
     * Overwritten on every bind, so these hold only the views of the last bound cell.
     */
    private RoundImageView ivBack;
    private ImageView ivPlay;

    public RatingNetItemPicAdapter() {
        super(R.layout.item_picture);
    }


    @Override
    protected void convert(BaseViewHolder helper, FilesBean item) {
        ivBack = helper.getView(R.id.iv_back);
        ivPlay = helper.getView(R.id.iv_play);
        // Only the exact lowercase string video counts as a video; null or any other value is
        // treated as an image. Hiding the icon in the else branch also clears it from a recycled
        // cell that last showed a video.
        if ("video".equals(item.getType())) {
            ivPlay.setVisibility(View.VISIBLE);
            AlibabaSdkManager.getInstance().loadVideoCover(ivBack, item.getUrl());
        } else {
            ivPlay.setVisibility(View.GONE);
            ImageLoader.loadImage(ivBack, item.getUrl());
        }
    }
}

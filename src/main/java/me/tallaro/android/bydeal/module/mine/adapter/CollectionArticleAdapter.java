/*
 * Binds collected articles into slide-to-delete rows. The item's extendJson string is parsed into
 * CollectNews to get the cover image, the title and the author name. Only outerConvert is
 * overridden, so the delete menu behaviour comes from DeleteSlideMenuAdapter.
 */
package me.tallaro.android.bydeal.module.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.mine.CollectionEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.view.slidemenu.DeleteSlideMenuAdapter;

public class CollectionArticleAdapter extends
        DeleteSlideMenuAdapter<CollectionEntity> {

    public CollectionArticleAdapter() {
        super(R.layout.item_collect_article);
    }

    /**
     * This field is shared by all rows and is replaced on every bind, so it holds only the image
     * list of the row bound most recently.
     */
    private String[] mImgArrays;

    @Override
    protected void outerConvert(View parent, CollectionEntity item) {
        ImageView mArticle = (ImageView) parent.findViewById(R.id.iv_article);
        TextView mTitle = (TextView) parent.findViewById(R.id.tv_title);
        TextView mNickname = (TextView) parent.findViewById(R.id.tv_nickname);
        // If extendJson is empty, the image, title and nickname views are cleared.
        if (!TextUtils.isEmpty(item.getExtendJson())) {
            CollectionEntity.CollectNews collectNews = JsonUtil.getInstance()
                    .fromJson(item.getExtendJson(),
                            CollectionEntity.CollectNews.class);
            if (!TextUtils.isEmpty(collectNews.getImages())) {
                // The images value is a comma-separated list. For "a.jpg,b.jpg", the loop loads
                // only the first entry, "a.jpg", into the article image.
                mImgArrays = collectNews.getImages().split(",");
                if (mImgArrays.length > 0) {
                    for (int i = 0; i < mImgArrays.length; i++) {
                        ImageLoader.loadImage(mArticle, mImgArrays[0]);
                    }
                }
            } else {
                mArticle.setImageDrawable(null);
            }
            mTitle.setText(collectNews.getTitle());
            mNickname.setText(collectNews.getName());
        } else {
            mArticle.setImageDrawable(null);
            mTitle.setText("");
            mNickname.setText("");
        }
    }
}

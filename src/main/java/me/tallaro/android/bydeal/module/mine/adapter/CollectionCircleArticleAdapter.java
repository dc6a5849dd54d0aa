/*
 * Binds collected circle posts into slide-to-delete rows. The subject name becomes the content
 * text, and the author comes from extendJson parsed as a circle entity.
 */
package me.tallaro.android.bydeal.module.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.circle.ALLCircleCategoryEntity;
import me.tallaro.android.bydeal.base.entity.mine.CollectionEntity;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.view.slidemenu.DeleteSlideMenuAdapter;

public class CollectionCircleArticleAdapter extends DeleteSlideMenuAdapter<CollectionEntity> {

    public CollectionCircleArticleAdapter() {
        super(R.layout.item_collect_circle_article);
    }

    @Override
    protected void outerConvert(View parent, CollectionEntity item) {
        // Runs the parent's binding first, then fills this layout's own views.
        super.outerConvert(parent, item);
        TextView mContent = (TextView) parent.findViewById(R.id.tv_content);
        mContent.setText(item.getSubjectName());
        // The author view is set only when extendJson has text. Otherwise it is cleared.
        TextView mTvAuthor = (TextView) parent.findViewById(R.id.tv_author);
        if(!TextUtils.isEmpty(item.getExtendJson())){
            ALLCircleCategoryEntity.CircleEntity circleEntity = JsonUtil.getInstance()
                    .fromJson(item.getExtendJson(), ALLCircleCategoryEntity.CircleEntity.class);
            mTvAuthor.setText(circleEntity.getName());
        } else {
            mTvAuthor.setText("");
        }
    }
}

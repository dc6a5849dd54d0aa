/*
 * Binds circle topic posts to a row layout that holds three alternative blocks: text only, text
 * with one picture, and text with three pictures. convert picks one block from the comma-separated
 * pics string, shows it and sets the other two to GONE. It then fills the chosen block with the
 * title and abbreviated comment and like counts. The avatar falls back to a placeholder image, and
 * the name colour changes when the post has no icon.
 */
package me.tallaro.android.bydeal.module.circle.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.circle.CircleCategoryDetailEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class CircleHomePageAdapter extends BaseQuickAdapter<CircleCategoryDetailEntity.TopicsBean.ContentBean, BaseViewHolder> {
    /**
     * Fields hold the views and formatted counts of the row being bound; every convert call
     * reassigns them before use.
     */
    CircleImageView ivHead;
    TextView tvName;
    ImageView ivPic;
    TextView tvContent;
    TextView tvCommentCount;
    TextView tvLikeCount;
    String mLikeCount;
    String mCommentCount;
    AutoRelativeLayout rlText;
    AutoRelativeLayout rlTextPic;
    AutoRelativeLayout rlTextMultiPic;
    TextView tvTextContent;
    TextView tvTextLikeCount;
    TextView tvTextCommentCount;
    TextView tvTextMultiContent;
    TextView tvTextMultiLikeCount;
    TextView tvTextMultiCommentCount;
    ImageView ivA;
    ImageView ivB;
    ImageView ivC;

    public CircleHomePageAdapter() {
        super(R.layout.item_circle_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleCategoryDetailEntity.TopicsBean.ContentBean item) {
        ivHead = helper.getView(R.id.iv_head);
        tvName = helper.getView(R.id.tv_name);
        ivPic = helper.getView(R.id.iv_pic);
        tvContent = helper.getView(R.id.tv_content);
        tvCommentCount = helper.getView(R.id.tv_comment_count);
        tvLikeCount = helper.getView(R.id.tv_like_count);

        rlText = helper.getView(R.id.rl_text);
        rlTextPic = helper.getView(R.id.rl_text_pic);
        tvTextContent = helper.getView(R.id.tv_text_content);
        tvTextLikeCount = helper.getView(R.id.tv_text_like_count);
        tvTextCommentCount = helper.getView(R.id.tv_text_comment_count);

        rlTextMultiPic = helper.getView(R.id.rl_text_multi_pic);
        tvTextMultiContent = helper.getView(R.id.tv_text_multi_content);
        tvTextMultiLikeCount = helper.getView(R.id.tv_text_multi_like_count);
        tvTextMultiCommentCount = helper.getView(R.id.tv_text_multi_comment_count);

        ivA = helper.getView(R.id.iv_a);
        ivB = helper.getView(R.id.iv_b);
        ivC = helper.getView(R.id.iv_c);
        // An empty icon keeps the placeholder and switches the name to the alternate text colour;
        // a non-empty icon uses the normal colour.
        ImageLoader.loadWithPlaceholder(ivHead, item.getIcon(), R.mipmap.ic_my_default_white);
        if (TextUtils.isEmpty(item.getIcon())) {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.txt_999999));
        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.txt_333333));
        }
        tvName.setText(item.getName());
        // Counts of 10000 or more are shown in units of 10000 with the 万 suffix; with integer
        // counts, 25300 shows as 2万 and 9999 stays 9999.
        if (item.getCommentNum() / 10000 > 0) {
            mCommentCount = String.valueOf(item.getCommentNum() / 10000) + "万";
        } else {
            mCommentCount = String.valueOf(item.getCommentNum());
        }

        // Likes use the same rule, so 120000 shows as 12万.
        if (item.getUpNum() / 10000 > 0) {
            mLikeCount = String.valueOf(item.getUpNum() / 10000) + "万";
        } else {
            mLikeCount = String.valueOf(item.getUpNum());
        }

        //只有正文 显示 rlText
        if (TextUtils.isEmpty(item.getPics())) {
            // A null or empty pics string selects the text-only block.
            rlText.setVisibility(View.VISIBLE);
            rlTextPic.setVisibility(View.GONE);
            rlTextMultiPic.setVisibility(View.GONE);
            tvTextContent.setText(item.getTitle());
            tvTextCommentCount.setText(mCommentCount);
            tvTextLikeCount.setText(mLikeCount);
        } else {
            // One or two URLs select the single-picture block and use only the first; three or
            // more select the three-picture block and use the first three, so "a,b" shows a and
            // "a,b,c,d" shows a, b and c.
            String[] split = item.getPics().split(",");
            if (split.length < 3) {
                rlTextPic.setVisibility(View.VISIBLE);
                rlText.setVisibility(View.GONE);
                rlTextMultiPic.setVisibility(View.GONE);

                ImageLoader.load(ivPic, split[0]);
                tvContent.setText(item.getTitle());
                tvCommentCount.setText(mCommentCount);
                tvLikeCount.setText(mLikeCount);
            } else {
                // 正文 + 多张图

                rlText.setVisibility(View.GONE);
                // Each branch sets all three blocks, because a recycled row may still show the
                // block of its previous post.
                rlTextPic.setVisibility(View.GONE);
                rlTextMultiPic.setVisibility(View.VISIBLE);
                tvTextMultiContent.setText(item.getTitle());
                ImageLoader.load(ivA, split[0]);
                ImageLoader.load(ivB, split[1]);
                ImageLoader.load(ivC, split[2]);
                tvTextMultiCommentCount.setText(mCommentCount);
                tvTextMultiLikeCount.setText(mLikeCount);

            }

        }
    }
}

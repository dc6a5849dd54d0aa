/*
 * Binds a circle home feed that mixes ad rows and topic rows, taking each row's layout from the
 * item type registered in the constructor. Topic rows are drawn like the single-type home adapter:
 * one of three blocks chosen from the pics string, abbreviated counts and a placeholder avatar. Ad
 * rows show a title, an author and an image whose resolution depends on screen density. After this
 * shared binding, convert calls the abstract convertData or convertAd, where a subclass adds its
 * own per-row behaviour.
 */
package me.tallaro.android.bydeal.module.circle.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.circle.CircleCategoryDetailEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleHomeContentMultiEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public abstract class CircleHomePageAdapter2 extends BaseMultiItemQuickAdapter<CircleHomeContentMultiEntity, BaseViewHolder> {
    /**
     * Views and formatted counts of the content row being bound; each content-row convert
     * reassigns them.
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
    View divider;

    public CircleHomePageAdapter2(List<CircleHomeContentMultiEntity> data, Context context) {
        super(data);
        // Stores the given context in the inherited mContext, which binding uses for colour
        // lookups and the density check.
        mContext = context;
        // 1: 广告, 2: 内容
        addItemType(CircleHomeContentMultiEntity.TYPE_AD, R.layout.item_circle_ad);
        addItemType(CircleHomeContentMultiEntity.TYPE_CONTENT, R.layout.item_circle_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHomeContentMultiEntity item) {
        // Dispatches on the view type the library derived from the item, so the layout and the
        // entity field that is read always correspond.
        switch (helper.getItemViewType()) {
            case CircleHomeContentMultiEntity.TYPE_CONTENT:
                CircleCategoryDetailEntity.TopicsBean.ContentBean contentBean = item.getData();
                // Content rows read their topic from getData, while ad rows read their banner from
                // getAd.
                divider = helper.getView(R.id.divider);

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
                // The divider shows only when the position exceeds the header count; with one
                // header, position 1 (the first item) has no divider and position 2 has one.
                divider.setVisibility(helper.getAdapterPosition() > getHeaderLayoutCount() ? View.VISIBLE : View.GONE);

                ImageLoader.loadWithPlaceholder(ivHead, contentBean.getIcon(), R.mipmap.ic_my_default_white);
                if (TextUtils.isEmpty(contentBean.getIcon())) {
                    tvName.setTextColor(ContextCompat.getColor(mContext, R.color.txt_999999));
                } else {
                    tvName.setTextColor(ContextCompat.getColor(mContext, R.color.txt_333333));
                }
                tvName.setText(contentBean.getName());
                // Counts of 10000 or more are shown as count/10000 plus 万; with integer counts,
                // 15000 comments show as 1万 and 800 stays 800.
                if (contentBean.getCommentNum() / 10000 > 0) {
                    mCommentCount = String.valueOf(contentBean.getCommentNum() / 10000) + "万";
                } else {
                    mCommentCount = String.valueOf(contentBean.getCommentNum());
                }

                if (contentBean.getUpNum() / 10000 > 0) {
                    mLikeCount = String.valueOf(contentBean.getUpNum() / 10000) + "万";
                } else {
                    mLikeCount = String.valueOf(contentBean.getUpNum());
                }

                //只有正文 显示 rlText
                if (TextUtils.isEmpty(contentBean.getPics())) {
                    // The text-only block is used when pics is null or empty; the other blocks are
                    // set GONE because views are recycled.
                    rlText.setVisibility(View.VISIBLE);
                    rlTextPic.setVisibility(View.GONE);
                    rlTextMultiPic.setVisibility(View.GONE);
                    tvTextContent.setText(contentBean.getTitle());
                    tvTextCommentCount.setText(mCommentCount);
                    tvTextLikeCount.setText(mLikeCount);
                } else {
                    String[] split = contentBean.getPics().split(",");
                    // Fewer than three URLs use the single-picture block with the first URL; three
                    // or more fill ivA, ivB and ivC from the first three and ignore the rest.
                    if (split.length < 3) {
                        rlText.setVisibility(View.GONE);
                        rlTextPic.setVisibility(View.VISIBLE);
                        rlTextMultiPic.setVisibility(View.GONE);

                        ImageLoader.load(ivPic, split[0]);
                        tvContent.setText(contentBean.getTitle());
                        tvCommentCount.setText(mCommentCount);
                        tvLikeCount.setText(mLikeCount);
                    } else {
                        // 正文 + 多张图
                        rlText.setVisibility(View.GONE);
                        rlTextPic.setVisibility(View.GONE);
                        rlTextMultiPic.setVisibility(View.VISIBLE);
                        tvTextMultiContent.setText(contentBean.getTitle());
                        ImageLoader.load(ivA, split[0]);
                        ImageLoader.load(ivB, split[1]);
                        ImageLoader.load(ivC, split[2]);
                        tvTextMultiCommentCount.setText(mCommentCount);
                        tvTextMultiLikeCount.setText(mLikeCount);

                    }

                }
                // Called last, so the subclass sees fully bound views and can change any of them.
                convertData(helper, contentBean);
                break;
            case CircleHomeContentMultiEntity.TYPE_AD:
                IndexDTO.BannerBean bannerBean = item.getAd();
                helper.setText(R.id.tv_ad_title, bannerBean.getTitle());
                helper.setText(R.id.tv_author, bannerBean.getItwriter());
                ImageView imageView = helper.getView(R.id.iv_ad);
                // Low-density screens load the 2X image; all other screens load the 3X image.
                if (ScreenUtils.isLowDensity(mContext)) {
                    ImageLoader.load(imageView, bannerBean.getImages2X());
                } else {
                    ImageLoader.load(imageView, bannerBean.getImages3X());
                }
                // Ad rows always show their divider, whatever their position.
                helper.setVisible(R.id.divider,true);
                convertAd(helper, bannerBean);
                break;
            default:
                // Types not registered in the constructor are left unbound.
                break;
        }
    }

    //处理广告事件
    protected abstract void convertAd(BaseViewHolder helper, IndexDTO.BannerBean item);

    //处理内容条目事件
    protected abstract void convertData(BaseViewHolder helper, CircleCategoryDetailEntity.TopicsBean.ContentBean item);
}

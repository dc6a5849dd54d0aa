/*
 * Binds a mixed circle feed in which each entry is either an advertisement or a topic with zero,
 * one or three pictures, and picks the row layout from the entry's item type. For topic rows,
 * convert first fills the shared author, title, tag and delete-icon views through setCommonUI,
 * then loads any pictures, then hands the row to the abstract convertData. Ad rows go straight to
 * convertAd. Subclasses supply those two hooks, and setHideDel changes delete-icon visibility from
 * the next bind on.
 */
package me.tallaro.android.bydeal.module.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.circle.CircleMainDTO;
import me.tallaro.android.bydeal.base.entity.circle.CircleMultiEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public abstract class CircleMainAdapter extends BaseMultiItemQuickAdapter<CircleMultiEntity, BaseViewHolder> {
    /**
     * When true, the delete icon is hidden on every topic row, whoever posted it.
     */
    private boolean isHideDel = false;

    /**
     * Used only to resolve the text colours for the author name.
     */
    private Context mContext;

    /**
     * Maps each of the four entry types to its row layout; convert switches on the same four
     * constants.
     */
    public CircleMainAdapter(List<CircleMultiEntity> data, Context context) {
        super(data);
        this.mContext = context;
        addItemType(CircleMultiEntity.TYPE_AD, R.layout.item_circle_ad);
        addItemType(CircleMultiEntity.TYPE_DATA_PIC_0, R.layout.item_circle_main_pic_0);
        addItemType(CircleMultiEntity.TYPE_DATA_PIC_1, R.layout.item_circle_main_pic_1);
        addItemType(CircleMultiEntity.TYPE_DATA_PIC_3, R.layout.item_circle_main_pic_3);
    }

    public void setHideDel(boolean isHideDel) {
        this.isHideDel = isHideDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleMultiEntity item) {
        if (item == null) return;

        // The divider shows only when the row's position, counted after any header views, is above
        // zero. With one header, adapter position 1 gives 0, so the first feed row has no divider.
        helper.setGone(R.id.divider, (helper.getAdapterPosition() - getHeaderLayoutCount()) > 0);
        int type = helper.getItemViewType();

        // This is null-checked in each data case before the views are touched, but convertData is
        // still called and may receive null.
        final CircleMainDTO.TopicsDTO.TopicsBean topicsBean = item.getData();
        switch (type) {
            case CircleMultiEntity.TYPE_AD: {
                convertAd(helper, item.getAd());
            }
            break;

            case CircleMultiEntity.TYPE_DATA_PIC_0: {
                if (topicsBean != null) setCommonUI(helper, topicsBean);
                convertData(helper, topicsBean);
            }
            break;
            case CircleMultiEntity.TYPE_DATA_PIC_1:
                if (topicsBean != null) {
                    setCommonUI(helper, topicsBean);

                    ImageView imgIv = helper.getView(R.id.iv_piv);

                    // Only the first comma-separated entry is loaded into the single picture view.
                    String[] pics = topicsBean.getPics().split(",");
                    if (pics.length >= 1) ImageLoader.load(imgIv, pics[0]);
                }
                convertData(helper, topicsBean);
                break;

            case CircleMultiEntity.TYPE_DATA_PIC_3:
                if (topicsBean != null) {
                    setCommonUI(helper, topicsBean);

                    ImageView img1 = helper.getView(R.id.img1);
                    ImageView img2 = helper.getView(R.id.img2);
                    ImageView img3 = helper.getView(R.id.img3);

                    String[] pics = topicsBean.getPics().split(",");
                    // With fewer than three entries, none of the three picture views is loaded
                    // here.
                    if (pics.length >= 3) {
                        ImageLoader.load(img1, pics[0]);
                        ImageLoader.load(img2, pics[1]);
                        ImageLoader.load(img3, pics[2]);
                    }
                }
                convertData(helper, topicsBean);
                break;
        }
    }

    private void setCommonUI(BaseViewHolder helper, CircleMainDTO.TopicsDTO.TopicsBean topicsBean) {
        CircleImageView avatar = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        if (topicsBean.isAnonymous()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.txt_999999));
            avatar.setImageResource(R.mipmap.ic_my_default_white);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.txt_333333));
            ImageLoader.load(avatar, topicsBean.getIcon());
        }

        tvName.setText(topicsBean.getName());
        helper.setText(R.id.tvTitle, topicsBean.getTitle());
        helper.setText(R.id.tvTag, topicsBean.getCircleName());

        // Otherwise the icon shows when the topic has no goal id, or when that id differs from the
        // signed-in user's id as a string. With user id 42, goal id "42" hides the icon.
        if (isHideDel) {
            helper.setVisible(R.id.iv_delete, false);
        } else {
            if (!TextUtils.isEmpty(topicsBean.getGoalId())) {
                helper.setVisible(R.id.iv_delete, !topicsBean.getGoalId().equals(String.valueOf(UserManager.getInstance().getId())));
            } else {
                helper.setVisible(R.id.iv_delete, true);
            }
        }
    }

    /**
     * Receives the entry's banner for TYPE_AD rows; no shared UI is filled before it.
     */
    protected abstract void convertAd(BaseViewHolder helper, IndexDTO.BannerBean item);

    /**
     * Called last for every topic row, after setCommonUI and picture loading, so overrides can
     * rely on those views already being filled.
     */
    protected abstract void convertData(BaseViewHolder helper, CircleMainDTO.TopicsDTO.TopicsBean topicsBean);
}

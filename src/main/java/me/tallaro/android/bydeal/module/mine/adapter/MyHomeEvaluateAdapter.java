/*
 * Binds one evaluation record per list row in the item_deal_evaluate layout. The header shows
 * avatar, name, a month-day date, a star mark and level text, followed by optional rating chips,
 * expandable description text and a preview of at most four media files. Records whose
 * evaluateType is "PALMARESTIMATE" also get a source block built from JSON string fields, and its
 * content depends on both the adapter-wide mFromType and the record's target project type. The
 * view fields are reassigned from the holder on every convert call, so each helper method works on
 * the row that convert is binding at that moment.
 */
package me.tallaro.android.bydeal.module.mine.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.CommentDetailEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.entity.mine.DealEvaluateEntity;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.entity.palm.PalmEvaluateEntity;
import me.tallaro.android.bydeal.base.entity.rating.ProjectInfoEntity;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.ExpandableTextLayout;
import me.tallaro.android.bydeal.base.widget.StarBar;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;
import me.tallaro.android.bydeal.module.mine.MineConstant;
import me.tallaro.android.bydeal.module.rating.RatingConstant;
import me.tallaro.base.PhoneTextView;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class MyHomeEvaluateAdapter extends BaseQuickAdapter<DealEvaluateEntity, BaseViewHolder> {

    /**
     * Views of the row currently being bound, shared by the helper methods; they point at a
     * different row after the next convert call.
     */
    private CircleImageView ivHead;
    private TextView tvName;
    private TextView tvTime;
    private StarBar starBar;
    private TextView tvLevel;
    private ExpandableTextLayout etlContent;

    private AutoLinearLayout llFrom;
    private TextView tvFromTitle;
    private TextView tvFromName;
    private TextView tvFromPost;
    private TextView tvFromBrand;
    private TextView tvFromAddress;
    private TextView tvFromPhone;
    private TextView tvCommentCount;

    private AutoLinearLayout llDimen;
    private SelectImageVideoView rvMedia;

    /**
     * When "BUSINESS", the source block keeps only its title: the name, divider, brand and address
     * rows are hidden and no click handler is attached. Rows bound before setFromType keep the
     * layout they were given.
     */
    private String mFromType;
    /**
     * Passed to rvMedia.setDataPreview for every row that has media.
     */
    private SwipeBackFragment mFragment;
    private View dividerPalm;
    private AutoLinearLayout llPalmName;
    private AutoLinearLayout llPalmAddress;


    public MyHomeEvaluateAdapter(SwipeBackFragment fragment) {
        super(R.layout.item_deal_evaluate);
        this.mFragment = fragment;
    }

    public void setFromType(String fromType) {
        this.mFromType = fromType;
    }

    /**
     * Must run first in convert, because the shared fields would otherwise still hold views from
     * the previously bound row. It also registers ll_head so the base adapter reports taps on it
     * as child clicks.
     */
    private void initView(BaseViewHolder helper) {
        ivHead = helper.getView(R.id.iv_head);
        tvName = helper.getView(R.id.tv_name);
        tvTime = helper.getView(R.id.tv_time);
        starBar = helper.getView(R.id.starBar);
        tvLevel = helper.getView(R.id.tv_level);
        etlContent = helper.getView(R.id.etl_content);
        llFrom = helper.getView(R.id.ll_from);
        tvFromTitle = helper.getView(R.id.tv_from_title);
        tvFromName = helper.getView(R.id.tv_from_name);
        tvFromPost = helper.getView(R.id.tv_from_post);
        tvFromBrand = helper.getView(R.id.tv_from_brand);
        tvFromAddress = helper.getView(R.id.tv_from_address);
        tvFromPhone = helper.getView(R.id.tv_from_phone);
        tvCommentCount = helper.getView(R.id.tv_comment_count);
        llDimen = helper.getView(R.id.ll_dimen);
        rvMedia = helper.getView(R.id.rv_media);
        dividerPalm = helper.getView(R.id.divider_palm);
        llPalmName = helper.getView(R.id.ll_palm_name);
        llPalmAddress = helper.getView(R.id.ll_palm_address);

        helper.addOnClickListener(R.id.ll_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DealEvaluateEntity item) {

        initView(helper);

        ImageLoader.loadImage(ivHead, item.getGoalIcon());
        tvName.setText(item.getGoalName());
        // The "MM-dd" pattern drops the year, so records from different years can show the same
        // date.
        tvTime.setText(DateUtils.formatDate("MM-dd", item.getGmtCreate()));
        starBar.setStarMark(item.getStarNum());
        // Level text is derived from the same star count as the star bar, so the two always agree.
        tvLevel.setText(RatingConstant.getLevelText(item.getStarNum()));
        tvCommentCount.setText("评论" + "(" + item.getCommentNum() + ")");

        setGradeDetail(item);
        setContent(item);
        setMedia(item);

        // Visibility is set in both branches because recycled rows may arrive with the source
        // block in either state.
        if (isPalm(item.getEvaluateType())) {
            llFrom.setVisibility(View.VISIBLE);
            setPalmData(item);
        } else {
            llFrom.setVisibility(View.GONE);
        }

    }

    private boolean isPalm(String evaluateType) {
        return "PALMARESTIMATE".equals(evaluateType);
    }

    private void setPalmData(final DealEvaluateEntity evaluate) {
        // 获取标的信息
        ProjectInfoEntity projectInfoEntity = null;
        IdentityEntity identityEntity = null;
        // Both entities stay null when the project-info string is empty.
        if (!TextUtils.isEmpty(evaluate.getToProjectInfo())) {
            projectInfoEntity = JsonUtil.getInstance().fromJson(evaluate.getToProjectInfo(), ProjectInfoEntity.class);
            // The identity may arrive as a JSON string or as an already parsed structure. The else
            // branch serializes it back to JSON so that both shapes end up parsed as
            // IdentityEntity.
            if (projectInfoEntity.getIdentity() instanceof String) {
                identityEntity = JsonUtil.getInstance().fromJson((String) projectInfoEntity.getIdentity(), IdentityEntity.class);
            } else {
                String identity = JsonUtil.getInstance().toJson(projectInfoEntity.getIdentity());
                identityEntity = JsonUtil.getInstance().fromJson(identity, IdentityEntity.class);
            }
        }

        tvFromTitle.setText("来自掌约：" + evaluate.getSourceTitle());


        // Only the source title is shown in this branch; the parsed entities are not read.
        if ("BUSINESS".equals(mFromType)) {
            llPalmName.setVisibility(View.GONE);
            dividerPalm.setVisibility(View.GONE);
            tvFromBrand.setVisibility(View.GONE);
            llPalmAddress.setVisibility(View.GONE);
        } else {
            // 名称
            tvFromName.setText(evaluate.getToProjectName());
            // 地址
            tvFromAddress.setText(projectInfoEntity == null ? "" : projectInfoEntity.getProvince() + " " + projectInfoEntity.getCity());

            // Business target: the post line is hidden and compound drawables on the name view are
            // cleared, since the view may be reused from a row that was bound differently.
            if (projectInfoEntity != null && "BUSINESS".equals(evaluate.getToProjectType())) {
                // 商家
                tvFromPost.setVisibility(View.GONE);
                tvFromName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (TextUtils.isEmpty(projectInfoEntity.getBrand())) {
                    tvFromBrand.setVisibility(View.GONE);
                } else {
                    tvFromBrand.setVisibility(View.VISIBLE);
                    tvFromBrand.setText(projectInfoEntity.getBrand());
                }
                // name2 wins when non-empty, otherwise name1 is used. The same preference applies
                // in the PERSON branch, but there the value goes into the post view instead of the
                // phone view.
                if (TextUtils.isEmpty(identityEntity.getName2())) {
                    tvFromPhone.setText(identityEntity.getName1());
                } else {
                    tvFromPhone.setText(identityEntity.getName2());
                }
            } else if (projectInfoEntity != null && "PERSON".equals(evaluate.getToProjectType())) {
                // 个人
                tvFromBrand.setVisibility(View.GONE);
                tvFromPost.setVisibility(View.VISIBLE);

                MineConstant.setGenderIcon(tvFromName, projectInfoEntity.getSex());
                if (TextUtils.isEmpty(identityEntity.getName2())) {
                    tvFromPost.setText(identityEntity.getName1());
                } else {
                    tvFromPost.setText(identityEntity.getName2());
                }

                // The phone number comes from a separate sourceInfo JSON string. If that string or
                // its plantBPhone is empty, tvFromPhone is left empty.
                tvFromPhone.setText("");
                if (!TextUtils.isEmpty(evaluate.getSourceInfo())) {
                    CommentDetailEntity.SourceInfo sourceInfo = JsonUtil.getInstance().fromJson(evaluate.getSourceInfo(), CommentDetailEntity.SourceInfo.class);
                    if (!TextUtils.isEmpty(sourceInfo.getPlantBPhone())) {
                        tvFromPhone.setText(PhoneTextView.formatPhoneByAs(sourceInfo.getPlantBPhone()));
                    }
                }
            }

            // A new listener is attached on each bind and captures this row's evaluate, so a
            // recycled view reports the record it currently shows. The target type and key are
            // passed through unchanged.
            llFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMerchantPageListener != null) {
                        onMerchantPageListener.onMerchant(evaluate.getToProjectType(), evaluate.getToProjectKey());
                    }
                }
            });
        }

    }

    /**
     * 评分
     */
    private void setGradeDetail(DealEvaluateEntity item) {
        if (!TextUtils.isEmpty(item.getEstimateDetail())) {
            llDimen.setVisibility(View.VISIBLE);
            // Clearing before re-adding keeps a recycled row from piling up chips from earlier
            // binds.
            if (llDimen.getChildCount() > 0) {
                llDimen.removeAllViews();
            }
            // Chips are built only when the parsed element is a JSON array. Otherwise the
            // container stays visible but empty.
            if (JsonUtil.getInstance().parseJsonElement(item.getEstimateDetail()).isJsonArray()) {
                List<PalmEvaluateEntity> list =
                        JsonUtil.getInstance().fromJsonList(item.getEstimateDetail(), PalmEvaluateEntity.class);
                for (int i = 0; i < list.size(); i++) {
                    // An entry becomes a chip only if it has a non-empty title and a positive
                    // score; any other entry is skipped.
                    if (!TextUtils.isEmpty(list.get(i).getTitle()) && list.get(i).getScore() > 0) {
                        // 评分
                        TextView textView = new TextView(mContext);
                        textView.setBackgroundResource(R.drawable.rec_20r_edeeee);
                        // The padding is 20 horizontal and 8 vertical in design units, converted
                        // to pixels for the screen by AutoLayoutUtils.scale.
                        textView.setPadding(AutoLayoutUtils.scale(20),
                                AutoLayoutUtils.scale(8), AutoLayoutUtils.scale(20),
                                AutoLayoutUtils.scale(8));
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.txt_666666));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        // The (int) cast drops any fraction, so a score of 4.6 gets the level text
                        // for 4.
                        textView.setText(list.get(i).getTitle() + RatingConstant.getLevelText((int) list.get(i).getScore()));
                        AutoLinearLayout.LayoutParams lp = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, 0, AutoLayoutUtils.scale(30), 0);
                        textView.setLayoutParams(lp);
                        llDimen.addView(textView);
                    }
                }
                llDimen.setVisibility(llDimen.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            }
        } else {
            llDimen.setVisibility(View.GONE);
        }
    }

    /**
     * 设置内容
     */
    private void setContent(DealEvaluateEntity item) {
        if (!TextUtils.isEmpty(item.getSelfDescription())) {
            etlContent.setVisibility(View.VISIBLE);
            // The record's uuid is passed along with the text to the expandable layout.
            etlContent.setContent(item.getUuid(), item.getSelfDescription());
        } else {
            etlContent.setVisibility(View.GONE);
        }
    }

    private void setMedia(DealEvaluateEntity item) {
        if (!TextUtils.isEmpty(item.getEstimateFile())) {
            rvMedia.setVisibility(View.VISIBLE);

            // estimateFile is a JSON array of FilesBean, and each entry is converted into a
            // LocalMedia for the preview view.
            List<FilesBean> list = JsonUtil.getInstance().fromJsonList(item.getEstimateFile(), FilesBean.class);
            List<LocalMedia> selectList = new ArrayList<>();
            LocalMedia media;
            for (int i = 0; i < list.size(); i++) {
                media = new LocalMedia();
                media.setPath(list.get(i).getUrl());
                // Type "pic" maps to 1 and any other type, including null, maps to 2.
                media.setMimeType("pic".equals(list.get(i).getType()) ? 1 : 2);
                selectList.add(media);
            }
            // The preview is capped at four items. Six files give the first four, and three files
            // give all three. subList returns a view backed by selectList.
            rvMedia.setDataPreview(mFragment, selectList.size() >= 4 ? selectList.subList(0, 4) : selectList);
        } else {
            rvMedia.setVisibility(View.GONE);
        }
    }

    /**
     * Optional; it may be null, and the click handler checks for that before calling it.
     */
    OnMerchantPageListener onMerchantPageListener;

    public void setOnMerchantPageListener(OnMerchantPageListener onMerchantPageListener) {
        this.onMerchantPageListener = onMerchantPageListener;
    }

    /**
     * Receives the target project type and key of the record whose source block was tapped.
     */
    public interface OnMerchantPageListener {
        void onMerchant(String merchantType, String projectKey);
    }

}

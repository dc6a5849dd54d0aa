/*
 * Shows one rating, or one leave-message when the type is "MESSAGE", as a list header, with a
 * paged list of comments and their replies below it and a footer input bar with an emoji panel for
 * posting. The newInstance factories pack the arguments, and initData reads them to choose the
 * mode. "MESSAGE" fills the header from the parcelled LeaveMessageEntity and loads comments under
 * project type LEAVEWORD. Every other type fetches the estimate by uuid and loads comments under
 * ESTIMATE. When merchantInfo is set, sending, replying and merchant-type deletes use endpoints
 * that carry the business identity. Tapping reply in a row stores a target that the keyboard's
 * send action uses and addReply clears.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.CommentDetailEntity;
import me.tallaro.android.bydeal.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.bydeal.base.entity.comments.CommentsEntity;
import me.tallaro.android.bydeal.base.entity.comments.LeaveMessageEntity;
import me.tallaro.android.bydeal.base.entity.comments.ReplayEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceDetailEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailEntity;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.entity.palm.PalmEvaluateEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.entity.rating.ProjectInfoEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.util.SoftKeyBoardListener;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.view.ExpressionView;
import me.tallaro.android.bydeal.base.widget.StarBar;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;
import me.tallaro.android.bydeal.module.index.frag.MasterReplyDetailReplyFrag;
import me.tallaro.android.bydeal.module.index.inter.CommentsItemCallbackAdapter;
import me.tallaro.android.bydeal.module.index.view.CommentsDetailCompt;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantHomeFrag;
import me.tallaro.android.bydeal.module.mine.MineConstant;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.tallaro.android.bydeal.module.rating.RatingConstant;
import me.tallaro.base.PhoneTextView;
import me.tallaro.base.autolayout.AutoConstraintLayout;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

/**
 * 描述：评价详情
 */

public class RatingDetailFrag extends BaseRVFragment {

    /**
     * True while the emoji panel was opened by the toggle button. The toggle flips it, and tapping
     * the input or starting a reply sets it back to false, so the next toggle press opens the
     * panel again.
     */
    private boolean mIsOpenExpression;

    /**
     * 商约顶部视图
     */
    private TextView tvBusinessName;
    /**
     * The industry and date texts are filled only for palm estimates viewed with type BUSINESS or
     * PERSON, from the parsed source info.
     */
    private TextView tvIndustry;
    private TextView tvDate;
    /**
     * 底部填写评论视图
     */
    private ClearEditText etContent;
    /**
     * The emoji panel. It is hidden whenever the soft keyboard shows, when the list is dragged,
     * and when the input is tapped, so the panel and the keyboard are not shown together.
     */
    private ExpressionView layoutExpression;
    /**
     * The button that switches between the emoji panel and the keyboard.
     */
    private ImageView ivExpression;

    /**
     * 评价详情头部视图
     */
    private CircleImageView ivHead;
    /**
     * tvCount shows the total comment count, with a reply label in MESSAGE mode and a comment
     * label otherwise. tvMessageContent is made visible only in MESSAGE mode.
     */
    private TextView tvNickName, tvTime, tvLevel, tvContent, tvCount, tvMessageContent, tvFromTitle, tvFromAddress, tvFromName, tvFromPost, tvFromPhone, tvFromBrand;
    private StarBar starBar;
    /**
     * llDimen receives one generated tag per scored dimension. llPalm is the row that opens the
     * merchant home page.
     */
    private AutoLinearLayout llDimen, llPalm;
    /**
     * llHead is the avatar and name row; tapping it opens the rater's home page.
     */
    private AutoConstraintLayout clTop, clContent, llHead;
    /**
     * Shows the rating's images and videos in preview mode, or is hidden when the rating has no
     * files.
     */
    private SelectImageVideoView rvMedia;
    /**
     * The media divider is visible only when there is no media. The palm divider is switched by
     * both setHeadData and setData.
     */
    private View dividerTop, dividerMedia, dividerPalm;

    /**
     * Holds the estimate id from the arguments. In MESSAGE mode initData replaces it with the
     * leave message's uuid. It is the project key for every comment load and send.
     */
    private String mUuid = null;
    /**
     * The mode string. The code compares it against "USER", "BUSINESS", "PERSON" and "MESSAGE".
     */
    private String mFromType = null;
    /**
     * Adapter position of the comment being replied to, or -1 before any reply. Adapter positions
     * count the header as 0, so addReply subtracts one to get the data index.
     */
    private int mToReplyPosition = -1;
    /**
     * Null means the send action posts a new top-level comment. Non-null means it sends a reply to
     * this target. addReply sets it back to null after a successful reply.
     */
    private SendReplyData mSendReplyEntity = null;
    private LeaveMessageEntity mLeaveMessageEntity = null;
    /**
     * Set by initData to "LEAVEWORD" in MESSAGE mode and to "ESTIMATE" otherwise. It is passed
     * with mUuid to the comment list and comment send requests.
     */
    private String mProjectType = null;
    /**
     * A FreelanceDetailEntity or MerchantDetailEntity when the viewer acts as that business, or
     * null for an ordinary user. Any other Parcelable type leaves the business fields sent to the
     * server as null.
     */
    private Parcelable merchantInfo;
    /**
     * The server's total from the last comment load. Each successful delete lowers it by one,
     * never below zero, and the count label is redrawn.
     */
    private long mCountTotal = 0;

    /**
     * Rating detail for an ordinary user. No merchantInfo is stored, so comments and replies are
     * sent as the logged-in user.
     */
    public static RatingDetailFrag newInstance(String uuid, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("type", type);
        RatingDetailFrag frag = new RatingDetailFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Rating detail viewed as a business. The parcel decides which identity is used for sending,
     * replying and deleting.
     */
    public static RatingDetailFrag newInstance(String uuid, String type, Parcelable merchantInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("type", type);
        bundle.putParcelable("merchantInfo", merchantInfo);
        RatingDetailFrag frag = new RatingDetailFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Leave-message detail. No "uuid" argument is stored, so initData's read returns null, and the
     * id is taken from the entity instead.
     */
    public static RatingDetailFrag newInstance(LeaveMessageEntity leaveMessageEntity, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putParcelable("leaveMessage", leaveMessageEntity);
        RatingDetailFrag frag = new RatingDetailFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Leave-message detail viewed as a business, combining the two argument sets above.
     */
    public static RatingDetailFrag newInstance(LeaveMessageEntity leaveMessageEntity, String type, Parcelable merchantInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putParcelable("leaveMessage", leaveMessageEntity);
        bundle.putParcelable("merchantInfo", merchantInfo);
        RatingDetailFrag frag = new RatingDetailFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected String getTitle() {
        // This is the initial title. setHeadData switches it to the message-detail string in
        // MESSAGE mode.
        return getString(R.string.evaluate_detail);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Each row is bound only when its item view is a CommentsDetailCompt. Its callbacks route
        // reply, like, delete and view-all-replies actions back into this fragment.
        mAdapter = new BaseQuickAdapter<CommentsEntity, BaseViewHolder>(R.layout.compt_commentss_detail) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentsEntity item) {
                if (helper.itemView instanceof CommentsDetailCompt) {
                    // Captured at bind time and used later by the like callback. The header sits
                    // at adapter position 0, so the comment at data index 0 is position 1, and the
                    // like passes 1 - 1 = 0.
                    final int position = helper.getAdapterPosition();
                    CommentsDetailCompt itemView = ((CommentsDetailCompt) helper.itemView);
                    // The flag is true only for the last comment row, because the header shifts
                    // positions by one. For example, with 3 comments at positions 1 to 3 and a
                    // data size of 3, only position 3 gets true.
                    itemView.setData(item, helper.getAdapterPosition() == mAdapter.getData().size(), merchantInfo);
                    itemView.setVisibilityFaulous(View.GONE);
                    itemView.setCallback(new CommentsItemCallbackAdapter() {
                        @Override
                        public void reply(SendReplyData entity) {
                            // The displayed sender name is the business name when acting as a
                            // merchant, otherwise the user's nickname.
                            if (merchantInfo != null) {
                                if (merchantInfo instanceof FreelanceDetailEntity)
                                    entity.setFromUserName(((FreelanceDetailEntity) merchantInfo).getBusinessName());
                                else if (merchantInfo instanceof MerchantDetailEntity)
                                    entity.setFromUserName(((MerchantDetailEntity) merchantInfo).getBusinessName());
                            } else {
                                entity.setFromUserName(UserManager.getInstance().getNickName());
                            }
                            // The reply target and its position are read when the reply is tapped,
                            // not when the row was bound. The keyboard's send action and addReply
                            // use them later.
                            mSendReplyEntity = entity;
                            mToReplyPosition = helper.getAdapterPosition();
                            KeyboardUtils.showSoftInput(etContent, _mActivity);
                            layoutExpression.setVisibility(View.GONE);
                            etContent.requestFocus();
                            // For comments whose goal type is BUSINESS or PERSON, the hint shows a
                            // fixed merchant label instead of the target user's name.
                            String replyToName = ("BUSINESS".equals(item.getGoalType()) || "PERSON".equals(item.getGoalType())) ? "商家" : entity.getToUserName();
                            etContent.setHint(new StringBuilder().append("回复").append(replyToName).append("："));
                            // Cleared so that the next emoji button press opens the panel rather
                            // than closing it.
                            mIsOpenExpression = false;
                        }

                        @Override
                        public void onFabulous(CommentsEntity item) {
                            // Passes the data index computed from the bind-time position.
                            // "COMMENT" tells the favor endpoint what kind of target this is.
                            likeComment(item.getUuid(), "COMMENT", position - 1);
                        }

                        @Override
                        public void onShare(String platform, CommentsEntity complaint) {

                        }

                        @Override
                        public void delComment(final CommentsEntity item) {
                            // Nothing is deleted until the dialog's primary button is pressed.
                            CmDialogFragment.getInstance(null, getString(R.string.comment_delete_explain), getString(R.string.common_cancel), getString(R.string.common_delete))
                                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                                        @Override
                                        public void onPrimaryClick() {
                                            // Comments with goal type PERSON or BUSINESS go to the
                                            // merchant endpoint, which also takes a business id;
                                            // all others go to the plain delete. Both receive the
                                            // data index, which is the adapter position minus the
                                            // header.
                                            String type = item.getGoalType();
                                            if ("PERSON".equals(type) || "BUSINESS".equals(type))
                                                deleteMerchantComment(item.getUuid(), helper.getAdapterPosition() - 1);
                                            else
                                                deleteComment(item.getUuid(), helper.getAdapterPosition() - 1);
                                        }
                                    }).show(getFragmentManager(), "");
                        }

                        @Override
                        public void allReply(CommentsEntity item) {
                            // Opens the full reply list for this comment with the same merchant
                            // identity.
                            start(MasterReplyDetailReplyFrag.newInstance(item, false, merchantInfo));
                        }

                        @Override
                        public void onComplaints() {
                        }
                    });
                }
            }
        };
        return mAdapter;
    }

    @Override
    protected void initData() {
        // A missing argument key yields null here. That is why the uuid is null in MESSAGE mode
        // until the line below replaces it.
        mUuid = getArguments().getString("uuid");
        mFromType = getArguments().getString("type");
        merchantInfo = getArguments().getParcelable("merchantInfo");
        mLeaveMessageEntity = getArguments().getParcelable("leaveMessage");
        // The header and footer views must exist before any request starts, because every response
        // callback writes into their fields.
        addHeaderView();
        addFootView();
        // MESSAGE mode makes no estimate request. The header comes entirely from the parcelled
        // entity, so that entity must be present in this mode.
        if ("MESSAGE".equals(mFromType)) {
            mUuid = mLeaveMessageEntity.getUuid();
            mProjectType = "LEAVEWORD";
            // Inflates the header again and rebinds the fields to it before setHeadData fills
            // them.
            addHeaderView();
            // The MESSAGE branch of setHeadData reads only mLeaveMessageEntity, so no estimate is
            // needed here.
            setHeadData(null);
        } else {
            // The estimate request fills the header when it returns, independently of the comment
            // request started below.
            mProjectType = "ESTIMATE";
            getDetailData(mUuid);
        }
        // The first comment page is requested in every mode, alongside the estimate request in the
        // rating modes.
        getCommentData(mUuid, mProjectType);
        // Keeps the header visible together with the empty view when there are no comments.
        mAdapter.setHeaderAndEmpty(true);
        // The empty view is sized to the full screen width and one third of the screen height.
        mAdapter.setEmptyView(
                EmptyViewCompt.create(getContext())
                        .setEmptyContent("暂时还没有评论~")
                        .setEmptyIcon(R.mipmap.ic_message_no)
                        .show(ScreenUtils.getScreenWidth(_mActivity), ScreenUtils.getScreenHeight(_mActivity) / 3)
        );
    }

    @Override
    protected void onLoadMore() {
        // Advances the page and hands the response to the base class through loadMoreSuccess.
        mPage++;
        getCommentData(mUuid, mProjectType);
    }

    @Override
    protected void onPullToRefresh() {
        // A refresh restarts at the first page. It refetches the estimate except in MESSAGE mode,
        // whose header came from the arguments.
        mPage = DEFAULT_PAGE_START;
        if (!"MESSAGE".equals(mFromType))
            getDetailData(mUuid);
        getCommentData(mUuid, mProjectType);
    }

    /**
     * 添加头部
     */
    private void addHeaderView() {
        // Every call inflates a new header and reassigns all header fields to its views.
        View rootView = View.inflate(getContext(), R.layout.layout_rating_detail_head, null);
        clTop = rootView.findViewById(R.id.cl_top);
        llPalm = rootView.findViewById(R.id.ll_palm);
        tvFromTitle = rootView.findViewById(R.id.tv_from_title);
        tvFromName = rootView.findViewById(R.id.tv_from_name);
        tvFromPost = rootView.findViewById(R.id.tv_from_post);
        tvFromBrand = rootView.findViewById(R.id.tv_from_brand);
        tvFromAddress = rootView.findViewById(R.id.tv_from_address);
        tvFromPhone = rootView.findViewById(R.id.tv_from_phone);
        dividerTop = rootView.findViewById(R.id.divider_top);
        tvBusinessName = rootView.findViewById(R.id.tv_business_name);
        tvIndustry = rootView.findViewById(R.id.tv_industry);
        tvDate = rootView.findViewById(R.id.tv_date);
        ivHead = rootView.findViewById(R.id.iv_head);
        tvNickName = rootView.findViewById(R.id.tv_nickname);
        tvTime = rootView.findViewById(R.id.tv_time);
        starBar = rootView.findViewById(R.id.star_bar);
        tvLevel = rootView.findViewById(R.id.tv_level);
        llDimen = rootView.findViewById(R.id.ll_dimen);
        tvContent = rootView.findViewById(R.id.tv_content);
        tvCount = rootView.findViewById(R.id.tv_count);
        tvMessageContent = rootView.findViewById(R.id.tv_message_content);
        clContent = rootView.findViewById(R.id.cl_content);
        rvMedia = rootView.findViewById(R.id.rv_media);
        dividerMedia = rootView.findViewById(R.id.divider_media);
        dividerPalm = rootView.findViewById(R.id.divider_palm);
        llHead = rootView.findViewById(R.id.ll_head);
        // With this header at adapter position 0, every adapter position in this class is one
        // greater than the matching data index.
        mAdapter.setHeaderView(rootView);
    }

    /**
     * 设置头部数据
     */
    private void setData(final CommentDetailEntity.EstimateInfoBean estimate) {
        // Both stay null when toProjectInfo is empty. Every later branch that reads identityEntity
        // first checks projectInfoEntity for null.
        ProjectInfoEntity projectInfoEntity = null;
        IdentityEntity identityEntity = null;
        if (!TextUtils.isEmpty(estimate.getToProjectInfo())) {
            projectInfoEntity = JsonUtil.getInstance().fromJson(estimate.getToProjectInfo(), ProjectInfoEntity.class);
            String identity;
            // The identity may arrive as a JSON string or as an already parsed object. An object
            // is serialized back to JSON and parsed again, so both shapes end up as an
            // IdentityEntity.
            if (projectInfoEntity.getIdentity() instanceof String) {
                identityEntity = JsonUtil.getInstance().fromJson((String) projectInfoEntity.getIdentity(), IdentityEntity.class);
            } else {
                identity = JsonUtil.getInstance().toJson(projectInfoEntity.getIdentity());
                identityEntity = JsonUtil.getInstance().fromJson(identity, IdentityEntity.class);
            }
        }
        tvFromName.setText(estimate.getToProjectName());
        // Shown as province, a space, then city, or empty when there is no project info.
        tvFromAddress.setText(projectInfoEntity == null ? "" : new StringBuilder(projectInfoEntity.getProvince()).append(" ").append(projectInfoEntity.getCity()));
        // Palm estimates use a layout that depends on the viewing mode. Every other evaluate type
        // goes to the else branch below.
        if ("PALMARESTIMATE".equals(estimate.getEvaluateType())) {

            // Business and person viewers get the top card with the source title and, when source
            // info exists, its tags and a yyyy-MM-dd creation date.
            if ("BUSINESS".equals(mFromType) || "PERSON".equals(mFromType)) {
                clTop.setVisibility(View.VISIBLE);
                dividerTop.setVisibility(View.GONE);
                dividerPalm.setVisibility(View.VISIBLE);
                tvBusinessName.setText(estimate.getSourceTitle());
                if (!TextUtils.isEmpty(estimate.getSourceInfo())) {
                    CommentDetailEntity.SourceInfo sourceInfo = JsonUtil.getInstance().fromJson(estimate.getSourceInfo(), CommentDetailEntity.SourceInfo.class);
                    tvIndustry.setText(sourceInfo.getTempTags());
                    tvDate.setText(DateUtils.formatDate("yyyy-MM-dd", sourceInfo.getCreateTime()));
                }

            } else if ("USER".equals(mFromType)) {
                // USER viewers see the palm row titled with a fixed prefix plus the source title,
                // and target details that depend on the target project type.
                llPalm.setVisibility(View.VISIBLE);
                dividerPalm.setVisibility(View.VISIBLE);
                tvFromTitle.setText(new StringBuilder("来自掌约：").append(estimate.getSourceTitle()));
                // For a BUSINESS target the brand replaces the post line, and the phone slot shows
                // name2, falling back to name1 when name2 is empty.
                if (projectInfoEntity != null && "BUSINESS".equals(estimate.getToProjectType())) {
                    tvFromBrand.setVisibility(View.VISIBLE);
                    tvFromPost.setVisibility(View.GONE);
                    tvFromBrand.setText(projectInfoEntity.getBrand());
                    if (TextUtils.isEmpty(identityEntity.getName2()))
                        tvFromPhone.setText(identityEntity.getName1());
                    else tvFromPhone.setText(identityEntity.getName2());
                } else if (projectInfoEntity != null && "PERSON".equals(estimate.getToProjectType())) {
                    // For a PERSON target a gender icon goes on the name. The post shows name2 or
                    // name1, and the phone comes from source info only when plantBPhone is
                    // non-empty.
                    tvFromBrand.setVisibility(View.GONE);
                    MineConstant.setGenderIcon(tvFromName, projectInfoEntity.getSex());
                    if (TextUtils.isEmpty(identityEntity.getName2()))
                        tvFromPost.setText(identityEntity.getName1());
                    else tvFromPost.setText(identityEntity.getName2());
                    if (!TextUtils.isEmpty(estimate.getSourceInfo())) {
                        CommentDetailEntity.SourceInfo sourceInfo = JsonUtil.getInstance().fromJson(estimate.getSourceInfo(), CommentDetailEntity.SourceInfo.class);
                        if (!TextUtils.isEmpty(sourceInfo.getPlantBPhone()))
                            tvFromPhone.setText(PhoneTextView.formatPhoneByAs(sourceInfo.getPlantBPhone()));
                    }
                }
            }
        } else {
            // Non-palm estimates hide the "from" title. A PERSON target takes its phone from the
            // project info instead of source info.
            tvFromTitle.setVisibility(View.GONE);
            if (projectInfoEntity != null && "PERSON".equals(estimate.getToProjectType())) {
                tvFromPost.setVisibility(View.VISIBLE);
                tvFromBrand.setVisibility(View.GONE);
                tvFromPhone.setText(PhoneTextView.formatPhoneByAs(projectInfoEntity.getPhone()));
                MineConstant.setGenderIcon(tvFromName, projectInfoEntity.getSex());
                if (TextUtils.isEmpty(identityEntity.getName2()))
                    tvFromPost.setText(identityEntity.getName1());
                else tvFromPost.setText(identityEntity.getName2());
            } else if (projectInfoEntity != null) {
                // Targets other than PERSON hide the post line. The brand is shown only when
                // non-empty, and the phone slot gets name2, or name1 when name2 is empty.
                tvFromPost.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(projectInfoEntity.getBrand())) {
                    tvFromBrand.setVisibility(View.VISIBLE);
                    tvFromBrand.setText(projectInfoEntity.getBrand());
                } else tvFromBrand.setVisibility(View.GONE);
                if (TextUtils.isEmpty(identityEntity.getName2()))
                    tvFromPhone.setText(identityEntity.getName1());
                else tvFromPhone.setText(identityEntity.getName2());
            }
        }
        // Opens the target's merchant home page, using the target project type and key.
        llPalm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(MerchantHomeFrag.newInstance(estimate.getToProjectType(), estimate.getToProjectKey()));
            }
        });
        // Tapping the avatar row opens the rater's home page by goal id.
        llHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(MyHomePageFragment.newInstance(estimate.getGoalId(), null));
            }
        });
        ImageLoader.loadImage(ivHead, estimate.getGoalIcon());
        tvNickName.setText(estimate.getGoalName());
        // Month, day and time only; no year is shown.
        tvTime.setText(DateUtils.formatDate("MM-dd HH:mm", estimate.getGmtCreate()));
        // The same star count drives both the bar and the level text.
        starBar.setStarMark(estimate.getStarNum());
        tvLevel.setText(RatingConstant.getLevelText(estimate.getStarNum()));
        // estimateDetail holds dimension scores, each rendered as a tag inside llDimen.
        if (!TextUtils.isEmpty(estimate.getEstimateDetail())) {
            llDimen.setVisibility(View.VISIBLE);
            // Clears old tags so that a pull-to-refresh does not add the same tags twice.
            if (llDimen.getChildCount() > 0)
                llDimen.removeAllViews();
            // If the detail is not a JSON array, no tags are added and the visibility set above
            // stays as it is.
            if (JsonUtil.getInstance().parseJsonElement(estimate.getEstimateDetail()).isJsonArray()) {
                List<PalmEvaluateEntity> evaluateEntities = null;
                evaluateEntities = JsonUtil.getInstance().fromJsonList(estimate.getEstimateDetail(), PalmEvaluateEntity.class);
                for (int i = 0; i < evaluateEntities.size(); i++) {
                    // An entry needs both a non-empty title and a score above zero. The score is
                    // cast to int before its level text is looked up.
                    if (!TextUtils.isEmpty(evaluateEntities.get(i).getTitle()) && evaluateEntities.get(i).getScore() > 0) {
                        TextView tvTag = new TextView(getContext());
                        tvTag.setBackgroundResource(R.drawable.rec_20r_edeeee);
                        // Padding and margins are computed by AutoLayoutUtils percent sizing, so
                        // they scale with the screen.
                        tvTag.setPadding(AutoLayoutUtils.getPercentSize(20), AutoLayoutUtils.getPercentSize(8), AutoLayoutUtils.getPercentSize(20), AutoLayoutUtils.getPercentSize(8));
                        tvTag.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_666666));
                        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        // The tag text is the dimension title followed directly by the level text
                        // for its score.
                        tvTag.setText(new StringBuilder(evaluateEntities.get(i).getTitle()).append(RatingConstant.getLevelText((int) evaluateEntities.get(i).getScore())));
                        AutoLinearLayout.LayoutParams p = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        p.setMargins(0, 0, AutoLayoutUtils.getPercentSize(30), 0);
                        tvTag.setLayoutParams(p);
                        llDimen.addView(tvTag);
                    }
                }
                // Hides the row when every entry was filtered out.
                llDimen.setVisibility(llDimen.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            }
        } else {
            llDimen.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(estimate.getSelfDescription()))
            tvContent.setVisibility(View.GONE);
        else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(estimate.getSelfDescription());
        }
        // The file list is converted to LocalMedia. Any type other than "pic" is marked as video.
        if (!TextUtils.isEmpty(estimate.getEstimateFile())) {
            List<FilesBean> filesBeanList;
            List<LocalMedia> medias = new ArrayList<>();
            filesBeanList = JsonUtil.getInstance().fromJsonList(estimate.getEstimateFile(), FilesBean.class);
            for (int x = 0; x < filesBeanList.size(); x++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(filesBeanList.get(x).getUrl());
                // 1 为图片，2 为视频
                localMedia.setMimeType("pic".equals(filesBeanList.get(x).getType()) ? 1 : 2);
                medias.add(localMedia);
            }
            // This fragment is passed as the host for preview mode. The media divider is hidden
            // while media is shown and shown otherwise.
            rvMedia.setDataPreview(this, medias);
            dividerMedia.setVisibility(View.GONE);
        } else {
            rvMedia.setVisibility(View.GONE);
            dividerMedia.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only USER, BUSINESS and MESSAGE are handled. For any other mode value the header keeps its
     * inflated state. In the rating modes, setData runs after these visibility calls, so it can
     * turn dividerPalm back on for palm estimates.
     */
    private void setHeadData(final CommentDetailEntity.EstimateInfoBean estimate) {
        if ("USER".equals(mFromType)) {
            llPalm.setVisibility(View.VISIBLE);
            dividerPalm.setVisibility(View.VISIBLE);
            setData(estimate);
        } else if ("BUSINESS".equals(mFromType)) {
            llPalm.setVisibility(View.GONE);
            dividerPalm.setVisibility(View.GONE);
            setData(estimate);
        } else if ("MESSAGE".equals(mFromType)) {
            // MESSAGE mode hides every rating part, such as the stars, level, dimensions,
            // description and media, and shows only the avatar, name, date and message text.
            setCmTitle(R.string.message_detail);
            clContent.setVisibility(View.GONE);
            clTop.setVisibility(View.GONE);
            llDimen.setVisibility(View.GONE);
            starBar.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            rvMedia.setVisibility(View.GONE);
            tvMessageContent.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(ivHead, mLeaveMessageEntity.getGoalIcon());
            tvNickName.setText(mLeaveMessageEntity.getGoalName());
            // Only month and day are shown for messages.
            tvTime.setText(DateUtils.formatDate("MM-dd", mLeaveMessageEntity.getGmtCreate()));
            // Sets the message text's left margin to percent width 118, but only when its layout
            // params support margins.
            ViewGroup.LayoutParams layoutParams = tvMessageContent.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = AutoLayoutUtils.getPercentWidthSize(118);
            }
            tvMessageContent.setText(mLeaveMessageEntity.getContent());
            llHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message's goal id is a string and is parsed to long here; a non-numeric
                    // id throws NumberFormatException on tap.
                    start(MyHomePageFragment.newInstance(Long.parseLong(mLeaveMessageEntity.getGoalId()), null));
                }
            });
        }
    }

    /**
     * 添加底部
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addFootView() {
        // The input bar is inflated as the list footer. Its fields must be set before the
        // listeners below use them.
        View addfootView = View.inflate(getContext(), R.layout.frag_rating_detail_parent, null);
        addFooterView(addfootView);
        etContent = addfootView.findViewById(R.id.et_content);
        ivExpression = addfootView.findViewById(R.id.iv_expression);
        layoutExpression = addfootView.findViewById(R.id.layout_expression);
        // Attached to the activity. Showing the keyboard always hides the emoji panel.
        SoftKeyBoardListener.attach(_mActivity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                layoutExpression.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard hides with an empty input, focus and the default hint are
                // restored. mSendReplyEntity is not cleared here, so the next send still goes as a
                // reply.
                if (TextUtils.isEmpty(etContent.getEditTextValue())) {
                    etContent.clearFocus();
                    etContent.setText("");
                    etContent.setHint("输入评论内容");
                }
            }
        });
        ivExpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second press closes the panel and drops focus without reopening the keyboard.
                if (mIsOpenExpression) {
                    layoutExpression.setVisibility(View.GONE);
                    etContent.clearFocus();
                    mIsOpenExpression = false;
                } else {
                    // The panel is shown 200 ms after the keyboard is asked to hide, while focus
                    // stays on the input so emoji are inserted at its cursor.
                    TaskRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutExpression.setVisibility(View.VISIBLE);
                        }
                    }, 200L);
                    etContent.requestFocus();
                    KeyboardUtils.hideSoftInput(etContent, getContext());
                    mIsOpenExpression = true;
                }
            }
        });

        layoutExpression.setOnClickListener(new ExpressionView.OnClickListener() {
            @Override
            public void click(String emoji) {
                // Each emoji is inserted at the cursor position of the input.
                int index = etContent.getSelectionStart();
                Editable editable = etContent.getText();
                editable.insert(index, emoji);
            }

            @Override
            public void delete() {
                // Sends a full DEL key press, down then up, so the input's own backspace handling
                // removes the text before the cursor.
                KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                etContent.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                etContent.onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp);
            }
        });
        // Starting a drag on the list dismisses the panel and keyboard and discards any typed
        // text, resetting the hint.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    layoutExpression.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(etContent, getContext());
                    etContent.clearFocus();
                    etContent.setText("");
                    etContent.setHint("输入评论内容");
                }
            }
        });
        // Tapping the input switches from the emoji panel back to the keyboard and resets the
        // toggle flag.
        etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.showSoftInput(etContent, getContext());
                layoutExpression.setVisibility(View.GONE);
                etContent.requestFocus();
                mIsOpenExpression = false;
            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts anything. Input that is blank after
                // trimming shows a toast and sends nothing.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //发送
                    String content = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast(getContext(), "评论不能为空");
                    } else {
                        KeyboardUtils.hideSoftInput(etContent, getContext());
                        // With no reply target a new comment is posted, through the merchant
                        // endpoint when merchantInfo is set. Otherwise the stored target is
                        // answered.
                        if (mSendReplyEntity == null) {
                            if (merchantInfo != null)
                                sendMerchantComment(mUuid, content);
                            else sendComment(mUuid, mProjectType, content);
                        } else {
                            // The content is stored on the target so that addReply can show the
                            // new reply without reloading.
                            mSendReplyEntity.setContent(content);
                            if (merchantInfo != null)
                                replyMerchantComment(mSendReplyEntity.getCommentId(), mSendReplyEntity.getToUserId(), mSendReplyEntity.getToGoalType(), mSendReplyEntity.getToUserName(), mSendReplyEntity.getRealNameType(), content, true);
                            else
                                replyComment(mSendReplyEntity.getCommentId(), mSendReplyEntity.getToUserId(), mSendReplyEntity.getToGoalType(), mSendReplyEntity.getToUserName(), mSendReplyEntity.getRealNameType(), content, true, mSendReplyEntity.getFromUserName(), RatingConstant.getReplyNameType(mFromType), UserManager.getInstance().getLogo());
                        }
                    }
                }
                // Returns true for every editor action, not only send, so the event is always
                // consumed here.
                return true;
            }
        });
    }

    /**
     * 获取评价详情
     */
    private void getDetailData(String estimateId) {
        // The loading indicator is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getCommentRepo()
                .getEstimate(estimateId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onEstimateLoaded((CommentDetailEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onEstimateLoaded(CommentDetailEntity commentDetailEntity) {
                        // Fills the header for the current mode, then ends the pull-to-refresh
                        // state.
                        setHeadData(commentDetailEntity.getEstimateInfo());
                        refreshComplete();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取评论、评论回复
     */
    private void getCommentData(String projectKey, String projectType) {
        // Requests one page for the given key and type, sorted by "TIME", with at most
        // CommentsDetailCompt.MAX_REPLY replies per comment.
        RepoProvider.getInstance().getIndexRepo()
                .comments(mPage, DEFAULT_PAGE_SIZE, projectKey, projectType, "TIME", CommentsDetailCompt.MAX_REPLY)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onCommentsLoaded((CommentsAllEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onCommentsLoaded(CommentsAllEntity commentsAllEntity) {
                        // A null body leaves the list, the count and the load-more state
                        // unchanged.
                        if (commentsAllEntity == null)
                            return;
                        // The count comes from the server total, not from the number of loaded
                        // rows.
                        mCountTotal = commentsAllEntity.getCountTotal();
                        if ("MESSAGE".equals(mFromType))
                            tvCount.setText(new StringBuilder("回复(").append(mCountTotal).append(")"));
                        else
                            tvCount.setText(new StringBuilder("评论(").append(mCountTotal).append(")"));
                        loadMoreSuccess(commentsAllEntity.getComments());
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        // Resets the load-more state so paging can be retried.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 发送评论
     */
    private void sendComment(String projectKey, String projectType, String content) {
        // Posts a top-level comment as the logged-in user. The four trailing arguments are sent as
        // null.
        RepoProvider.getInstance().getCommentRepo()
                .sendComment(projectKey, projectType, content, null, null, null, null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onCommentSent((String) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onCommentSent(String commentId) {
                        // An empty returned id is treated as no success and changes nothing. On
                        // success the input is reset and the list is reloaded from the first page
                        // to show the new comment.
                        if (!TextUtils.isEmpty(commentId)) {
                            ToastUtils.showToast(getContext(), "评论成功");
                            etContent.setText("");
                            etContent.clearFocus();
                            etContent.setHint("输入评论内容");
                            KeyboardUtils.hideSoftInput(etContent, getContext());
                            mPage = DEFAULT_PAGE_START;
                            getCommentData(mUuid, mProjectType);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    /**
     * Sends as the business in merchantInfo. Merchant entities use goal type BUSINESS and
     * freelance entities use PERSON, and both use realNameType ANONYMITY.
     */
    private void sendMerchantComment(String projectKey, String content) {
        String businessId = null;
        String goalType = null;
        String businessName = null;
        String logo = null;
        String realNameType = null;
        if (merchantInfo instanceof MerchantDetailEntity) {
            businessId = ((MerchantDetailEntity) merchantInfo).getBusinessId();
            goalType = "BUSINESS";
            businessName = ((MerchantDetailEntity) merchantInfo).getBusinessName();
            logo = ((MerchantDetailEntity) merchantInfo).getLogo();
            realNameType = "ANONYMITY";
        } else if (merchantInfo instanceof FreelanceDetailEntity) {
            businessId = ((FreelanceDetailEntity) merchantInfo).getBusinessId();
            goalType = "PERSON";
            businessName = ((FreelanceDetailEntity) merchantInfo).getBusinessName();
            logo = ((FreelanceDetailEntity) merchantInfo).getLogo();
            realNameType = "ANONYMITY";
        }
        RepoProvider.getInstance().getCommentRepo()
                .sendCommentV2(projectKey, mProjectType, content, null, null, null, null, businessId, goalType, businessName, logo, realNameType)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onCommentSent((String) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // The success handling matches sendComment: on a non-empty id the input is
                    // reset and the first page is reloaded.
                    protected void onCommentSent(String commentId) {
                        if (!TextUtils.isEmpty(commentId)) {
                            ToastUtils.showToast(getContext(), "评论成功");
                            etContent.setText("");
                            etContent.clearFocus();
                            etContent.setHint("输入评论内容");
                            KeyboardUtils.hideSoftInput(etContent, getContext());
                            mPage = DEFAULT_PAGE_START;
                            getCommentData(mUuid, mProjectType);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    /**
     * 回复评论
     */
    private void replyComment(String commentId, String toGoalId, String toGoalType, String toName, String realNameType, String content, boolean isComment, String fromName, String fromRealNameType, String fromLogo) {
        // Replies as the logged-in user, passing the sender name, real-name type and logo chosen
        // by the send action.
        RepoProvider.getInstance().getIndexRepo()
                .sendReplaceV2(commentId, toGoalId, toGoalType, toName, realNameType, content, isComment, fromName, fromRealNameType, fromLogo)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onReplySent((String) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // On success the reply is added to the list in place through addReply, using
                    // the target stored when reply was tapped, instead of reloading.
                    protected void onReplySent(String replayId) {
                        ToastUtils.showToast(getContext(), "回复成功");
                        etContent.setText("");
                        etContent.clearFocus();
                        etContent.setHint("输入评论内容");
                        KeyboardUtils.hideSoftInput(etContent, getContext());
                        addReply(mSendReplyEntity, mToReplyPosition);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    /**
     * 回复评论
     */
    private void replyMerchantComment(String commentId, String toGoalId, String toGoalType, String toName, String realNameType, String content, boolean isComment) {
        // The sender's business id, name, goal type and logo come from merchantInfo, with
        // ANONYMITY as the real-name type. All of them stay null for any other parcel type.
        String sendFromUserName = null;
        String businessId = null;
        String sendFromGoalType = null;
        String sendRealName = null;
        String sendLogo = null;
        if (merchantInfo instanceof MerchantDetailEntity) {
            sendFromUserName = ((MerchantDetailEntity) merchantInfo).getBusinessName();
            businessId = ((MerchantDetailEntity) merchantInfo).getBusinessId();
            sendFromGoalType = "BUSINESS";
            sendLogo = ((MerchantDetailEntity) merchantInfo).getLogo();
            sendRealName = "ANONYMITY";
        } else if (merchantInfo instanceof FreelanceDetailEntity) {
            sendFromUserName = ((FreelanceDetailEntity) merchantInfo).getBusinessName();
            businessId = ((FreelanceDetailEntity) merchantInfo).getBusinessId();
            sendFromGoalType = "PERSON";
            sendLogo = ((FreelanceDetailEntity) merchantInfo).getLogo();
            sendRealName = "ANONYMITY";
        }
        // Final copies so that the success callback can write the sender identity onto the reply
        // target.
        final String fromGoalType = sendFromGoalType;
        final String fromUserName = sendFromUserName;
        RepoProvider.getInstance().getCommentRepo()
                .sendReplaceV2(commentId, toGoalId, toGoalType, toName, realNameType, content, isComment, businessId, sendFromGoalType, sendFromUserName, sendRealName, sendLogo)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onReplySent((String) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onReplySent(String replayId) {
                        ToastUtils.showToast(getContext(), "回复成功");
                        etContent.setText("");
                        etContent.clearFocus();
                        etContent.setHint("输入评论内容");
                        KeyboardUtils.hideSoftInput(etContent, getContext());
                        // Overrides the nickname-based fields set in the reply callback, so the
                        // locally added reply shows the business name and goal type.
                        mSendReplyEntity.setFromGoalType(fromGoalType);
                        mSendReplyEntity.setFromUserName(fromUserName);
                        addReply(mSendReplyEntity, mToReplyPosition);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    /**
     * 增加回复
     */
    private void addReply(SendReplyData replyEntity, int position) {
        // Builds a reply row from the send target's fields and appends it to the parent comment's
        // reply list.
        ReplayEntity reply = new ReplayEntity();
        reply.setId(replyEntity.getId());
        reply.setContent(replyEntity.getContent());
        reply.setToGoalId(replyEntity.getReplyId() + "");
        reply.setToUserName(replyEntity.getToUserName());
        reply.setFromGoalId(replyEntity.getToUserId());
        reply.setToGoalType(replyEntity.getToGoalType());
        reply.setFromGoalType(replyEntity.getFromGoalType());
        reply.setIsComment(replyEntity.isComment());
        reply.setFromUserName(replyEntity.getFromUserName());
        // Converts the adapter position to a data index by removing the header. For example,
        // adapter position 3 becomes data index 2, while position 0 maps to 0.
        CommentsEntity entity = (CommentsEntity) mAdapter.getItem(position > 0 ? position - 1 : position);
        entity.getReplays().add(reply);
        // Replacing the item rebinds the row so the new reply appears. Clearing the target makes
        // the next send a new comment.
        mAdapter.setData(position > 0 ? position - 1 : position, entity);
        mSendReplyEntity = null;
    }

    /**
     * 对评论点赞
     */
    private void likeComment(String commentId, String targetType, final int position) {

        // Each successful call toggles the like state on the server; the result says whether the
        // call succeeded.
        RepoProvider.getInstance().getIndexRepo()
                .favor(commentId, targetType)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onLikeResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onLikeResult(Boolean result) {
                        // On success the local state is flipped to match the server. For example,
                        // a liked comment with 5 likes becomes unliked with 4, and an unliked one
                        // with 5 becomes liked with 6.
                        if (result) {
                            CommentsEntity commentsEntity = (CommentsEntity) mAdapter.getData().get(position);
                            boolean isPrise = commentsEntity.isFavor();
                            int countUp = commentsEntity.getUpNum();
                            commentsEntity.setFavor(!isPrise);
                            commentsEntity.setUpNum(isPrise ? --countUp : ++countUp);
                            mAdapter.setData(position, commentsEntity);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    /**
     * The business id comes from merchantInfo and is null when merchantInfo is null or of another
     * type.
     */
    private void deleteMerchantComment(String commentId, final int position) {
        String businessId = null;
        if (merchantInfo instanceof FreelanceDetailEntity) {
            businessId = ((FreelanceDetailEntity) merchantInfo).getBusinessId();
        } else if (merchantInfo instanceof MerchantDetailEntity) {
            businessId = ((MerchantDetailEntity) merchantInfo).getBusinessId();
        }
        RepoProvider.getInstance().getMerchantRepo()
                .delCommentV2(commentId, businessId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onDeleteResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onDeleteResult(Boolean result) {
                        if (result) {
                            // A row is removed only when the index is in range. The count is
                            // lowered but never below zero: a count of 1 becomes 0, and 0 stays 0.
                            if (mAdapter.getData().size() > position)
                                mAdapter.remove(position);
                            if (mCountTotal > 0)
                                mCountTotal--;
                            if ("MESSAGE".equals(mFromType))
                                tvCount.setText(new StringBuilder("回复(").append(mCountTotal).append(")"));
                            else
                                tvCount.setText(new StringBuilder("评论(").append(mCountTotal).append(")"));
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // The toast uses the host activity as its context.
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    /**
     * 删除评论
     */
    private void deleteComment(String commentId, final int position) {

        // Used for comments whose goal type is neither PERSON nor BUSINESS. Its success handling
        // matches deleteMerchantComment.
        RepoProvider.getInstance().getIndexRepo()
                .delComment(commentId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onDeleteResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onDeleteResult(Boolean result) {
                        if (result) {
                            if (mAdapter.getData().size() > position)
                                mAdapter.remove(position);
                            if (mCountTotal > 0)
                                mCountTotal--;
                            if ("MESSAGE".equals(mFromType))
                                tvCount.setText(new StringBuilder("回复(").append(mCountTotal).append(")"));
                            else
                                tvCount.setText(new StringBuilder("评论(").append(mCountTotal).append(")"));
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    @Override
    public void onLogin(UserEntity user) {
        super.onLogin(user);
        // Only the ordinary-user view reloads the first comment page after login; the merchant
        // view is left as it is.
        if (merchantInfo == null) {
            mPage = DEFAULT_PAGE_START;
            getCommentData(mUuid, mProjectType);
        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // Logging out closes the merchant view, while the ordinary-user view stays open.
        if (merchantInfo != null) {
            pop();
        }
    }
}

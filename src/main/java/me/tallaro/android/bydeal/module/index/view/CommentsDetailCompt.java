/*
 * Renders one comment row: the commenter's avatar, name, floor and date, like count and icon, body
 * text, and a nested list of replies. Taps on the body, like count, delete label, all-replies
 * label or any reply row are forwarded to an ICommentsItemCallback. Callers pick one of two
 * setData overloads: the five-argument one stores the anonymity flag and host id, delegates to the
 * three-argument one, then overrides the avatar and name for the host. Nested replies are drawn as
 * CommentsReplyCompt rows through a QuickRecyclerAdapter whose binding reads hostId and
 * isAnonymous at bind time, so those fields must be set before replies are bound. The last bound
 * comment is kept in item and used by every click handler.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.comments.CommentsEntity;
import me.tallaro.android.bydeal.base.entity.comments.ReplayEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.FileIconResolver;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.module.index.inter.ICommentsItemCallback;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;
import me.tallaro.base.loadview.DimenUtils;

/**
 * 评论列表
 */

public class CommentsDetailCompt extends AutoLinearLayout implements View.OnClickListener {

    /**
     * Created once in init and refilled on each setData whose comment has replies.
     */
    private QuickRecyclerAdapter<ReplayEntity> mAdapter;

    /**
     * Threshold for the all-replies label: a comment with 3 or more replies shows it, and one with
     * 2 keeps it hidden. It is public and non-final, so any code can change it for every instance.
     */
    public static int MAX_REPLY = 3;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;//用户头像

    @BindView(R.id.tvFabulous)
    TextView tvFabulous;

    @BindView(R.id.tvNiceName)
    TextView tvNiceName;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvContent)
    TextView tvContent;//评论正文

    @BindView(R.id.rvComments)
    RecyclerView rvComments;

    @BindView(R.id.llComments)
    AutoRelativeLayout llComments;

    @BindView(R.id.line_bottom)
    View lineBottom;

    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.tv_all_reply)
    TextView tvAllReply;

    /**
     * Set by the last non-null setData and null until then; every click handler does nothing while
     * it is null.
     */
    private CommentsEntity item;

    private ICommentsItemCallback callback;

    /**
     * Both icons get their bounds once in init, and setData picks one by isIsFavor.
     */
    private Drawable commentsLike, commentsLikeYellew;

    /**
     * Only the five-argument setData sets this. It is read during reply binding, when choosing the
     * avatar and when building reply data.
     */
    private boolean isAnonymous;

    /**
     * Compared against goal ids to recognise the host. When it is null or empty, reply rows use
     * the plain CommentsReplyCompt.setData overload.
     */
    private String hostId;

    public CommentsDetailCompt(Context context) {
        this(context, null);
    }

    public CommentsDetailCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout is inflated into this view before binding because ButterKnife.bind looks up
        // the bound ids among these children.
        inflate(getContext(), R.layout.item_comment_detail, this);
        ButterKnife.bind(this);

        // setCompoundDrawables draws with a drawable's existing bounds, so the bounds are set here
        // to the minimum size.
        commentsLike = getResources().getDrawable(R.mipmap.ic_comments_like);
        commentsLike.setBounds(0, 0, commentsLike.getMinimumWidth(), commentsLike.getMinimumHeight());

        commentsLikeYellew = getResources().getDrawable(R.mipmap.ic_comments_like_red);
        commentsLikeYellew.setBounds(0, 0, commentsLikeYellew.getMinimumWidth(), commentsLikeYellew.getMinimumHeight());

        // Scrolling is disabled in both directions, so the reply list never scrolls by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvComments.setLayoutManager(layoutManager);
        // Each reply row view is cast to CommentsReplyCompt, so the row layout's root must be that
        // view, otherwise binding throws ClassCastException.
        mAdapter = new QuickRecyclerAdapter<ReplayEntity>(R.layout.compt_commentss_reply) {
            @Override
            protected void onBindView(View view, int position, ReplayEntity item) {
                CommentsReplyCompt compt = (CommentsReplyCompt) view;
                // With no host id the simple overload is used and isAnonymous is not passed on.
                // Otherwise the flag is pushed first, because the two-argument setData reads it.
                if (TextUtils.isEmpty(hostId)) {
                    compt.setData(item);
                } else {
                    compt.setIsAnonymous(isAnonymous);
                    compt.setData(item, hostId);
                }

                // Tapping any reply opens all replies of the enclosing comment, not the single
                // reply. CommentsDetailCompt.this.item is needed because the bind parameter named
                // item shadows the field.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null && CommentsDetailCompt.this.item != null) {
                            callback.allReply(CommentsDetailCompt.this.item);
                        }
                    }
                });
            }
        };
        rvComments.setAdapter(mAdapter);

    }

    /**
     * A null item returns at once and leaves the previous content on screen. merchantInfo is only tested
     * for null, and that result drives the delete label.
     */
    public void setData(CommentsEntity item, boolean lineVisible, Parcelable merchantInfo) {
        if (item == null) {
            return;
        }

        this.item = item;
        lineBottom.setVisibility(lineVisible ? INVISIBLE : VISIBLE);
        String goalType = item.getGoalType();
        //对方 看删除  自己看删除
        if (!TextUtils.isEmpty(goalType)) {
            // For PERSON or BUSINESS goals, delete shows only when merchantInfo is non-null. For USER
            // goals it shows only when merchantInfo is null and the current user id as text equals the
            // goal id, e.g. id 42 matches goal id "42". Any other non-empty goal type leaves
            // tvDelete unchanged.
            if ("PERSON".equals(goalType)
                    || "BUSINESS".equals(goalType)) {
                if (merchantInfo != null) {
                    tvDelete.setVisibility(VISIBLE);
                } else {
                    tvDelete.setVisibility(INVISIBLE);
                }
            } else if ("USER".equals(goalType)) {

                if (merchantInfo == null) {
                    tvDelete.setVisibility(("" + UserManager.getInstance().getId()).equals(item.getGoalId()) ? VISIBLE : INVISIBLE);
                } else {
                    tvDelete.setVisibility(INVISIBLE);
                }
            }
        } else {
            tvDelete.setVisibility(INVISIBLE);
        }

        // An empty or USER goal type is treated as a person, showing the logo or the default
        // avatar. The default is used when there is no logo or when the host is anonymous. Any
        // other goal type gets the merchant icon.
        if (TextUtils.isEmpty(goalType) || "USER".equals(goalType)) {
            // 头像  普通用户头像
            if (TextUtils.isEmpty(item.getLogo()) || ((!TextUtils.isEmpty(item.getGoalId()) && item.getGoalId().equals(hostId) && isAnonymous))) {
                ivHead.setImageResource(R.mipmap.ic_my_default_white);
            } else {
                ImageLoader.loadImage(ivHead, item.getLogo());
            }
        } else {
            ivHead.setImageResource(R.mipmap.ic_comment_merchant);
        }

        if (TextUtils.isEmpty(goalType) || "USER".equals(goalType)) {
            tvNiceName.setText(item.getUserName());
        } else {
            // Non-user goals show a fixed merchant-reply label instead of the user name.
            tvNiceName.setText("商家回复");
        }

        // A floor above zero prefixes the date, e.g. floor 5 gives "5楼丨" followed by the date.
        // Zero or negative shows only the date.
        if (item.getFloor() > 0) {
            tvTime.setText(item.getFloor() + "楼丨" + item.getCommentDate());
        } else {
            tvTime.setText(item.getCommentDate());
        }
        // A zero or negative up count shows empty text, and a positive count goes through
        // FileIconResolver.formatCount.
        tvFabulous.setText(item.getUpNum() > 0 ? FileIconResolver.formatCount(item.getUpNum()) : "");
        tvFabulous.setCompoundDrawables(null, null, item.isIsFavor() ? commentsLikeYellew : commentsLike, null);
        tvContent.setText(item.getContent());

        // The adapter is cleared before addAll so a reused row shows only this comment's replies.
        // With no replies the whole block is hidden and the adapter keeps its old items.
        if (CollectionUtils.isEmpty(item.getReplays())) {
            llComments.setVisibility(GONE);
        } else {
            llComments.setVisibility(VISIBLE);
            mAdapter.clear();
            mAdapter.addAll(item.getReplays());
            tvAllReply.setVisibility(item.getReplays().size() >= MAX_REPLY ? VISIBLE : GONE);
        }
    }

    /**
     * Flag and host id are stored before delegating because the delegate and reply binding read
     * them. item must be non-null here, since item.getGoalId() is called directly after the
     * delegate returns.
     */
    public void setData(CommentsEntity item, boolean lineVisible, Parcelable merchantInfo, String hostId, boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
        this.hostId = hostId;
        setData(item, lineVisible, merchantInfo);
        // When the comment's goal id equals the host id, the name becomes a badge label, using the
        // anonymous label if anonymous. The avatar reset also covers non-user goal types, which
        // the delegate gave the merchant icon.
        if (!TextUtils.isEmpty(item.getGoalId()) && item.getGoalId().equals(hostId)) {
            if (isAnonymous) {
                ivHead.setImageResource(R.mipmap.ic_my_default_white);
            }
            setHostText(isAnonymous ? "匿名用户" : item.getUserName());
        }
    }

    /**
     * Appends "楼" and draws that last character as a badge: "Tom" becomes "Tom楼" and the span
     * covers index 3 to 4.
     */
    private void setHostText(String text) {
        String name = text + "楼";
        SpannableString spannableString = new SpannableString(name);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_stroke_dfdfdf_co2dp);
        drawable.setBounds(0, 0, (int) DimenUtils.dpToPx(16), (int) DimenUtils.dpToPx(16));
        // The initial 16dp bounds size the span at layout. draw then widens the drawable to the
        // character's width at 12dp plus 3dp, paints it as the background, and redraws the
        // character in grey 1dp to the right on baseline y.
        spannableString.setSpan(new ImageSpan(drawable) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                paint.setTextSize(DimenUtils.dpToPx(12));
                int size = (int) (Math.round(paint.measureText(text, start, end)) + DimenUtils.dpToPx(3));
                getDrawable().setBounds(0, 0, size, (int) DimenUtils.dpToPx(16));
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                paint.setTextSize(DimenUtils.dpToPx(12));
                paint.setColor(getResources().getColor(R.color.txt_999999));
                canvas.drawText(text.subSequence(start, end).toString(), x + DimenUtils.dpToPx(1), y, paint);

            }
        }, name.length() - 1, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNiceName.setText(spannableString);
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the like count only.
     */
    public void setVisibilityFaulous(int visibility) {
        tvFabulous.setVisibility(visibility);
    }

    public void setCallback(ICommentsItemCallback callback) {
        this.callback = callback;
    }

    /**
     * The binding class routes clicks on these four ids here. Every branch needs both a callback
     * and a bound comment.
     */
    @Override
    @OnClick({R.id.tvContent, R.id.tvFabulous, R.id.tv_delete, R.id.tv_all_reply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvContent:
                //评论回复
                if (callback != null && item != null) {
                    // The reply is addressed to the comment's author and marked as a reply to a
                    // top-level comment, carrying the goal type and real-name type.
                    SendReplyData replyData = new SendReplyData();
                    replyData.setCommentId(item.getUuid());
                    replyData.setToUserId(item.getGoalId() + "");
                    replyData.setToUserName(item.getUserName());
                    replyData.setComment(true);
                    replyData.setToGoalType(item.getGoalType());
                    replyData.setRealNameType(item.getRealNameType());
                    // Anonymous only when the author is the host and the host is anonymous, the
                    // same rule that picks the default avatar.
                    if (!TextUtils.isEmpty(item.getGoalId()) && item.getGoalId().equals(hostId) && isAnonymous) {
                        replyData.setAnonymous(true);
                    } else {
                        replyData.setAnonymous(false);
                    }
                    callback.reply(replyData);
                }
                break;
            case R.id.tvFabulous:
                //点赞
                if (callback != null && item != null) {
                    callback.onFabulous(item);
                }
                break;
            case R.id.tv_delete:
                //删除评论
                if (callback != null && item != null) {
                    callback.delComment(item);
                }
                break;
            case R.id.tv_all_reply:
                //所有回复
                if (callback != null && item != null) {
                    callback.allReply(item);
                }
                break;
        }
    }


}

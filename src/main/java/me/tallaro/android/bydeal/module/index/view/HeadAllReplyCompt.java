/*
 * Shows one comment as the header of a reply list. setData fills the avatar, name, floor and time,
 * like count and icon, text and an optional topic row from a CommentsEntity, and keeps that entity
 * for later clicks. Taps on the content, like count, delete label, avatar or topic go through
 * onClick to an ICommentsItemCallback set with setCallback. Each tap does nothing until both the
 * callback and an entity are present. One anonymity test drives the avatar, the name and the
 * anonymous flag of the reply data: the goal id equals the host goal id and the comment is
 * anonymous.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import me.tallaro.android.bydeal.base.entity.comments.CommentsEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.android.bydeal.base.util.FileIconResolver;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.TimeUtils;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.module.index.inter.ICommentsItemCallback;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.loadview.DimenUtils;

public class HeadAllReplyCompt extends AutoLinearLayout {
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvFabulous)
    TextView tvFabulous;
    @BindView(R.id.tvNiceName)
    TextView tvNiceName;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_topic_content)
    TextView tvTopicContent;
    @BindView(R.id.ll_topic)
    AutoLinearLayout llTopic;
    @BindView(R.id.view_topic)
    View viewTopic;
    /**
     * Both like drawables get their bounds once in init, because setCompoundDrawables draws each
     * drawable at its own bounds and would show nothing with empty ones.
     */
    private Drawable commentsLike;
    private Drawable commentsLikeYellew;
    private ICommentsItemCallback callback;
    /**
     * This is the entity last passed to setData, and onClick reads it, so taps before the first
     * setData are ignored.
     */
    private CommentsEntity item;


    public HeadAllReplyCompt(Context context) {
        this(context, null);
    }

    public HeadAllReplyCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.head_all_reply, this);
        // Binding must follow inflation right away so the @BindView fields are set before setData
        // or onClick use them.
        ButterKnife.bind(this);

        commentsLike = getResources().getDrawable(R.mipmap.ic_comments_like);
        commentsLike.setBounds(0, 0, commentsLike.getMinimumWidth(), commentsLike.getMinimumHeight());
        commentsLikeYellew = getResources().getDrawable(R.mipmap.ic_comments_like_red);
        commentsLikeYellew.setBounds(0, 0, commentsLikeYellew.getMinimumWidth(), commentsLikeYellew.getMinimumHeight());
    }

    public void setData(CommentsEntity item) {
        // A null item leaves the views and the stored entity as they were.
        if (item == null)
            return;
        this.item = item;
        lineBottom.setVisibility(GONE);
        // INVISIBLE hides the delete label but keeps its space in the row, while the bottom line
        // is removed with GONE.
        tvDelete.setVisibility(INVISIBLE);
        // A non-empty goal type other than USER marks a merchant reply; an empty goal type is
        // treated as a user.
        if (!TextUtils.isEmpty(item.getGoalType()) && !"USER".equals(item.getGoalType())) {
            ivHead.setImageResource(R.mipmap.ic_comment_merchant);
        } else {
            // A user without a logo, or the host posting anonymously, gets the default avatar
            // instead of a loaded image.
            if (TextUtils.isEmpty(item.getLogo()) || (!TextUtils.isEmpty(item.getGoalId()) && item.getGoalId().equals(item.getHostGoalId()) && item.isAnonymous()))
                ivHead.setImageResource(R.mipmap.ic_my_default_white);
            else
                ImageLoader.loadImage(ivHead, item.getLogo());
        }

        if (!TextUtils.isEmpty(item.getGoalType()) && !"USER".equals(item.getGoalType())) {
            tvNiceName.setText("商家回复");
        } else {
            // The host's anonymous comments show 匿名用户 in place of the user name.
            String nice_name = !TextUtils.isEmpty(item.getGoalId()) && item.getGoalId().equals(item.getHostGoalId()) && item.isAnonymous() ? "匿名用户" : item.getUserName();
            // When isShowHost is set and the commenter is the host, setHostText adds the framed 楼
            // label, even if the name was replaced by 匿名用户.
            if (item.isShowHost() && !TextUtils.isEmpty(item.getGoalId()) && item.getGoalId().equals(item.getHostGoalId())) {
                setHostText(nice_name);
            } else {
                tvNiceName.setText(nice_name);
            }
        }

        // Floor 3 gives "3楼丨" followed by the relative time; a floor of 0 or below drops the
        // prefix.
        tvTime.setText((item.getFloor() > 0 ? item.getFloor() + "楼丨" : "") + TimeUtils.formatRelativeTime(item.getGmtCreate()));
        // A zero or negative up count leaves the text empty, so only the like icon shows.
        tvFabulous.setText(item.getUpNum() > 0 ? FileIconResolver.formatCount(item.getUpNum()) : "");
        tvFabulous.setCompoundDrawables(null, null, item.isIsFavor() ? commentsLikeYellew : commentsLike, null);
        tvContent.setText(item.getContent());
        // The topic row and its divider are shown or hidden together, based on whether the topic
        // title is empty.
        if (TextUtils.isEmpty(item.getTopicTitle())) {
            llTopic.setVisibility(GONE);
            viewTopic.setVisibility(GONE);
        } else {
            llTopic.setVisibility(VISIBLE);
            viewTopic.setVisibility(VISIBLE);
            tvTopicContent.setText(item.getTopicTitle());
        }

    }

    /**
     * Appends 楼 to the name and covers that last character with an ImageSpan that draws a frame
     * and then the character inside it. For example, the name "Li" gives "Li楼", with the span over
     * index 2 to 3.
     */
    private void setHostText(String nice_name) {
        String host_text = nice_name + "楼";
        SpannableString ss = new SpannableString(host_text);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_stroke_dfdfdf_co2dp);
        drawable.setBounds(0, 0, (int) DimenUtils.dp2px(16), (int) DimenUtils.dp2px(16));
        // the last character is drawn as a framed label
        ImageSpan span = new ImageSpan(drawable) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                // At draw time the frame is resized to the character's width measured at 12dp plus
                // 3dp, by 16dp high. super then draws the frame, and the character is drawn over
                // it 1dp from the left in txt_999999.
                paint.setTextSize(DimenUtils.dp2px(12));
                int textWidth = (int) (Math.round(paint.measureText(text, start, end)) + DimenUtils.dp2px(3));
                int textHeight = (int) DimenUtils.dp2px(16);
                getDrawable().setBounds(0, 0, textWidth, textHeight);
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                paint.setTextSize(DimenUtils.dp2px(12));
                paint.setColor(getResources().getColor(R.color.txt_999999));
                canvas.drawText(text.subSequence(start, end).toString(), x + DimenUtils.dp2px(1), y, paint);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span on exactly the last character.
        ss.setSpan(span, host_text.length() - 1, host_text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNiceName.setText(ss);
    }

    public void setVisibilityFaulous(int visibility) {
        tvFabulous.setVisibility(visibility);
    }

    public void setCallback(ICommentsItemCallback callback) {
        this.callback = callback;
    }

    @OnClick({R.id.tvContent, R.id.tvFabulous, R.id.tv_delete, R.id.ivHead, R.id.ll_topic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvContent:
                if (callback != null && item != null) {
                    // The reply target is built from the shown comment. A null goal id becomes the
                    // string "null" through the + "" concatenation, and the anonymous flag repeats
                    // the host-anonymity test from setData.
                    SendReplyData data = new SendReplyData();
                    data.setCommentId(item.getUuid());
                    data.setToUserId(item.getGoalId() + "");
                    data.setToUserName(item.getUserName());
                    data.setComment(true);
                    data.setToGoalType(item.getGoalType());
                    data.setRealNameType(item.getRealNameType());
                    data.setAnonymous(!TextUtils.isEmpty(item.getGoalId()) && item.getGoalId().equals(item.getHostGoalId()) && item.isAnonymous());
                    callback.reply(data);
                }
                break;
            case R.id.tvFabulous:
                if (callback != null && item != null) {
                    callback.onFabulous(item);
                }
                break;
            case R.id.tv_delete:
                if (callback != null && item != null) {
                    callback.delComment(item);
                }
                break;
            case R.id.tv_all_reply:
                if (callback != null && item != null) {
                    callback.allReply(item);
                }
                break;

            case R.id.ivHead:
                if (callback != null && item != null) {
                    callback.toMain();
                }
                break;
            case R.id.ll_topic:
                if (callback != null && item != null) {
                    callback.toTopic();
                }
                break;

        }
    }
}

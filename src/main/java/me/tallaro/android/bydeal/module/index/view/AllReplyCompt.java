/*
 * Binds one reply of a comment thread into an inflated row and turns row taps into calls on an
 * ICommentsItemCallback. setData must run before clicks do anything, because it stores the comment
 * plus the host goal id and anonymity flag. The click handler reads the same values again to build
 * a reply request. Every place that decides whether the author is shown anonymously uses one rule:
 * the author's goal id equals hostGoalId and isAnonymous is true. The two setHostText overloads
 * attach a one-character badge span for the thread host, both in the name line and inside the
 * reply text.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.comments.CommentsEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.android.bydeal.base.util.FileIconResolver;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.module.index.inter.ICommentsItemCallback;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.loadview.DimenUtils;

public class AllReplyCompt extends AutoLinearLayout {

    public static int MAX_REPLY = 3;

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvFabulous)
    TextView tvFabulous;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvNiceName)
    TextView tvNiceName;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tvTime)
    TextView tvTime;

    /**
     * Both like icons get their bounds in init because setCompoundDrawables draws a drawable at
     * its own bounds. commentsLikeYellew is the icon shown when the comment is favored.
     */
    private Drawable commentsLike;
    private Drawable commentsLikeYellew;

    /**
     * Last comment passed to setData. onClick reads it and ignores every tap while it is still
     * null.
     */
    private CommentsEntity item;
    private ICommentsItemCallback callback;

    /**
     * Kept from setData so that onClick can recompute the anonymity flag for a reply with the same
     * rule used for display.
     */
    private String hostGoalId;
    private boolean isAnonymous;

    public AllReplyCompt(Context context) {
        this(context, null);
    }

    public AllReplyCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates into this layout and binds views before the drawables are loaded. setData and
     * onClick depend on the bound fields being non-null.
     */
    private void init() {
        inflate(getContext(), R.layout.item_all_reply, this);
        ButterKnife.bind(this);
        commentsLike = getResources().getDrawable(R.mipmap.ic_comments_like);
        commentsLike.setBounds(0, 0, commentsLike.getMinimumWidth(), commentsLike.getMinimumHeight());

        commentsLikeYellew = getResources().getDrawable(R.mipmap.ic_comments_like_red);
        commentsLikeYellew.setBounds(0, 0, commentsLikeYellew.getMinimumWidth(), commentsLikeYellew.getMinimumHeight());
    }

    /**
     * A null comment returns at once and leaves the views showing whatever the previous call put
     * there. data is only tested for null, and that decides delete visibility.
     */
    public void setData(CommentsEntity comment, boolean isShowLine, Parcelable data, boolean showLz, String hostGoalId, boolean isAnonymous) {
        if (comment == null){
            return;
        }
        item = comment;
        this.hostGoalId = hostGoalId;
        this.isAnonymous = isAnonymous;
        lineBottom.setVisibility(isShowLine ? INVISIBLE : VISIBLE);

        // Delete rule: with an empty type the button is hidden. PERSON or BUSINESS shows it only
        // when data is non-null. USER shows it only when data is null and the logged-in user wrote
        // the reply. Any other type keeps the visibility set by an earlier bind.
        if (TextUtils.isEmpty(comment.getFromGoalType())){
            tvDelete.setVisibility(INVISIBLE);
        }else {
            if ("PERSON".equals(comment.getFromGoalType()) || "BUSINESS".equals(comment.getFromGoalType())){
                if (data != null) {
                    tvDelete.setVisibility(VISIBLE);
                }else{
                    tvDelete.setVisibility(INVISIBLE);
                }
            }else if("USER".equals(comment.getFromGoalType())){
                if (data == null){
                    // The user id is turned into a String by concatenation so it can be compared
                    // with the String goal id.
                    if (("" + UserManager.getInstance().getId()).equals(comment.getFromGoalId())) {
                        tvDelete.setVisibility(VISIBLE);
                    } else {
                        tvDelete.setVisibility(INVISIBLE);
                    }
                }else{
                    tvDelete.setVisibility(INVISIBLE);
                }
            }
        }

        // Users, or an empty type, get their own avatar. The default image is used when there is
        // no image URL, or when the author is the host and the thread is anonymous. Every other
        // type gets the merchant icon.
        if (TextUtils.isEmpty(comment.getFromGoalType()) || "USER".equals(comment.getFromGoalType())) {
            if (TextUtils.isEmpty(comment.getFromGoalImage()) || (!TextUtils.isEmpty(comment.getFromGoalId()) && comment.getFromGoalId().equals(hostGoalId) && isAnonymous)) {
                ivHead.setImageResource(R.mipmap.ic_my_default_white);
            } else {
                ImageLoader.loadImage(ivHead, comment.getFromGoalImage());
            }
        }else{
            ivHead.setImageResource(R.mipmap.ic_comment_merchant);
        }

        if (TextUtils.isEmpty(comment.getFromGoalType()) || "USER".equals(comment.getFromGoalType())) {
            // For USER or empty types, the name is hidden behind the anonymous label under the
            // shared rule. When showLz is set and the author is the host, the name also gets the
            // host badge.
            String name = !TextUtils.isEmpty(comment.getFromGoalId()) && comment.getFromGoalId().equals(hostGoalId) && isAnonymous ? "匿名用户" : comment.getFromUserName();
            if (showLz && !TextUtils.isEmpty(comment.getFromGoalId()) && comment.getFromGoalId().equals(hostGoalId)) {
                setHostText(name);
            } else {
                tvNiceName.setText(name);
            }
        }else{
            tvNiceName.setText("商家回复");
        }

        tvTime.setText(comment.getReplaceDate());
        // A count of zero or less shows no number at all. The icon is chosen by isIsFavor.
        tvFabulous.setText(comment.getUpNum() > 0 ? FileIconResolver.formatCount(comment.getUpNum()) : "");
        tvFabulous.setCompoundDrawables(null, null, comment.isIsFavor() ? commentsLikeYellew : commentsLike, null);

        // A top-level comment shows its content as is. A reply is shown as "reply to <name>" text
        // built from R.string.comments_reply.
        if (comment.isComment()) {
            tvContent.setText(comment.getContent());
        } else {
            String repName = "";
            if (TextUtils.isEmpty(comment.getToGoalType()) || "USER".equals(comment.getToGoalType())) {
                repName = !TextUtils.isEmpty(comment.getToGoalId()) && comment.getToGoalId().equals(hostGoalId) && isAnonymous ? "匿名用户" : comment.getToUserName();
            }else{
                repName = "商家";
            }
            // Makes sure the length used for the span below is never taken from a null name.
            repName = TextUtils.isEmpty(repName) ? "" : repName;
            // isHost follows the reply's target goal id, not its author, so the badge marks
            // replies addressed to the host.
            boolean isHost = showLz && !TextUtils.isEmpty(comment.getToGoalId()) && comment.getToGoalId().equals(hostGoalId);
            String text = getResources().getString(R.string.comments_reply, "", isHost ? repName + "楼" : repName, comment.getContent());
            SpannableString sp = new SpannableString(text);
            // The colored span runs from index 2 to end2, so for a three-character name end2 is 5.
            // When isHost is true, the character at end2 is the appended badge character, and
            // setHostText wraps exactly that one character.
            int end2 = (repName.length() + 2);
            ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.fc_2ca0da));
            sp.setSpan(span1, 2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (isHost) {
                setHostText(sp, end2);
            }

            tvContent.setText(sp);
        }
    }

    /**
     * Appends the badge character and puts the image span on it. For "Tom" the text becomes four
     * characters and the span index is 3.
     */
    private void setHostText(String name) {
        name += "楼";
        SpannableString sb = new SpannableString(name);
        setHostText(sb, name.length() - 1);
        tvNiceName.setText(sb);
    }

    /**
     * Replaces the single character at index with an ImageSpan. The span's background drawable is
     * stretched to fit that character, and the character is then drawn on top in grey.
     */
    private void setHostText(SpannableString text, int index) {
        Drawable drawable = getResources().getDrawable(R.drawable.shape_stroke_dfdfdf_co2dp);
        drawable.setBounds(0, 0, (int) DimenUtils.dpToPx(16), (int) DimenUtils.dpToPx(16));
        ImageSpan imageSpan = new ImageSpan(drawable) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                paint.setTextSize(DimenUtils.dpToPx(12));
                // The width is recomputed on every draw from the measured character plus
                // DimenUtils.dpToPx(3), which overrides the 16-by-16 bounds set above.
                int sWidth = (int) (Math.round(paint.measureText(text, start, end)) + DimenUtils.dpToPx(3));
                getDrawable().setBounds(0, 0, sWidth, (int) DimenUtils.dpToPx(16));

                // The background is drawn first so the text drawn after it stays visible. The text
                // size is set again because super.draw may leave the paint changed.
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);

                paint.setTextSize(DimenUtils.dpToPx(12));
                paint.setColor(getResources().getColor(R.color.txt_999999));
                canvas.drawText(text.subSequence(start, end).toString(), x + DimenUtils.dpToPx(1), y, paint);
            }
        };
        text.setSpan(imageSpan, index, index + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setVisibilityFaulous(int visibility) {
        tvFabulous.setVisibility(visibility);
    }

    public void setCallback(ICommentsItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Routes each tap to the callback. Every branch needs both a callback and a bound item,
     * otherwise the tap does nothing.
     */
    @OnClick({R.id.tvContent, R.id.tvFabulous, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvContent:
                if (callback != null && item != null) {
                    SendReplyData reply = new SendReplyData();
                    reply.setCommentId(item.getUuid());
                    reply.setToUserId(item.getFromGoalId() + "");
                    reply.setToUserName(item.getFromUserName());
                    reply.setComment(false);
                    reply.setToGoalType(item.getFromGoalType());
                    reply.setRealNameType(item.getFromRealNameType());
                    // Reuses the display rule, so replying to an anonymous host keeps the reply
                    // anonymous too.
                    boolean isAnonymous = !TextUtils.isEmpty(item.getFromGoalId()) && item.getFromGoalId().equals(hostGoalId) && this.isAnonymous;
                    reply.setAnonymous(isAnonymous);
                    callback.reply(reply);
                }
                break;
            case R.id.tvFabulous:
                if (callback != null && item != null) callback.onFabulous(item);
                break;
            case R.id.tv_delete:
                if (callback != null && item != null) callback.delComment(item);
                break;
            case R.id.tv_all_reply:
                if (callback != null && item != null) callback.allReply(item);
                break;
        }
    }

}

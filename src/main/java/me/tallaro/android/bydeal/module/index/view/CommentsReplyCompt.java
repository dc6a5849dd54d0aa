/*
 * Renders one reply line of a comment as a single styled text: the sender's name, the target's
 * name when it is a reply, and the content, with names colored fc_2ca0da. setData(item) shows
 * plain names. setData(item, hostId) also marks the host with a "楼" badge and can hide the host's
 * name behind the anonymous label; it reads isAnonymous, so setIsAnonymous must be called first.
 * Badges are drawn by setHostText as an ImageSpan over the single "楼" character.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.comments.ReplayEntity;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.loadview.DimenUtils;

public class CommentsReplyCompt extends AutoLinearLayout {

    private TextView tvContent;

    /**
     * Defaults to false. Only setIsAnonymous changes it, and only the two-argument setData reads
     * it.
     */
    private boolean isAnonymous;

    public CommentsReplyCompt(Context context) {
        this(context, null);
    }

    public CommentsReplyCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_comments_reply, this);
        tvContent = findViewById(R.id.tvContent);
    }

    public void setData(ReplayEntity item) {
        if (item == null) {
            return;
        }

        String fromUserName;
        String fromGoalType = item.getFromGoalType();
        // Any non-empty sender type other than USER counts as a merchant and shows the fixed
        // merchant label. An empty or null type counts as a person.
        if (!TextUtils.isEmpty(fromGoalType) && !"USER".equals(item.getFromGoalType())) {//商家
            fromUserName = "商家";
        } else {//个人
            fromUserName = item.getFromUserName();
            if (TextUtils.isEmpty(fromUserName)) {
                fromUserName = "";
            }
        }
        // A comment line gets one colored span over the first fromUserName.length() characters, so
        // an empty name colors nothing.
        if (item.isIsComment()) {//评论
            String text = getResources().getString(R.string.comments_split, fromUserName, item.getContent());
            SpannableString string = new SpannableString(text);
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fc_2ca0da)), 0, fromUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(string);
        } else {//回复
            String toUserName = item.getToUserName();
            if (TextUtils.isEmpty(toUserName)) {
                toUserName = "";
            }
            String text = getResources().getString(R.string.comments_reply, fromUserName, toUserName, item.getContent());
            SpannableString spannableString = new SpannableString(text);
            int length = fromUserName.length();
            int toLength = toUserName.length();
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fc_2ca0da)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span starts after the sender name plus the two characters of "回复". For
            // sender "Tom" and target "Ann" it covers indices 5 to 8.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fc_2ca0da)),
                    length + "回复".length(), length + "回复".length() + toLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        }
    }

    /**
     * Same output as setData(item) plus host handling. hostId is matched against the sender and
     * target goal ids, and a null or empty hostId turns all host handling off.
     */
    public void setData(ReplayEntity item, String hostId) {
        if (item == null) {
            return;
        }
        String fromUserName;
        String fromGoalType = item.getFromGoalType();
        if (!TextUtils.isEmpty(fromGoalType) && !"USER".equals(item.getFromGoalType())) {//商家
            fromUserName = "商家";
        } else {//个人
            fromUserName = item.getFromUserName();
            if (TextUtils.isEmpty(fromUserName)) {
                fromUserName = "";
            }
            // Anonymity renames only a host sender who is a person. A merchant sender keeps the
            // merchant label.
            if (!TextUtils.isEmpty(hostId) && hostId.equals(item.getFromGoalId()) && isAnonymous) {
                fromUserName = "匿名用户";
            }
        }
        if (item.isIsComment()) {//评论
            // The host sender gets "楼" only in the text. fromUserName keeps its length, so the
            // color span stops right before "楼" and the badge starts exactly there.
            String text = getResources().getString(R.string.comments_split, !TextUtils.isEmpty(hostId) && hostId.equals(item.getFromGoalId()) ? fromUserName + "楼" : fromUserName, item.getContent());
            SpannableString string = new SpannableString(text);
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fc_2ca0da)), 0, fromUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(hostId) && hostId.equals(item.getFromGoalId())) {
                setHostText(string, fromUserName.length());
            }
            tvContent.setText(string);
        } else {//回复
            String toUserName = item.getToUserName();
            if (TextUtils.isEmpty(toUserName)) {
                toUserName = "";
            }
            // The target is renamed by goal id alone; no target type is checked.
            if (!TextUtils.isEmpty(hostId) && hostId.equals(item.getToGoalId()) && isAnonymous) {
                toUserName = "匿名用户";
            }
            String text = getResources().getString(R.string.comments_reply,
                    !TextUtils.isEmpty(hostId) && hostId.equals(item.getFromGoalId()) ? fromUserName + "楼" : fromUserName,
                    !TextUtils.isEmpty(hostId) && hostId.equals(item.getToGoalId()) ? toUserName + "楼" : toUserName, item.getContent());
            SpannableString spannableString = new SpannableString(text);
            int length = fromUserName.length();
            int toLength = toUserName.length();
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fc_2ca0da)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The sender badge adds one character, so length is bumped before the target span is
            // placed. For host sender "Tom" and target "Ann": color 0–3, badge 3–4, target color
            // 6–9, and a host target badge at 9–10.
            if (!TextUtils.isEmpty(hostId) && hostId.equals(item.getFromGoalId())) {
                setHostText(spannableString, length);
                length++;
            }
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fc_2ca0da)),
                    length + "回复".length(), length + "回复".length() + toLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(hostId) && hostId.equals(item.getToGoalId())) {
                setHostText(spannableString, length + "回复".length() + toLength);
            }
            tvContent.setText(spannableString);
        }
    }

    /**
     * Puts a one-character ImageSpan at start, so callers must pass the index of the "楼"
     * character. It is drawn like the detail row's badge but with the solid-back drawable.
     */
    private void setHostText(SpannableString spannableString, int start) {
        Drawable drawable = getResources().getDrawable(R.drawable.shape_stroke_dfdfdf_solid_back_co2dp);
        drawable.setBounds(0, 0, (int) DimenUtils.dpToPx(16), (int) DimenUtils.dpToPx(16));
        spannableString.setSpan(new ImageSpan(drawable) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                paint.setTextSize(DimenUtils.dpToPx(12));
                // Width is the character's measured width at 12dp, rounded, plus 3dp. Height stays
                // fixed at 16dp.
                int width = (int) (Math.round(paint.measureText(text, start, end)) + DimenUtils.dpToPx(3));
                getDrawable().setBounds(0, 0, width, (int) DimenUtils.dpToPx(16));
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                paint.setTextSize(DimenUtils.dpToPx(12));
                paint.setColor(getResources().getColor(R.color.txt_999999));
                canvas.drawText(text.subSequence(start, end).toString(), x + DimenUtils.dpToPx(1), y, paint);
            }
        }, start, start + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Call this before setData(item, hostId) for it to affect that bind.
     */
    public void setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }
}

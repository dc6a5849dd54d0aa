/*
 * Builds one TextView per comment and appends it under the lines already there; nothing here
 * removes earlier lines, so a second call adds to the first.
 */
package me.tallaro.android.bydeal.base.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.mine.DealEvaluateEntity;

/**
 * A column of comment lines, "name: comment", the name in blue.
 */
public class VerticalCommentWidget extends LinearLayout {

    public VerticalCommentWidget(Context context) {
        this(context, null);
    }

    public VerticalCommentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds a line per comment; comments without name and text are left out. */
    public void addComment(List<DealEvaluateEntity> comments) {
        if (comments == null) {
            return;
        }
        for (DealEvaluateEntity comment : comments) {
            String name = comment.getGoalName();
            String text = comment.getEstimateDetail();
            // A comment is skipped only when both parts are empty; if only one part is empty it
            // shows as empty, so a comment with only text gives a line that starts with the colon.
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(text)) {
                continue;
            }
            TextView line = new TextView(getContext());
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Name and text are HTML-encoded before going into the font tags, so characters such
            // as < or & in them show as written instead of being read as markup.
            line.setText(Html.fromHtml("<font color='#40a5fb'>" + TextUtils.htmlEncode(name == null ? "" : name)
                    + "</font><font color='#333333'>：" + TextUtils.htmlEncode(text == null ? "" : text) + "</font>"));
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}

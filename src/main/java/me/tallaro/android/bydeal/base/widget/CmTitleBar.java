/*
 * Inflates view_cm_title_bar into this bar, looks up seven child views by id and ties clicks on
 * five of them to four optional listener fields. Each click reads its field when it happens, so
 * listeners can be set, replaced or cleared at any time. The other methods change text, colours,
 * icons and visibility of the children, and the getters hand out the child views themselves. The
 * constructor depends on the layout holding every id as the view type it is cast to.
 */
package me.tallaro.android.bydeal.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.bydeal.R;

/**
 * The title bar at the top of the screens: a back button (or a left text) and a close button on
 * the left, the title (with an optional icon) in the middle, and a right text or a right icon
 * button. Each button reports to its listener; a back button without a listener goes back in the
 * activity. The right text and icon show only once they are set.
 */
public class CmTitleBar extends FrameLayout {

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public interface OnRightTextClickListener {
        void onRightTextClick();
    }

    public interface OnRightIconClickListener {
        void onRightIconClick();
    }

    private ImageView imgBack;
    private TextView tvLeft;
    private ImageView imgClose;
    private TextView tvTitle;
    private ImageView imgCenter;
    private TextView tvRight;
    private ImageView imgRight;

    private OnBackClickListener onBackClickListener;
    private OnCloseClickListener onCloseClickListener;
    private OnRightTextClickListener onRightTextClickListener;
    private OnRightIconClickListener onRightIconClickListener;

    public CmTitleBar(Context context) {
        this(context, null);
    }

    public CmTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root adds the layout's views as children of this FrameLayout, so
        // the lookups below find them.
        inflate(context, R.layout.view_cm_title_bar, this);
        // A background given by XML or style is kept; only a bar without one is made white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        imgBack = (ImageView) findViewById(R.id.cm_title_back);
        tvLeft = (TextView) findViewById(R.id.cm_title_left_text);
        imgClose = (ImageView) findViewById(R.id.cm_title_close);
        tvTitle = (TextView) findViewById(R.id.cm_title_text);
        imgCenter = (ImageView) findViewById(R.id.cm_title_center_icon);
        tvRight = (TextView) findViewById(R.id.cm_title_right_text);
        imgRight = (ImageView) findViewById(R.id.cm_title_right_icon);

        // Shared by the back icon and the left text so both act alike. Without a listener it calls
        // onBackPressed only when the context is itself an Activity; under a wrapping context a
        // tap does nothing.
        OnClickListener back = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClick();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        };
        imgBack.setOnClickListener(back);
        tvLeft.setOnClickListener(back);
        // The close button has no default action; without a listener a tap does nothing.
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCloseClick();
                }
            }
        });
        // No listener means taps on the right text are ignored.
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightTextClickListener != null) {
                    onRightTextClickListener.onRightTextClick();
                }
            }
        });
        imgRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightIconClickListener != null) {
                    onRightIconClickListener.onRightIconClick();
                }
            }
        });
    }

    /**
     * Passing null brings back the default of going back in the activity.
     */
    public void setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        onCloseClickListener = listener;
    }

    public void setOnRightTextListener(OnRightTextClickListener listener) {
        onRightTextClickListener = listener;
    }

    public void setOnRightIconListener(OnRightIconClickListener listener) {
        onRightIconClickListener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * GONE rather than INVISIBLE, so the icon takes no space.
     */
    public void needBackIcon(boolean need) {
        imgBack.setVisibility(need ? VISIBLE : GONE);
    }

    public void setImgBackIcon(int resId) {
        imgBack.setImageResource(resId);
    }

    /** Shows text in place of the back button; tapping it goes back the same way. */
    public void setLeftText(String text) {
        // The left text and the back icon swap: non-empty text hides the icon, while null or empty
        // text hides the text and shows the icon again, undoing an earlier needBackIcon(false).
        tvLeft.setText(text);
        tvLeft.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        imgBack.setVisibility(TextUtils.isEmpty(text) ? VISIBLE : GONE);
    }

    public void setCloseVisible(boolean visible) {
        imgClose.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the right text; an empty text hides it. */
    public void setRightText(String text) {
        tvRight.setText(text);
        // TextUtils.isEmpty is true for null too, so null hides the text as well.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightText(int resId) {
        setRightText(getContext().getString(resId));
    }

    /** Shows the right text in the colour of the colour resource colorId. */
    public void setRightText(int resId, int colorId) {
        // The text is set first; the colour then applies to it whether or not it ended up shown.
        setRightText(resId);
        // colorId is a colour resource id, not a colour value; ContextCompat resolves it for the
        // current theme.
        tvRight.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setRightEnable(boolean enable) {
        // A disabled view does not perform clicks, so this also stops the right text listener.
        tvRight.setEnabled(enable);
    }

    /**
     * Shows the icon; no method of this class hides it again.
     */
    public void setRightIcon(int resId) {
        imgRight.setImageResource(resId);
        imgRight.setVisibility(VISIBLE);
    }

    /** White bar with dark text and icons. */
    public void setWhiteTheme() {
        // Only the background, title, left text and back icon change; the right text and icons
        // keep their look.
        setBackgroundColor(Color.WHITE);
        int dark = ContextCompat.getColor(getContext(), R.color.cm_title_text);
        tvTitle.setTextColor(dark);
        tvLeft.setTextColor(dark);
        imgBack.setImageResource(R.drawable.ic_cm_title_back);
    }

    /**
     * These return the live child views; changes made through them bypass the visibility rules of
     * the setters.
     */
    public ImageView getImgBack() {
        return imgBack;
    }

    public TextView getLeftText() {
        return tvLeft;
    }

    public TextView getRightText() {
        return tvRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getCenterIcon() {
        return imgCenter;
    }
}

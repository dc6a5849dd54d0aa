/*
 * An EditText whose right compound drawable acts as a clear button. The icon shows only while the
 * field has focus and holds text, and it is hidden after every setText. An ACTION_UP inside the
 * icon's strip empties the field. A single internal TextWatcher updates the icon and then forwards
 * each callback to watchers added through addTextWatcher. The internal focus handler likewise
 * forwards to one ClearOnFocusChangeListener. setForceHidden stops focus and text changes from
 * showing the icon again.
 */
package me.tallaro.android.bydeal.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

/**
 * 带清除功能的editText
 */

public class ClearEditText extends AppCompatEditText {

    private Drawable mRightDrawable;
    private boolean isHasFocus;
    private boolean forceHidden = false;
    /**
     * Watchers stored here get callbacks from the internal dispatcher in the order they were
     * added; null is never stored.
     */
    private List<TextWatcher> mTextWatchers = new ArrayList<>();

    public ClearEditText(Context context) {
        super(context);
        init(context, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Deprecated
    public void setTextWatcher(TextWatcher textWatcher) {
        if (textWatcher != null)
            mTextWatchers.add(textWatcher);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        if (textWatcher != null)
            mTextWatchers.add(textWatcher);
    }

    public void removeTextWatcher(TextWatcher textWatcher) {
        synchronized (mTextWatchers) {     //同步锁
            if (textWatcher != null && mTextWatchers.contains(textWatcher))
                mTextWatchers.remove(textWatcher);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's constructor can call setText before init has assigned the drawable, hence the
        // null check. The icon is hidden after any setText, even when the new text is not empty.
        super.setText(text, type);
        if (mRightDrawable != null) {
            setClearDrawableVisible(false);
        }
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Index 2 is the right drawable, so an icon set in the layout XML takes priority over the
        // default clear icon.
        mRightDrawable = getCompoundDrawables()[2];
        if (mRightDrawable == null) {
            mRightDrawable = getResources().getDrawable(R.mipmap.ic_widget_clear);
        }
        setOnFocusChangeListener(new FocusChangeHandler());
        addTextChangedListener(new TextWatcherDispatcher());
        setClearDrawableVisible(false);
        setCompoundDrawablePadding(AutoLayoutUtils.scaleHeight(15));
        // The list is still empty at this point, so this only makes sure construction leaves no
        // forwarded watchers.
        mTextWatchers.clear();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The clear strip runs from the left edge of the right compound padding to the right
            // padding. It covers the icon plus the drawable padding; for example, a 300 px view
            // with padding 10 and a 40 px icon spaced by 15 clears for x between 235 and 290. When
            // the icon is hidden the total right padding equals the plain padding, so the strip is
            // empty.
            boolean isClear = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                    (event.getX() < ((getWidth() - getPaddingRight())));
            if (isClear) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 高度计算
     *
     * @param fontSize 文字大小，即setTextSize传入的参数
     * @return 文字的高度，单位为像素
     */
    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    public void setForceHidden() {
        forceHidden = true;
    }

    /**
     * The left, top and bottom drawables are kept. Passing null for the right one removes the icon
     * and shrinks the tap strip used in onTouchEvent.
     */
    public void setClearDrawableVisible(boolean visible) {
        Drawable rightDrawable = visible ? mRightDrawable : null;
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1],
                rightDrawable, getCompoundDrawables()[3]);
    }


    public String getEditTextValue() {
        return getText().toString().trim();
    }

    /**
     * This only stores the new icon; it appears the next time the clear drawable is made visible.
     */
    public void setDrawable(int drawableResId) {
        mRightDrawable = getResources().getDrawable(drawableResId);
    }

    public void startShakeAnimation() {
        setAnimation(shakeAnimation(5));
        startAnimation(getAnimation());
    }

    public Animation shakeAnimation(int counts) {
        // The view moves up to 10 px right and down and back. CycleInterpolator repeats that swing
        // counts times within 1000 ms, five times for startShakeAnimation.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    private class FocusChangeHandler implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Once forceHidden is set, focus changes no longer update isHasFocus or the icon, but
            // the outside listener is still called.
            if (!forceHidden) {
                ClearEditText.this.isHasFocus = hasFocus;
                if (isHasFocus) {
                    boolean isVisible = getText().toString().length() >= 1;
                    setClearDrawableVisible(isVisible);
                } else {
                    setClearDrawableVisible(false);
                }
            }
            if (mOnFocusChangeListener != null) {
                mOnFocusChangeListener.onFocusChange(v, hasFocus);
            }
        }
    }

    private class TextWatcherDispatcher implements TextWatcher {//所有监听都将传递

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            for (TextWatcher watcher : mTextWatchers) {
                if (watcher != null)
                    watcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!forceHidden) {
                boolean isVisible = getText().toString().length() >= 1;
                // The icon's visibility is updated before the forwarded watchers run, so they see
                // the icon already shown or hidden.
                setClearDrawableVisible(isVisible);
            }
            for (TextWatcher watcher : mTextWatchers)//处理完本控件监听后将监听传递
                if (watcher != null)
                    watcher.afterTextChanged(s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            for (TextWatcher watcher : mTextWatchers) {
                if (watcher != null)
                    watcher.onTextChanged(s, start, before, count);
            }
        }

    }

    public interface ClearOnFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    private ClearOnFocusChangeListener mOnFocusChangeListener;

    /**
     * Only one listener is kept, and each call replaces the last. Calling setOnFocusChangeListener
     * directly would instead replace the internal handler that drives the icon.
     */
    public void addClearOnFocusChangeListener(ClearOnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListener = onFocusChangeListener;
    }

}

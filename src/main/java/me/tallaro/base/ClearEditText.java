/*
 * An EditText that shows a clear icon at its right edge while it has text, and empties itself when
 * that area is tapped. Text changes reach one internal dispatcher, which first updates the icon
 * and then forwards each callback to the watchers in mTextWatchers, in insertion order. Focus
 * changes go through a handler that updates the icon and then calls one optional listener. Once
 * forceHidden is set, neither path changes the icon, but setText still hides it.
 */
package me.tallaro.base;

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

import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class ClearEditText extends AppCompatEditText {

    /**
     * The layout's right drawable if one is set, otherwise the default clear mipmap.
     */
    private Drawable mRightDrawable;
    private boolean isHasFocus;

    private boolean forceHidden = false;

    private ClearOnFocusChangeListener mOnFocusChangeListener;

    /**
     * Duplicates are kept, and each copy is called. A watcher must not add or remove watchers from
     * inside a callback, because the for-each loops would then fail on the changed list.
     */
    private List<TextWatcher> mTextWatchers = new ArrayList<>();

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // The null check covers setText calls made before init sets the icon. super.setText has
        // already run the watchers, so this hides the icon after every setText, even when the text
        // is not empty.
        if (mRightDrawable != null) {
            setClearDrawableVisible(false);
        }
    }

    @Deprecated
    public void setTextWatcher(TextWatcher watcher) {
        if (watcher != null) {
            mTextWatchers.add(watcher);

        }
    }

    public void addTextWatcher(TextWatcher watcher) {
        if (watcher != null) {
            mTextWatchers.add(watcher);
        }
    }

    public void removeTextWatcher(TextWatcher watcher) {
        synchronized (mTextWatchers) {

            if (watcher != null && mTextWatchers.contains(watcher)) {
                mTextWatchers.remove(watcher);
            }
        }
    }

    private class WatcherDispatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence seq, int start,
                                      int count, int after) {
            for (TextWatcher textWatcher : mTextWatchers) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(seq, start, count, after);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence seq, int start,
                                  int before, int count) {
            for (TextWatcher textWatcher : mTextWatchers) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(seq, start, before, count);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (!forceHidden) {

                String text = getText().toString();

                // The icon shows whenever there is text, whether or not the view has focus.
                boolean show = text.length() >= 1;

                setClearDrawableVisible(show);
            }

            for (TextWatcher textWatcher : mTextWatchers) {
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(editable);
                }
            }

        }
    }

    private void init(Context context, AttributeSet attrs) {
        mRightDrawable = getCompoundDrawables()[2];
        if (mRightDrawable == null) {
            mRightDrawable = getResources().getDrawable(
                    R.mipmap.ic_widget_clear);
        }

        //设置焦点改变的监听
        setOnFocusChangeListener(new FocusChangeHandler());

        //设置输入框里面内容发生改变的监听
        addTextChangedListener(new WatcherDispatcher());

        setClearDrawableVisible(false);
        setCompoundDrawablePadding(AutoLayoutUtils.scaleSize(15));

        // Emptied here, so watchers come only from addTextWatcher or setTextWatcher calls made
        // after construction.
        mTextWatchers.clear();
    }

    private class FocusChangeHandler implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus shows the icon only if there is text, and losing focus hides it. The
            // outside listener is called in every case, even when forceHidden is set.
            if (!forceHidden) {
                isHasFocus = hasFocus;
                if (isHasFocus) {
                    boolean hasText = getText().toString().length() >= 1;
                    setClearDrawableVisible(hasText);
                } else {
                    setClearDrawableVisible(false);
                }
            }

            if (mOnFocusChangeListener != null) {
                mOnFocusChangeListener.onFocusChange(v, hasFocus);
            }
        }
    }

    public ClearEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // The hit area runs from where the right padding block starts (icon plus drawable
            // padding) to where the plain right padding starts. For example, width 500, right
            // padding 20, a 40 px icon and 15 px drawable padding give totalPaddingRight 75, so a
            // tap with x between 425 and 480 clears the text.
            boolean touchable = event.getX() > (getWidth()
                    - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));

            if (touchable) {
                this.setText("");
            }
        }
        // The event still goes to the superclass, so normal cursor and focus handling runs for the
        // tap too.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top,
                            int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
    }

    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Sets the flag permanently; no shown method clears it.
     */
    public void setForceHidden() {
        this.forceHidden = true;
    }

    public void setClearDrawableVisible(boolean visible) {

        // The other three compound drawables are read back and reused, so only the right slot
        // changes.
        Drawable rightDrawable = visible ? mRightDrawable : null;
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);

    }

    public interface ClearOnFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    /**
     * 获取到用户输入的编辑值
     */
    public String getEditTextValue() {
        // Removes every space, e.g. "138 0013 8000" gives "13800138000".
        return this.getText().toString().replaceAll(" ", "");
    }

    /**
     * 重新设置图片
     */
    public void setDrawable(int dId) {
        this.mRightDrawable = getResources().getDrawable(dId);
    }

    /**
     * 开始动画
     */
    public void startShakeAnimation() {
        setAnimation(shakeAnimation(5));
        startAnimation(getAnimation());
    }

    /**
     * 动画
     */
    public Animation shakeAnimation(int counts) {
        // CycleInterpolator(counts) swings the 10 px offset right and down back and forth, between
        // -10 and +10, counts times over 1000 ms. With 5, each swing takes 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void addClearOnFocusChangeListener(ClearOnFocusChangeListener listener) {
        // Replaces any earlier listener, because only one is kept.
        this.mOnFocusChangeListener = listener;
    }
}

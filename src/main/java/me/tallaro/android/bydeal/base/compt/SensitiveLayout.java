/*
 * Wraps an inflated EditText in a vertical layout that checks the input for sensitive words when
 * the field loses focus. After inflation it picks the first EditText among its direct children,
 * attaches a focus listener and appends a hidden tip TextView. On focus loss, SensitiveManager's
 * verdict either shows the tip and shakes the field or hides the tip again. If no direct child is
 * an EditText, neither the listener nor the tip is created.
 */
package me.tallaro.android.bydeal.base.compt;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.util.SensitiveManager;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class SensitiveLayout extends AutoLinearLayout {

    private EditText etInput;
    private TextView tvTip;

    public SensitiveLayout(Context context) {
        this(context, null);
    }

    public SensitiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation makes the tip added later stack under the input rather than beside
        // it.
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childSize = getChildCount();
        // Only direct children are scanned, and the loop stops at the first EditText, so a second
        // one gets no check.
        for (int i = 0; i < childSize; i++) {
            View view = getChildAt(i);
            if (view instanceof EditText) {
                etInput = (EditText) view;
                etInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            boolean containSensitive = SensitiveManager.getInstance().containsSensitive(etInput.getText().toString());
                            if (containSensitive) {
                                tvTip.setVisibility(VISIBLE);
                                shakeAnimation();
                            } else
                                tvTip.setVisibility(GONE);
                        }
                    }
                });
                // The tip is built only after etInput is set, because its text size is derived
                // from the input's.
                addTipView();
                break;
            }
        }
    }

    private void addTipView() {
        tvTip = new TextView(getContext());
        tvTip.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Tip text is 80% of the input's pixel size, e.g. a 40 px input gives 32 px tip text.
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (etInput.getTextSize() * 0.8));
        tvTip.setVisibility(GONE);
        tvTip.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvTip.setText("您输入的内容存在敏感词汇");
        addView(tvTip);
    }

    private void shakeAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        // One run plus two repeats in REVERSE mode gives three 100 ms sweeps between minus and
        // plus one view width, about 300 ms in all.
        translateAnimation.setRepeatCount(2);
        translateAnimation.setDuration(100);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatMode(Animation.REVERSE);
        etInput.startAnimation(translateAnimation);
    }

}

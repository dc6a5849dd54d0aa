/*
 * Round image view forced to be square: the width it is offered becomes its height too.
 */
package me.tallaro.android.bydeal.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 宽高一致的图片
 */
public class Constant11RoundImageView extends RoundImageView {
    public Constant11RoundImageView(Context context) {
        this(context, null);
    }

    public Constant11RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);

        // The superclass measures first, then its result is replaced, so the height spec is
        // ignored.
        this.setMeasuredDimension(w, w);
    }
}

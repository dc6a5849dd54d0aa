/*
 * Image view that is always as tall as it is wide, with the height taken from the width.
 */
package me.tallaro.android.bydeal.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 宽高一致的图片
 */
public class Constant11ImageView extends AppCompatImageView {
    public Constant11ImageView(Context context) {
        this(context, null);
    }

    public Constant11ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);

        // Replaces the superclass result. A 300px width spec yields a 300 by 300 view, whatever
        // height was offered.
        this.setMeasuredDimension(w, w);
    }
}

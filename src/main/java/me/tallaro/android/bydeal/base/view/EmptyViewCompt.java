/*
 * An empty-state view with a single text label that is set up through chained calls. Each setter
 * returns this, so the view can be created, filled and sized in one expression.
 */
package me.tallaro.android.bydeal.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class EmptyViewCompt extends AutoLinearLayout {

    private TextView emptyText;

    public EmptyViewCompt(Context context) {
        this(context, null);
    }

    public EmptyViewCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.compt_empty_view, this);
        emptyText = (TextView) findViewById(R.id.tv_empty_text);
    }

    public static EmptyViewCompt create(Context context) {
        return new EmptyViewCompt(context);
    }

    public final EmptyViewCompt setEmptyContent(String content) {
        emptyText.setText(content);
        return this;
    }

    public final EmptyViewCompt setEmptyIcon(int iconId) {
        // The icon goes above the text; passing 0 for the other three sides clears any drawables
        // that were there.
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        return this;
    }


    public final EmptyViewCompt show() {
        // This fills the parent on both axes; show(width, height) below takes explicit sizes or
        // LayoutParams constants.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        return this;
    }

    public final EmptyViewCompt center() {
        // A minimum height of half the screen, together with no padding, keeps the content within
        // at least half the screen height.
        setMinimumHeight(ScreenUtils.getScreenHeight(getContext()) / 2);
        setPadding(0, 0, 0, 0);
        return this;
    }

    public final EmptyViewCompt show(int width, int height) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        setLayoutParams(params);
        return this;
    }

}

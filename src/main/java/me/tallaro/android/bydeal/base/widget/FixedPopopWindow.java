package me.tallaro.android.bydeal.base.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose full-height drop-down stays below its anchor: from Android 7 on, a popup
 * with a match-parent height shown as a drop-down would cover the whole screen, so it gets the
 * height left below the anchor instead.
 */
public class FixedPopopWindow extends PopupWindow {

    private boolean mFillBelowAnchor;
    private int mFilledHeight;

    public FixedPopopWindow(View contentView) {
        super(contentView);
    }

    public FixedPopopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (getHeight() == ViewGroup.LayoutParams.MATCH_PARENT
                || (mFillBelowAnchor && getHeight() == mFilledHeight))) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            mFilledHeight = screenHeight - visible.bottom;
            mFillBelowAnchor = true;
            setHeight(mFilledHeight);
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}

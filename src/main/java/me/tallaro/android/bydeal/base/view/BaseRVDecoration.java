/*
 * Adds the same padding on all four sides of every RecyclerView item, scaled to the screen: top
 * and bottom through AutoLayoutUtils.scaleHeight, left and right through scaleWidth. The
 * constructor takes the values in top, right, bottom, left order.
 */
package me.tallaro.android.bydeal.base.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class BaseRVDecoration extends RecyclerView.ItemDecoration {

    private int top;
    private int right;
    private int bottom;
    private int left;

    public BaseRVDecoration(int top, int right, int bottom, int left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call zeroes the rect, and every side is then overwritten, so no item is
        // treated differently.
        super.getItemOffsets(outRect, view, parent, state);
        if (outRect != null) {
            outRect.top = AutoLayoutUtils.scaleHeight(top);
            outRect.bottom = AutoLayoutUtils.scaleHeight(bottom);
            outRect.left = AutoLayoutUtils.scaleWidth(left);
            outRect.right = AutoLayoutUtils.scaleWidth(right);
        }
    }
}

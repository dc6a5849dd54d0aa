/*
 * Keeps a target view above the soft keyboard by scrolling a container whenever the window layout
 * changes. adjustScroll registers a global layout listener for this. When the keyboard looks open
 * and the static enabled flag is set, the listener scrolls so the target's bottom meets the bottom
 * of the visible frame. Otherwise it scrolls back to the top.
 */
package me.tallaro.android.bydeal.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardScrollHelper {

    public static boolean enabled = true;

    public static void adjustScroll(final Context context, final View scroll, final View target) {
        final int navigationBarHeight = getNavigationBarHeight(context);

        scroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                scroll.getWindowVisibleDisplayFrame(rect);

                int hiddenHeight = scroll.getRootView().getHeight() - rect.bottom;
                //被遮挡的高度超过导航栏高度时视为软键盘弹出
                boolean isKeyboardShown = hiddenHeight > navigationBarHeight;
                if (isKeyboardShown && enabled) {
                    //滚动使目标控件底部露出
                    int[] location = new int[2];
                    target.getLocationInWindow(location);
                    // Adding the current scrollY keeps the result stable. Target top 900, height
                    // 100 and visible bottom 700 give 300; once scrolled by 300, the top is 600,
                    // so 0 + 300 gives 300 again.
                    int delta = location[1] + target.getHeight() - rect.bottom;
                    int sy = scroll.getScrollY();
                    if (sy != 0) delta += sy;
                    scroll.scrollTo(0, delta);
                } else {
                    scroll.scrollTo(0, 0);
                }
            }
        });
    }

    private static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

}

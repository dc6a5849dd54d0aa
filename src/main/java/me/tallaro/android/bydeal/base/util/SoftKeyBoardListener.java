/*
 * Reports the soft keyboard opening or closing for an activity by watching the height of its
 * window's visible frame on every global layout. attach builds an instance on the activity's decor
 * view and then sets its callback. A height change counts only when it is larger than a fixed
 * threshold.
 */
package me.tallaro.android.bydeal.base.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {

    private OnSoftKeyBoardChangeListener listener;
    private View decorView;
    int lastHeight;

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.height();
                // The first layout only records the baseline height; the callback fires on later
                // changes.
                if (lastHeight == 0) {
                    lastHeight = displayHeight;
                    return;
                }
                if (lastHeight == displayHeight) {
                    return;
                }
                // Only changes above 200 px count, and smaller ones leave lastHeight as it was.
                // For example, 1,800 shrinking to 1,100 reports keyBoardShow(700), and growing
                // back reports keyBoardHide(700). With a null listener, the call is skipped but
                // lastHeight still moves.
                if (lastHeight - displayHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardShow(lastHeight - displayHeight);
                    }
                    lastHeight = displayHeight;
                    return;
                }
                if (displayHeight - lastHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardHide(displayHeight - lastHeight);
                    }
                    lastHeight = displayHeight;
                    return;
                }
            }
        });
    }


    private void setChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public static void attach(Activity activity, OnSoftKeyBoardChangeListener changeListener) {
        new SoftKeyBoardListener(activity).setChangeListener(changeListener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }

}

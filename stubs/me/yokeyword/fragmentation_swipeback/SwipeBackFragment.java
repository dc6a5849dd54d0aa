/*
 * Stand-in for the Fragmentation library's swipe-back part (me.yokeyword.fragmentation_swipeback):
 * a SupportFragment whose view can be wrapped for an edge swipe that pops it. The app turns the
 * swipe off in every fragment (setSwipeBackEnable(false)), so the stand-in has no swipe gesture:
 * it wraps the view in a plain FrameLayout and the switch changes nothing.
 */
package me.yokeyword.fragmentation_swipeback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {
    /** Wraps the fragment's content; the result is what onCreateView returns. */
    public View attachToSwipeBack(View view) {
        if (view == null) return null;
        FrameLayout layout = new FrameLayout(view.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setSwipeBackEnable(boolean enable) {
        // No swipe gesture here; see the note at the top.
    }
}

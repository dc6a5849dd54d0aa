/*
 * A ScrollView that passes each scroll change, with the new and old offsets, on to at most one
 * listener set from outside. With no listener set, it behaves as a plain ScrollView.
 */
package me.tallaro.base.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to one listener.
 */
public class AutoScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(AutoScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * The single receiver of scroll changes; while it is null, the changes go nowhere.
     */
    private OnScrollChangedListener mListener;

    public AutoScrollView(Context context) {
        super(context);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base class handles the change first, and only then is the listener told.
        super.onScrollChanged(x, y, oldX, oldY);
        if (mListener != null) {
            mListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}

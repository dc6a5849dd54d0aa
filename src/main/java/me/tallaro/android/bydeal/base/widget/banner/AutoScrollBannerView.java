package me.tallaro.android.bydeal.base.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A BannerView that turns to the next page every few seconds once startAutoScroll is called
 * (after the last page it goes back to the first), waits while a finger is on it, and stops on
 * pauseAutoScroll or when it leaves the window.
 */
public class AutoScrollBannerView<T> extends BannerView<T> {

    private static final long INTERVAL_MS = 3000;

    private boolean autoScroll;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pageCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next >= count ? 0 : next, next < count);
            }
            schedule();
        }
    };

    public AutoScrollBannerView(Context context) {
        super(context);
    }

    public AutoScrollBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void schedule() {
        removeCallbacks(turn);
        if (autoScroll) {
            postDelayed(turn, INTERVAL_MS);
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    public void pauseAutoScroll() {
        autoScroll = false;
        removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turn);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}

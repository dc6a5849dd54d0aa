package me.tallaro.android.bydeal.base.util.callback;

/**
 * Hands the taps on a swipe-to-delete list row (the row itself, or its delete button) to the
 * listener set app-wide; without one the taps are dropped.
 */
public class SlideEventDispatcher {

    public interface OnSlideListener {
        void onMainClick(int position, Object item);

        void onDeleteClick(int position, Object item);
    }

    private static final OnSlideListener NONE = new OnSlideListener() {
        @Override
        public void onMainClick(int position, Object item) {
        }

        @Override
        public void onDeleteClick(int position, Object item) {
        }
    };

    private static volatile OnSlideListener sListener;

    public static void setListener(OnSlideListener listener) {
        sListener = listener;
    }

    public OnSlideListener getListener() {
        OnSlideListener listener = sListener;
        return listener != null ? listener : NONE;
    }
}

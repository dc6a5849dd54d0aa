/*
 * Lays the children out in a horizontal strip and reveals the menu by scrolling the view's own
 * content sideways. The first child is exactly as wide as the view, and the rest follow it past
 * the right edge. The scroll offset is clamped to 0 up to the total menu width and animated by a
 * Scroller through computeScroll. The nested touch listener, attached to a RecyclerView, decides
 * when a gesture is a sideways drag and moves the touched row. On release it settles the row open
 * or shut, and it remembers the row it opened so that the next touch elsewhere closes it.
 */
package me.tallaro.android.bydeal.base.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row with a hidden menu: the first child is the row's content, as wide as the row; the
 * other children (e.g. a delete button) sit to its right and show when the row is swiped left.
 * A RecyclerView gets the swiping from {@link OnSwipeItemTouchListener}; close() hides the menu.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * The Scroller only computes positions; computeScroll reads them each frame and applies them
     * through scrollTo.
     */
    private final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            // The content is measured at exactly the row's width with the parent's height spec, so
            // its measured height becomes the row's height.
            measureChild(main, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            // Under an unspecified width, for example inside a horizontal scroller, the row takes
            // the width its content measured.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = main.getMeasuredWidth();
            }
            height = main.getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                View menu = getChildAt(i);
                LayoutParams lp = menu.getLayoutParams();
                // A menu child with a fixed width gets exactly that width. With match_parent or
                // wrap_content (a negative lp.width) it may be at most the row's width. Each menu
                // child is forced to the content's height, so a 72px row gives 72px-tall buttons.
                int menuWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        // resolveSize lets an exact parent height override the content height and an at-most
        // height cap it.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed left to right from x = 0, and the first takes the laid-out width
            // rather than its measured one. In a 1080-wide row with menus 200 and 150 wide, the
            // content spans 0 to 1080, then 1080 to 1280, then 1280 to 1430.
            int w = i == 0 ? width : child.getMeasuredWidth();
            child.layout(x, 0, x + w, height);
            x += w;
        }
    }

    /** The width of the menu behind the content. */
    int menuWidth() {
        // The sum of the measured widths of every child after the first; it is 0 when the row has
        // only content.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, whether from a drag or from the Scroller, is clamped to 0 up to menuWidth
        // with no vertical offset. With a 350 menu, a drag to 500 stops at 350, and dragging right
        // past the start stops at 0.
        super.scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
    }

    boolean isOpen() {
        // Any partly revealed menu counts as open.
        return getScrollX() > 0;
    }

    void open() {
        smoothTo(menuWidth());
    }

    /** Hides the menu. */
    public void close() {
        smoothTo(0);
    }

    private void smoothTo(int x) {
        // A running animation is stopped first, so a new open or close starts from the current
        // offset and lasts 200 ms.
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        // The redraw calls computeScroll, which starts pulling animation frames.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame scrolls to the Scroller's current position and asks for another, until
        // computeScrollOffset reports the animation finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Swipes the SwipeItemLayout rows of a RecyclerView: a sideways drag moves a row's content,
     * and on release the row opens or closes. While a row is open, a touch anywhere but on its
     * menu only closes it.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private final int minFlingVelocity;
        /**
         * The row under the current gesture's down event; it is null when no swipe row was touched
         * or once the gesture ends.
         */
        private SwipeItemLayout captured;
        /**
         * The row this listener last settled open, kept across gestures so that a later down can
         * close it.
         */
        private SwipeItemLayout opened;
        private VelocityTracker velocityTracker;
        private float downX;
        private float downY;
        /**
         * The x already applied to the row, so each move scrolls only by the distance since the
         * previous event.
         */
        private float lastX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration vc = ViewConfiguration.get(context);
            touchSlop = vc.getScaledTouchSlop();
            minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        }

        /**
         * Depth-first search of the touched list child, returning the child itself or its first
         * SwipeItemLayout descendant. Null leaves the gesture to the list.
         */
        private static SwipeItemLayout findSwipeItem(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /**
         * Compares the touch x, in RecyclerView coordinates, with the row's right edge converted
         * through both views' window positions. The visible menu covers the last scrollX pixels of
         * the row. So for a row whose right edge is at 1080 and is scrolled by 350, any x from 730
         * onwards is on the menu.
         */
        private static boolean onMenu(RecyclerView rv, SwipeItemLayout item, float x) {
            int[] rvPos = new int[2];
            int[] itemPos = new int[2];
            rv.getLocationInWindow(rvPos);
            item.getLocationInWindow(itemPos);
            float right = itemPos[0] - rvPos[0] + item.getWidth();
            return x >= right - item.getScrollX();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    dragging = false;
                    downX = lastX = x;
                    downY = y;
                    // A tracker left from a gesture that never reached up or cancel is recycled
                    // before a fresh one is taken.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(e);
                    View child = rv.findChildViewUnder(x, y);
                    captured = child == null ? null : findSwipeItem(child);
                    // If a row is open and the touch lands on another row, or on the open row but
                    // off its menu, that row closes. The whole gesture is then taken, so it
                    // neither clicks nor scrolls the list. A touch on the open row's menu passes
                    // through to the menu's buttons.
                    if (opened != null && opened.isOpen() && (opened != captured || !onMenu(rv, opened, x))) {
                        opened.close();
                        opened = null;
                        captured = null;
                        return true;
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(e);
                    }
                    if (captured != null && !dragging) {
                        float dx = x - downX;
                        float dy = y - downY;
                        // The gesture becomes a drag only once horizontal travel exceeds the touch
                        // slop and is larger than vertical travel. With a slop of 16, moving 20
                        // across and 10 down starts a drag, while 20 across and 30 down stays with
                        // the list for vertical scrolling.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            // Restarting from this point keeps the slop distance from showing up
                            // as a jump of the row.
                            lastX = x;
                            if (rv.getParent() != null) {
                                // Keeps the RecyclerView's parents, such as a pager or
                                // pull-to-refresh frame, from taking over the rest of the gesture.
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            // Returning true sends the rest of the gesture to onTouchEvent.
                            return true;
                        }
                    }
                    return false;
                }
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (velocityTracker != null) {
                velocityTracker.addMovement(e);
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging && captured != null) {
                        // The row scrolls by the finger's movement since the last event, reversed:
                        // moving left 30px raises scrollX by 30 and reveals more menu.
                        captured.scrollTo(captured.getScrollX() + (int) (lastX - e.getX()), 0);
                        lastX = e.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && captured != null) {
                        float velocity = 0;
                        if (velocityTracker != null) {
                            // Velocity is in pixels per second, and a negative value means
                            // leftward.
                            velocityTracker.computeCurrentVelocity(1000);
                            velocity = velocityTracker.getXVelocity();
                        }
                        // The row opens on a fast leftward fling, or, without a fast fling either
                        // way, when more than half the menu shows. With a 300 menu, a slow release
                        // at scrollX 160 opens and at 140 closes, while a fast rightward fling
                        // closes.
                        boolean open = velocity < -minFlingVelocity
                                || (velocity <= minFlingVelocity && captured.getScrollX() > captured.menuWidth() / 2);
                        if (open) {
                            captured.open();
                            opened = captured;
                        } else {
                            captured.close();
                        }
                    }
                    // Per-gesture state is reset after every gesture, including one that was
                    // consumed by closing a row at down.
                    dragging = false;
                    captured = null;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Children's requests to stop interception are ignored; the listener's state does not
         * depend on them.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}

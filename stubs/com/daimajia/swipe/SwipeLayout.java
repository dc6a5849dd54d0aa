/*
 * Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe): a row that is swiped sideways
 * to reveal the buttons under it. Written from the app's calls.
 */
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Two children: the first is the bottom view (the buttons), the last the surface (the row's
 * content). The bottom view's layout_gravity picks the edge it sits at: right/end (the default,
 * revealed by swiping left) or left/start (revealed by swiping right).
 */
public class SwipeLayout extends FrameLayout {
    /** LayDown: the bottom view stays put under the surface. PullOut: it moves in with the surface. */
    public enum ShowMode {
        LayDown, PullOut
    }

    public enum Status {
        Middle, Open, Close
    }

    /** Told as the row opens and closes. */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private static final int SETTLE_DURATION_MS = 200;

    private final ViewDragHelper dragHelper;
    /** Slides the surface to its open or closed place (after a release, or open/close(true)). */
    private ValueAnimator settle;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    /** How far the surface is moved from its closed place (negative: to the left). */
    private int surfaceOffset;
    private boolean openWanted;
    private Status reportedStatus = Status.Close;
    private float downX;
    private float downY;
    private boolean tapToClose;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    /** When off, the row does not follow the finger (open/close still work). */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public Status getOpenStatus() {
        if (surfaceOffset == 0) {
            return Status.Close;
        }
        return surfaceOffset == openOffset() ? Status.Open : Status.Middle;
    }

    /** Reveals the bottom view, sliding if smooth. */
    public void open(boolean smooth) {
        moveTo(true, smooth);
    }

    public void close(boolean smooth) {
        moveTo(false, smooth);
    }

    private void moveTo(boolean open, boolean smooth) {
        openWanted = open;
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int target = open ? openOffset() : 0;
        if (smooth && ViewCompat.isAttachedToWindow(this) && ViewCompat.isLaidOut(this) && getWidth() > 0) {
            slideTo(target);
        } else {
            stopSliding();
            dragHelper.abort();
            surfaceOffset = target;
            placeChildren();
            report();
        }
    }

    private void slideTo(int target) {
        stopSliding();
        if (surfaceOffset == target) {
            report();
            return;
        }
        settle = ValueAnimator.ofInt(surfaceOffset, target);
        settle.setDuration(SETTLE_DURATION_MS);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSurface((Integer) animation.getAnimatedValue());
            }
        });
        settle.start();
    }

    private void stopSliding() {
        if (settle != null) {
            ValueAnimator running = settle;
            settle = null;
            running.cancel();
        }
    }

    private boolean isSliding() {
        return settle != null && settle.isRunning();
    }

    private void moveSurface(int offset) {
        surfaceOffset = offset;
        placeChildren();
        report();
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onUpdate(this, surfaceOffset, 0);
        }
        invalidate();
    }

    private View getSurfaceView() {
        return getChildCount() >= 2 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getBottomView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    /** True when the bottom view sits at the right edge. */
    private boolean atRightEdge() {
        View bottom = getBottomView();
        if (bottom == null || !(bottom.getLayoutParams() instanceof LayoutParams)) {
            return true;
        }
        int gravity = GravityCompat.getAbsoluteGravity(((LayoutParams) bottom.getLayoutParams()).gravity,
                ViewCompat.getLayoutDirection(this));
        return (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.LEFT;
    }

    private int dragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    /** The surface's offset when open. */
    private int openOffset() {
        return atRightEdge() ? -dragDistance() : dragDistance();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE && !isSliding()) {
            surfaceOffset = openWanted ? openOffset() : 0;
        }
        placeChildren();
        report();
    }

    private void placeChildren() {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null || bottom == null) {
            return;
        }
        int surfaceLeft = getPaddingLeft() + surfaceOffset;
        surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getMeasuredWidth(), surface.getBottom());
        int width = bottom.getMeasuredWidth();
        int bottomLeft;
        if (showMode == ShowMode.PullOut) {
            bottomLeft = atRightEdge() ? surfaceLeft + surface.getMeasuredWidth() : surfaceLeft - width;
        } else {
            bottomLeft = atRightEdge() ? getWidth() - getPaddingRight() - width : getPaddingLeft();
        }
        bottom.layout(bottomLeft, bottom.getTop(), bottomLeft + width, bottom.getBottom());
    }

    /** Tells the listeners of a change of status since the last report. */
    private void report() {
        Status status = getOpenStatus();
        if (status == reportedStatus) {
            return;
        }
        Status before = reportedStatus;
        reportedStatus = status;
        List<SwipeListener> copy = new ArrayList<>(listeners);
        if (before == Status.Close) {
            for (SwipeListener l : copy) {
                l.onStartOpen(this);
            }
        } else if (before == Status.Open) {
            for (SwipeListener l : copy) {
                l.onStartClose(this);
            }
        }
        if (status == Status.Open) {
            for (SwipeListener l : copy) {
                l.onOpen(this);
            }
        } else if (status == Status.Close) {
            for (SwipeListener l : copy) {
                l.onClose(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isSliding()) {
            stopSliding();
            surfaceOffset = openWanted ? openOffset() : 0;
            placeChildren();
            report();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getSurfaceView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSliding();
                downX = ev.getX();
                downY = ev.getY();
                dragHelper.shouldInterceptTouchEvent(ev);
                // A tap on the surface of an open row closes it instead of reaching the surface.
                tapToClose = getOpenStatus() != Status.Close && isOver(getSurfaceView(), ev);
                return tapToClose;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dy > dx && dragHelper.getViewDragState() != ViewDragHelper.STATE_DRAGGING) {
                    return false;
                }
                break;
            default:
                break;
        }
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getSurfaceView() == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            tapToClose = false;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
            tapToClose = false;
        } else if (action == MotionEvent.ACTION_UP) {
            if (tapToClose && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                close(true);
            }
            tapToClose = false;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            tapToClose = false;
        }
        return true;
    }

    private static boolean isOver(View view, MotionEvent ev) {
        return ev.getX() >= view.getLeft() && ev.getX() < view.getRight()
                && ev.getY() >= view.getTop() && ev.getY() < view.getBottom();
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            stopSliding();
            return swipeEnabled && (child == getSurfaceView()
                    || (showMode == ShowMode.PullOut && child == getBottomView()));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return dragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int distance = dragDistance();
            int min;
            int max;
            if (child == getSurfaceView()) {
                min = atRightEdge() ? getPaddingLeft() - distance : getPaddingLeft();
                max = atRightEdge() ? getPaddingLeft() : getPaddingLeft() + distance;
            } else {
                int surfaceWidth = getSurfaceView().getMeasuredWidth();
                min = atRightEdge() ? getPaddingLeft() + surfaceWidth - distance : getPaddingLeft() - distance;
                max = atRightEdge() ? getPaddingLeft() + surfaceWidth : getPaddingLeft();
            }
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            View surface = getSurfaceView();
            View bottom = getBottomView();
            if (changedView == surface) {
                surfaceOffset = left - getPaddingLeft();
                if (showMode == ShowMode.PullOut && bottom != null) {
                    bottom.offsetLeftAndRight(dx);
                }
            } else if (surface != null) {
                surface.offsetLeftAndRight(dx);
                surfaceOffset += dx;
            }
            report();
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onUpdate(SwipeLayout.this, surfaceOffset, 0);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            float minFling = dragHelper.getMinVelocity();
            float towardsOpen = atRightEdge() ? -xvel : xvel;
            boolean open;
            if (towardsOpen > minFling) {
                open = true;
            } else if (towardsOpen < -minFling) {
                open = false;
            } else {
                open = Math.abs(surfaceOffset) > dragDistance() / 2;
            }
            openWanted = open;
            slideTo(open ? openOffset() : 0);
        }
    }
}

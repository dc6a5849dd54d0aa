/*
 * Draws a wheel of adapter-supplied item views itself, without adding them as children. Each frame
 * it measures, lays out and paints the views around a fractional position, fading them with their
 * distance from the middle. Touch moves that position directly. On release, a tap or a slow drag
 * starts a settle and a fast drag starts a fling; a Scroller runs both, and computeScroll turns
 * its pixel offset back into position. A fling ends in a settle, and a settle ends in finishAt on
 * a whole item. Every change of the current item goes through changeCurrent, which tells the
 * listeners.
 */
package me.tallaro.base.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.base.wheel.adapters.AbstractWheelTextAdapter;

/**
 * A vertical wheel of items. The item in the middle, between two lines, is the current one;
 * items farther from it fade. Dragging turns the wheel, a fling keeps it turning, and it always
 * comes to rest on an item; tapping an item turns it to the middle. A cyclic wheel goes round,
 * otherwise it stops at the first and last item. Changing listeners hear every change of the
 * current item, from turning or from setCurrentItem.
 */
public class WheelView extends View {

    /**
     * Used when setVisibleItems is never called; the wanted height is this many item heights.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * The mode tells computeScroll what to do. Idle does nothing, a fling is followed by a settle,
     * and a settle ends in finishAt.
     */
    private static final int MODE_IDLE = 0;
    private static final int MODE_FLING = 1;
    private static final int MODE_SETTLE = 2;

    private AbstractWheelTextAdapter adapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    /** The wheel's turn in items: the current item is the one nearest to it. */
    private float position;
    /**
     * Set only through changeCurrent, so listeners hear every change; each value it is given comes
     * from normalize.
     */
    private int currentItem;
    /**
     * Height of one row in pixels, taken in onMeasure and at least 1 once measured. It is 0 before
     * that and after a data change, and drawing, touch and computeScroll do nothing while it is 0.
     */
    private int itemHeight;
    private int mode = MODE_IDLE;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Views kept per draw slot and handed back to the adapter as convert views, so frames reuse
     * them rather than building new ones.
     */
    private final List<View> itemViews = new ArrayList<>();
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * lastY is the previous touch y, used for the next move's delta; downY is where the press
     * began, used for the slop test.
     */
    private float lastY;
    private float downY;
    /**
     * Becomes true once the finger has moved past the touch slop, and stays true until the next
     * press; a release without it counts as a tap.
     */
    private boolean dragged;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The cached views are dropped because they may come from another item layout. The height is
     * zeroed so the next measure takes it afresh, and the current item is pulled back inside the
     * new items.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemViews.clear();
            itemHeight = 0;
            fitToItems();
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        linePaint.setColor(Color.LTGRAY);
        // Lines are 1 dp thick, and never thinner than 1 px.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    /**
     * Moves the observer from the old adapter to the new one, then runs it once by hand, so the
     * state resets even when the new adapter is null.
     */
    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = viewAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        dataObserver.onChanged();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        // A count of 0 or less becomes 1, so the wanted height never covers zero rows.
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        if (listener != null && !changingListeners.contains(listener)) {
            changingListeners.add(listener);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Jumps without animation. Any running fling or settle is stopped first, or computeScroll
     * would overwrite the position on the next frame. With no items, the call does nothing.
     */
    public void setCurrentItem(int index) {
        if (itemsCount() == 0) {
            return;
        }
        scroller.forceFinished(true);
        mode = MODE_IDLE;
        int item = normalize(index);
        position = item;
        changeCurrent(item);
        invalidate();
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Cyclic wheels wrap: with 10 items, -1 gives ((-1 % 10) + 10) % 10 = 9, and 23 gives 3. Other
     * wheels clamp, so -1 gives 0 and 23 gives 9.
     */
    private int normalize(int index) {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private void changeCurrent(int item) {
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            // Listeners are called on a copy of the list, so one that adds a listener during the
            // call does not disturb the loop; nothing is called when the item stays the same.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, item);
            }
        }
    }

    /** Keeps the current item inside the items after they changed. */
    private void fitToItems() {
        int count = itemsCount();
        // With no items the position resets to 0, and currentItem keeps its old value.
        if (count == 0) {
            position = 0;
            return;
        }
        // Only a non-cyclic wheel is clamped here; on a cyclic one, normalize wraps the rounded
        // index instead.
        if (!cyclic && position > count - 1) {
            position = count - 1;
        }
        changeCurrent(normalize(Math.round(position)));
    }

    private View itemView(int slot, int index) {
        // The slot is the view's place in this frame's draw order, not the item index, so each
        // slot's view is reused for whatever item lands there.
        View convert = slot < itemViews.size() ? itemViews.get(slot) : null;
        View view = adapter.getItem(index, convert, null);
        if (view.getLayoutParams() == null) {
            // Item views live outside any parent; TextView.setText reads their layout params.
            view.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (slot < itemViews.size()) {
            itemViews.set(slot, view);
        } else {
            itemViews.add(view);
        }
        return view;
    }

    /**
     * A width of 0 measures as unspecified, which lets the item choose its own width; the height
     * is always left to the item.
     */
    private void measureItem(View view, int width) {
        view.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemWidth = 0;
        if (itemsCount() > 0) {
            // The current item stands for every row: its measured height becomes the height of all
            // rows.
            View probe = itemView(0, normalize(currentItem));
            measureItem(probe, widthMode == MeasureSpec.UNSPECIFIED ? 0 : width);
            itemHeight = Math.max(1, probe.getMeasuredHeight());
            itemWidth = probe.getMeasuredWidth();
        }
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = itemWidth;
        }
        // The wanted height is itemHeight times visibleItems, limited by the parent's spec; 40 px
        // rows and 5 visible items ask for 200 px.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int width = getWidth();
        float center = getHeight() / 2f;
        // Counts the rows from the middle to one edge, plus one so that partly visible rows get
        // drawn. A 200 px view with 40 px rows gives 200 / 40 / 2 + 1 = 3, so at position 4.3
        // items 1 to 8 are drawn.
        int half = getHeight() / itemHeight / 2 + 1;
        int first = (int) Math.floor(position) - half;
        int last = (int) Math.ceil(position) + half;
        int slot = 0;
        for (int k = first; k <= last; k++) {
            // A non-cyclic wheel leaves blank rows past its ends; a cyclic one wraps k, so the
            // items repeat.
            if (!cyclic && (k < 0 || k >= count)) {
                continue;
            }
            View view = itemView(slot++, cyclic ? normalize(k) : k);
            measureItem(view, width);
            view.layout(0, 0, width, itemHeight);
            // The row's top lies (k - position) rows from the centred row; at position 4.3, item 4
            // sits 0.3 of a row above the middle.
            float top = center + (k - position) * itemHeight - itemHeight / 2f;
            float distance = Math.abs(k - position);
            // Opacity falls by 30% per row of distance, but never below a quarter: distance 0
            // gives 255, 1 gives 178, and 2.5 or more gives 63.
            int alpha = (int) (255 * Math.max(0.25f, 1f - distance * 0.3f));
            canvas.save();
            canvas.translate(0, top);
            // The alpha layer fades the whole item view. The two restores undo the layer and then
            // the translation, in reverse order of the saves.
            canvas.saveLayerAlpha(0, 0, width, itemHeight, alpha);
            view.draw(canvas);
            canvas.restore();
            canvas.restore();
        }
        canvas.drawLine(0, center - itemHeight / 2f, width, center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, width, center + itemHeight / 2f, linePaint);
    }

    /**
     * Pixels become a fraction of a row, and positive pixels move toward later items; a non-cyclic
     * wheel is held between its first and last item.
     */
    private void scrollByPixels(float px) {
        position += px / itemHeight;
        if (!cyclic) {
            position = Math.max(0, Math.min(itemsCount() - 1, position));
        }
        changeCurrent(normalize(Math.round(position)));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without items or a measured row height, the wheel leaves the gesture to the base class.
        if (!isEnabled() || itemsCount() == 0 || itemHeight == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                mode = MODE_IDLE;
                lastY = downY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while the wheel is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves inside the slop still turn the wheel; they only decide whether the release
                // counts as a tap.
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                // A finger moving up makes y smaller, so the difference is positive and the wheel
                // moves toward later items.
                scrollByPixels(lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, the same unit as minFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap turns the wheel by the number of rows between the touch and the
                    // middle. With 40 px rows, a tap 90 px below the centre gives round(2.25) = 2
                    // items forward.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    settleTo(Math.round(position) + steps);
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    fling(velocity);
                } else {
                    settleTo(Math.round(position));
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void fling(float velocity) {
        mode = MODE_FLING;
        // The Scroller works in pixels, so the position becomes a pixel offset. The velocity is
        // negated because an upward fling, which has a negative y velocity, must move toward later
        // items.
        int start = Math.round(position * itemHeight);
        // A cyclic wheel gets bounds a quarter of the int range each way, which no fling reaches
        // in practice; a non-cyclic one stops at the offsets of its first and last item.
        int min = cyclic ? Integer.MIN_VALUE / 4 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 4 : (itemsCount() - 1) * itemHeight;
        scroller.fling(0, start, 0, (int) -velocity, 0, 0, min, max);
        invalidate();
    }

    private void settleTo(int target) {
        if (!cyclic) {
            target = Math.max(0, Math.min(itemsCount() - 1, target));
        }
        int start = Math.round(position * itemHeight);
        // At position 2.4 with 40 px rows, start is 96; a target of 2 gives dy = 80 - 96 = -16,
        // which is scrolled back over 250 ms.
        int dy = target * itemHeight - start;
        if (dy == 0) {
            finishAt(target);
            return;
        }
        mode = MODE_SETTLE;
        scroller.startScroll(0, start, 0, dy, 250);
        invalidate();
    }

    private void finishAt(int target) {
        mode = MODE_IDLE;
        // Wraps a cyclic position back into range so it does not keep growing with each turn; 12
        // with 10 items becomes 2, which looks the same because the items repeat.
        position = normalize(target);
        changeCurrent((int) position);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing; in idle mode, or before a row height is known,
        // there is nothing to advance.
        if (mode == MODE_IDLE || itemHeight == 0) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            // Each frame maps the Scroller's pixel offset back to rows, and updates the current
            // item as rows pass the middle.
            position = scroller.getCurrY() / (float) itemHeight;
            changeCurrent(normalize(Math.round(position)));
            postInvalidateOnAnimation();
            // While the Scroller still runs, the frame ends here; the step below runs once it has
            // stopped.
            if (!scroller.isFinished()) {
                return;
            }
        }
        // A fling can stop between items, so it is followed by a settle to the nearest one; a
        // finished settle ends on that item through finishAt.
        if (mode == MODE_FLING) {
            settleTo(Math.round(position));
        } else {
            finishAt(Math.round(position));
        }
    }
}

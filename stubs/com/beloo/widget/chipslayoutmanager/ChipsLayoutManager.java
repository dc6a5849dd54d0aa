/*
 * Stand-in for the ChipsLayoutManager library (com.beloo.widget.chipslayoutmanager): a
 * RecyclerView layout manager that lays chips out in rows, starting a new row when the next chip
 * does not fit, and scrolls vertically. Written from the app's calls.
 */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Chips in rows from the start edge, each row as high as its highest chip. */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    /** Rows of chips (the only orientation laid out here). */
    public static final int HORIZONTAL = 1;
    /** Chips packed to the start of each row (the only row strategy laid out here). */
    public static final int STRATEGY_DEFAULT = 1;

    private int childGravity = Gravity.CENTER_VERTICAL;
    private IChildGravityResolver gravityResolver;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow;
    private int orientation = HORIZONTAL;
    private int rowStrategy = STRATEGY_DEFAULT;
    private boolean strategyForLastRow;

    /** Each item's place (decorations and margins included), from the top of the content. */
    private final List<Rect> frames = new ArrayList<>();
    private int contentHeight;
    private int scrollOffset;

    ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Options of a ChipsLayoutManager; build() makes it. */
    public static final class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        Builder() {
        }

        /** Vertical place of a chip in its row (Gravity.TOP, CENTER_VERTICAL or BOTTOM). */
        public Builder setChildGravity(int gravity) {
            manager.childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            manager.scrollingEnabled = enabled;
            return this;
        }

        /** At most this many chips in a row (0: as many as fit). */
        public Builder setMaxViewsInRow(int max) {
            manager.maxViewsInRow = max;
            return this;
        }

        /** Per-item gravity; where it has no vertical part, setChildGravity's applies. */
        public Builder setGravityResolver(IChildGravityResolver resolver) {
            manager.gravityResolver = resolver;
            return this;
        }

        /** HORIZONTAL: chips in rows. */
        public Builder setOrientation(int orientation) {
            // Any other value, such as the library's VERTICAL, which lays chips out in columns, is
            // stored but still gives rows here.
            manager.orientation = orientation;
            return this;
        }

        /** STRATEGY_DEFAULT: chips packed to the start of each row. */
        public Builder setRowStrategy(int strategy) {
            // Strategies that, in the library, spread or center the chips across a row are stored
            // but still pack the chips to the start of the row here.
            manager.rowStrategy = strategy;
            return this;
        }

        /** Whether the row strategy also applies to the last row. */
        public Builder withLastRow(boolean withLastRow) {
            // Stored only: since just the default strategy is laid out, the last row is placed
            // like every other row whatever this is set to.
            manager.strategyForLastRow = withLastRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        frames.clear();
        contentHeight = 0;
        int count = state.getItemCount();
        if (count == 0) {
            scrollOffset = 0;
            return;
        }
        View[] views = new View[count];
        int available = getWidthMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowTop = 0;
        int rowHeight = 0;
        int rowStart = 0;
        // Every item is fetched and measured on each layout pass, unlike the library, which lays
        // out only the items around the visible area.
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            views[i] = view;
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            boolean rowFull = maxViewsInRow > 0 && i - rowStart >= maxViewsInRow;
            if (i > rowStart && (rowFull || x + width > available)) {
                placeRow(rowStart, i, rowTop, rowHeight);
                rowTop += rowHeight;
                rowStart = i;
                rowHeight = 0;
                x = 0;
            }
            frames.add(new Rect(x, 0, x + width, height));
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        placeRow(rowStart, count, rowTop, rowHeight);
        contentHeight = rowTop + rowHeight;
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));

        for (int i = 0; i < count; i++) {
            if (isVisible(frames.get(i))) {
                addView(views[i]);
                layout(views[i], frames.get(i));
            } else {
                recycler.recycleView(views[i]);
            }
        }
    }

    /** Sets the tops of the items from start (inclusive) to end, one row of rowHeight at rowTop. */
    private void placeRow(int start, int end, int rowTop, int rowHeight) {
        for (int i = start; i < end; i++) {
            Rect frame = frames.get(i);
            int height = frame.height();
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(i) : 0;
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity = childGravity;
            }
            int top;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    top = rowTop;
                    break;
                case Gravity.BOTTOM:
                    top = rowTop + rowHeight - height;
                    break;
                default:
                    top = rowTop + (rowHeight - height) / 2;
                    break;
            }
            frame.offsetTo(frame.left, top);
        }
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxScroll() {
        if (getHeightMode() == View.MeasureSpec.UNSPECIFIED) {
            return 0;
        }
        return Math.max(0, contentHeight - visibleHeight());
    }

    private boolean isVisible(Rect frame) {
        if (getHeightMode() == View.MeasureSpec.UNSPECIFIED) {
            return true;
        }
        return frame.bottom > scrollOffset && frame.top < scrollOffset + visibleHeight();
    }

    private void layout(View view, Rect frame) {
        int left = getPaddingLeft() + frame.left;
        int top = getPaddingTop() + frame.top - scrollOffset;
        layoutDecoratedWithMargins(view, left, top, left + frame.width(), top + frame.height());
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || frames.isEmpty()) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        int delta = target - scrollOffset;
        if (delta == 0) {
            return 0;
        }
        scrollOffset = target;
        offsetChildrenVertical(-delta);
        Set<Integer> shown = new HashSet<>();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (position < 0 || position >= frames.size() || !isVisible(frames.get(position))) {
                removeAndRecycleView(child, recycler);
            } else {
                shown.add(position);
            }
        }
        for (int i = 0; i < frames.size() && i < state.getItemCount(); i++) {
            if (!shown.contains(i) && isVisible(frames.get(i))) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                layout(view, frames.get(i));
            }
        }
        return delta;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < frames.size()) {
            scrollOffset = frames.get(position).top;
            requestLayout();
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return Math.min(visibleHeight(), contentHeight);
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }
}

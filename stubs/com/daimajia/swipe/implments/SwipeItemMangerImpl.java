/*
 * Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe; the library spells the package
 * "implments" and the class "Manger"): keeps which rows of an adapter are open, at most one in
 * Single mode. Written from the app's calls.
 */
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SwipeItemMangerImpl implements SwipeItemMangerInterface {
    private final SwipeAdapterInterface swipeAdapterInterface;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new HashSet<>();
    private final Set<SwipeLayout> shownLayouts = new LinkedHashSet<>();
    private final Map<SwipeLayout, RowListener> rows = new WeakHashMap<>();

    public SwipeItemMangerImpl(SwipeAdapterInterface swipeAdapterInterface) {
        this.swipeAdapterInterface = swipeAdapterInterface;
    }

    /** Ties the row view shown at position to this manager and opens or closes it as recorded. */
    public void bind(View view, int position) {
        int id = swipeAdapterInterface.getSwipeLayoutResourceId(position);
        View found = view.getId() == id ? view : view.findViewById(id);
        if (!(found instanceof SwipeLayout)) {
            throw new IllegalStateException("no SwipeLayout with the adapter's id in the row view");
        }
        SwipeLayout layout = (SwipeLayout) found;
        RowListener row = rows.get(layout);
        if (row == null) {
            row = new RowListener();
            rows.put(layout, row);
            layout.addSwipeListener(row);
        }
        row.position = position;
        shownLayouts.add(layout);
        row.binding = true;
        if (isOpen(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        row.binding = false;
    }

    @Override
    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
        // Opens the matching row on screen and, in Single mode, closes the others at once; the
        // library's openItem only records the position and asks the adapter to refresh, so its
        // rows change when they are bound again.
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            RowListener row = rows.get(layout);
            if (row != null && row.position == position) {
                layout.open(true);
            } else if (mode == Attributes.Mode.Single) {
                layout.close(true);
            }
        }
    }

    @Override
    public void closeItem(int position) {
        openPositions.remove(position);
        // Closes the matching row on screen at once, where the library records the change and
        // refreshes the adapter instead.
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            RowListener row = rows.get(layout);
            if (row != null && row.position == position) {
                layout.close(true);
            }
        }
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        RowListener kept = layout == null ? null : rows.get(layout);
        openPositions.clear();
        if (kept != null && layout.getOpenStatus() != SwipeLayout.Status.Close) {
            openPositions.add(kept.position);
        }
        for (SwipeLayout shown : new ArrayList<>(shownLayouts)) {
            if (shown != layout) {
                shown.close(true);
            }
        }
    }

    @Override
    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            layout.close(true);
        }
    }

    @Override
    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout layout : shownLayouts) {
            if (layout.getOpenStatus() == SwipeLayout.Status.Open) {
                open.add(layout);
            }
        }
        return open;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
    }

    /** Records the row's position as open or closed when the user swipes it. */
    private final class RowListener extends SimpleSwipeListener {
        int position;
        /** True while bind sets the row to the recorded state, which needs no recording. */
        boolean binding;

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (!binding && mode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (binding) {
                return;
            }
            if (mode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
            openPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (!binding) {
                openPositions.remove(position);
            }
        }
    }
}

/*
 * Stand-in for the XTabLayout library (com.androidkun.xtablayout): the tab strip the screens use
 * with their ViewPagers, handed on to design's TabLayout. Written from the app's calls.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A tab strip: design's TabLayout inside. Layouts may set, in the res-auto namespace (declared in
 * res/values/uilibs.xml): xTabMode (fixed|scrollable), xTabGravity (fill|center),
 * xTabIndicatorColor, xTabIndicatorHeight, xTabTextColor, xTabSelectedTextColor, xTabTextSize.
 */
public class XTabLayout extends FrameLayout {
    public static final int MODE_FIXED = TabLayout.MODE_FIXED;

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final Pattern DIMENSION = Pattern.compile("(-?[0-9.]+)\\s*(dp|dip|sp|px|pt|in|mm)?");

    private final Strip strip;
    private OnTabSelectedListener listener;
    private TabLayout.OnTabSelectedListener bridge;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The tabs live in a design TabLayout added as this frame's only child, unlike XTabLayout,
        // which, like design's TabLayout, is itself a HorizontalScrollView that holds its tab
        // strip.
        strip = new Strip(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    /** One tab page per pager page, titled with the adapter's page titles, kept in step with the pager. */
    public void setupWithViewPager(ViewPager viewPager) {
        strip.setupWithViewPager(viewPager);
    }

    public Tab newTab() {
        return wrap(strip.newTab());
    }

    public void addTab(Tab tab) {
        strip.addTab(tab.tab);
    }

    public Tab getTabAt(int index) {
        return wrap(strip.getTabAt(index));
    }

    public int getTabCount() {
        return strip.getTabCount();
    }

    public int getSelectedTabPosition() {
        return strip.getSelectedTabPosition();
    }

    /** MODE_FIXED spreads the tabs over the width; scrollable lets them scroll. */
    public void setTabMode(int mode) {
        strip.setTabMode(mode);
    }

    /** Replaces the listener told of tab selections (null removes it). */
    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        if (bridge != null) {
            strip.removeOnTabSelectedListener(bridge);
            bridge = null;
        }
        listener = onTabSelectedListener;
        if (listener == null) {
            return;
        }
        bridge = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(wrap(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(wrap(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(wrap(tab));
            }
        };
        strip.addOnTabSelectedListener(bridge);
    }

    private static Tab wrap(TabLayout.Tab tab) {
        if (tab == null) {
            return null;
        }
        Object tag = tab.getTag();
        if (tag instanceof Tab && ((Tab) tag).tab == tab) {
            return (Tab) tag;
        }
        Tab wrapper = new Tab(tab);
        // The wrapper is kept in the inner tab's tag so the same Tab comes back for the same inner
        // tab; that tag is then no longer free for other use.
        tab.setTag(wrapper);
        return wrapper;
    }

    /** One tab of the strip. */
    public static final class Tab {
        final TabLayout.Tab tab;

        Tab(TabLayout.Tab tab) {
            this.tab = tab;
        }

        /**
         * This Tab offers only setText, unlike XTabLayout.Tab, which, like design's tab, also has
         * select, setCustomView and setTag.
         */
        public Tab setText(CharSequence text) {
            tab.setText(text);
            return this;
        }
    }

    /** Told when a tab is selected, unselected or selected again. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    // ---- layout attributes, read by name so that no R is needed ----

    private void readAttributes(AttributeSet attrs) {
        // Only the seven attributes read below take effect; other attributes that XTabLayout
        // reads, such as xTabIndicatorWidth, are ignored here.
        Integer mode = readInt(attrs, "xTabMode", "scrollable", "fixed");
        if (mode != null) {
            strip.setTabMode(mode == TabLayout.MODE_FIXED ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        }
        Integer gravity = readInt(attrs, "xTabGravity", "fill", "center");
        if (gravity != null) {
            strip.setTabGravity(gravity == TabLayout.GRAVITY_CENTER ? TabLayout.GRAVITY_CENTER : TabLayout.GRAVITY_FILL);
        }
        Integer indicatorColor = readColor(attrs, "xTabIndicatorColor");
        if (indicatorColor != null) {
            strip.setSelectedTabIndicatorColor(indicatorColor);
        }
        Float indicatorHeight = readDimension(attrs, "xTabIndicatorHeight");
        if (indicatorHeight != null) {
            strip.setSelectedTabIndicatorHeight(Math.round(indicatorHeight));
        }
        Integer textColor = readColor(attrs, "xTabTextColor");
        Integer selectedColor = readColor(attrs, "xTabSelectedTextColor");
        if (textColor != null || selectedColor != null) {
            ColorStateList current = strip.getTabTextColors();
            int normal = textColor != null ? textColor : current != null ? current.getDefaultColor() : Color.GRAY;
            int selected = selectedColor != null ? selectedColor : current != null
                    ? current.getColorForState(View.SELECTED_STATE_SET, normal) : normal;
            strip.setTabTextColors(normal, selected);
        }
        Float textSize = readDimension(attrs, "xTabTextSize");
        if (textSize != null && textSize > 0) {
            strip.textSizePx = textSize;
        }
    }

    /** Index of the attribute with this name outside the android namespace, or -1. */
    private static int indexOf(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                String ns = attrs.getAttributeNamespace(i);
                if (!ANDROID_NS.equals(ns)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private TypedValue resolve(AttributeSet attrs, int index) {
        String raw = attrs.getAttributeValue(index);
        TypedValue value = new TypedValue();
        if (raw != null && raw.startsWith("?")) {
            try {
                int attr = Integer.parseInt(raw.substring(1));
                if (getContext().getTheme().resolveAttribute(attr, value, true)) {
                    return value;
                }
            } catch (NumberFormatException ignored) {
                // a name, not an id
            }
            return null;
        }
        int ref = attrs.getAttributeResourceValue(index, 0);
        if (ref != 0) {
            try {
                getResources().getValue(ref, value, true);
                return value;
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
        return null;
    }

    private Integer readColor(AttributeSet attrs, String name) {
        int index = indexOf(attrs, name);
        if (index < 0) {
            return null;
        }
        TypedValue value = resolve(attrs, index);
        if (value != null) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) {
                try {
                    return ContextCompat.getColor(getContext(), value.resourceId);
                } catch (Resources.NotFoundException e) {
                    return null;
                }
            }
        }
        String raw = attrs.getAttributeValue(index);
        if (raw == null || !raw.startsWith("#")) {
            return null;
        }
        try {
            return Color.parseColor(raw);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Float readDimension(AttributeSet attrs, String name) {
        int index = indexOf(attrs, name);
        if (index < 0) {
            return null;
        }
        TypedValue value = resolve(attrs, index);
        if (value != null && value.type == TypedValue.TYPE_DIMENSION) {
            return value.getDimension(getResources().getDisplayMetrics());
        }
        String raw = attrs.getAttributeValue(index);
        if (raw == null) {
            return null;
        }
        Matcher m = DIMENSION.matcher(raw.trim());
        if (!m.matches()) {
            return null;
        }
        String unit = m.group(2) == null ? "px" : m.group(2);
        int kind = "sp".equals(unit) ? TypedValue.COMPLEX_UNIT_SP
                : "px".equals(unit) ? TypedValue.COMPLEX_UNIT_PX
                : "pt".equals(unit) ? TypedValue.COMPLEX_UNIT_PT
                : "in".equals(unit) ? TypedValue.COMPLEX_UNIT_IN
                : "mm".equals(unit) ? TypedValue.COMPLEX_UNIT_MM : TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(kind, Float.parseFloat(m.group(1)), getResources().getDisplayMetrics());
    }

    /** An enum attribute: its number, or the position of its name in names. */
    private static Integer readInt(AttributeSet attrs, String name, String... names) {
        int index = indexOf(attrs, name);
        if (index < 0) {
            return null;
        }
        String raw = attrs.getAttributeValue(index);
        if (raw == null) {
            return null;
        }
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(raw)) {
                return i;
            }
        }
        try {
            return Integer.decode(raw);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** design's TabLayout; when a text size is set each tab shows it in a text view of that size. */
    private static final class Strip extends TabLayout {
        float textSizePx = -1;

        Strip(Context context) {
            super(context);
        }

        @Override
        public void addTab(TabLayout.Tab tab, int position, boolean setSelected) {
            if (textSizePx > 0 && tab.getCustomView() == null) {
                TextView text = new TextView(getContext());
                text.setId(android.R.id.text1);
                text.setGravity(Gravity.CENTER);
                text.setSingleLine(true);
                text.setEllipsize(TextUtils.TruncateAt.END);
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                ColorStateList colors = getTabTextColors();
                if (colors != null) {
                    text.setTextColor(colors);
                }
                tab.setCustomView(text);
            }
            super.addTab(tab, position, setSelected);
        }
    }
}

/*
 * Stand-in for the StatusBarUtil library (com.jaeger.library): the status bar colour and the
 * see-through status bar over a screen's top image, set on the activity's Window. Written from the
 * app's calls.
 */
package com.jaeger.library;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class StatusBarUtil {
    /** Darkness (0-255) of the status bar over an image when none is given. */
    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /** Views already moved down by the status bar's height, so a second call leaves them be. */
    private static final Map<View, Boolean> OFFSET_VIEWS = new WeakHashMap<>();
    /** The bar drawn in the status bar's place before Android 5, one per window. */
    private static final Map<Window, View> FAKE_BARS = new WeakHashMap<>();

    private StatusBarUtil() {
    }

    /**
     * The status bar in color, darkened by statusBarAlpha (0 = the colour itself, 255 = black).
     * The content keeps its place.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        int barColor = darken(color, statusBarAlpha);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(barColor);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            fakeBar(activity, barColor);
        }
    }

    /**
     * Lets the screen draw under a see-through status bar (black at statusBarAlpha, 0-255), for a
     * screen whose top is an image; needOffsetView (a title bar, may be null) is moved down by the
     * status bar's height so that it stays clear of the bar.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        int barColor = Color.argb(clamp(statusBarAlpha), 0, 0, 0);
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(barColor);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            fakeBar(activity, barColor);
        } else {
            return;
        }
        if (needOffsetView != null && !OFFSET_VIEWS.containsKey(needOffsetView)
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            params.topMargin += statusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
            OFFSET_VIEWS.put(needOffsetView, Boolean.TRUE);
        }
    }

    /** As setTranslucentForImageView(activity, DEFAULT_STATUS_BAR_ALPHA, needOffsetView). */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, DEFAULT_STATUS_BAR_ALPHA, needOffsetView);
    }

    private static int clamp(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }

    private static int darken(int color, int alpha) {
        float keep = 1 - clamp(alpha) / 255f;
        int red = (int) (Color.red(color) * keep + 0.5f);
        int green = (int) (Color.green(color) * keep + 0.5f);
        int blue = (int) (Color.blue(color) * keep + 0.5f);
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    private static void fakeBar(Activity activity, int color) {
        Window window = activity.getWindow();
        ViewGroup decor = (ViewGroup) window.getDecorView();
        View bar = FAKE_BARS.get(window);
        if (bar == null || bar.getParent() != decor) {
            bar = new View(activity);
            decor.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity)));
            FAKE_BARS.put(window, bar);
        }
        bar.setBackgroundColor(color);
        bar.setVisibility(View.VISIBLE);
    }

    private static int statusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id != 0) {
            return resources.getDimensionPixelSize(id);
        }
        return (int) (24 * resources.getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Shows one toast at a time: each call cancels the toast still held from the previous call before
 * making and showing a new one, and the resource and format variants end in that same path.
 */
package me.tallaro.android.bydeal.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen. A new message replaces the one still showing; an
 * empty message or a missing context shows nothing.
 */
public final class ToastUtils {

    /**
     * The toast shown last, kept only so that the next call can cancel it.
     */
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The toast is built on the application context when there is one, so the static field
        // holds that rather than the caller's context, such as an Activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(app, message, duration);
        sToast.show();
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showFormattedToast(Context context, String format, Object[] args) {
        if (format != null) {
            showToast(context, String.format(format, args));
        }
    }
}

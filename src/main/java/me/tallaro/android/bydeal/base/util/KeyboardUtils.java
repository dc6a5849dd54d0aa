package me.tallaro.android.bydeal.base.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard for a view; both argument orders are accepted. */
public class KeyboardUtils {

    /** Focuses the view and shows the keyboard for it. */
    public static void showKeyboard(Context context, final View view) {
        if (context == null || view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        if (!imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
            // the window may not have the focus yet: try again once the view is laid out
            view.post(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    public static void showKeyboard(View view, Context context) {
        showKeyboard(context, view);
    }

    public static void showSoftInput(View view, Context context) {
        showKeyboard(context, view);
    }

    /** Hides the keyboard of the view's window. */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        hideKeyboard(context, view);
    }

    public static void closeKeyboard(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideSoftInput(View view, Context context) {
        hideKeyboard(context, view);
    }
}

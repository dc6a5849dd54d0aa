package me.tallaro.android.bydeal.base.util;

import android.content.Context;
import android.view.View;

/** Shows and hides the soft keyboard, the view first and the context second. */
public class KeyboardUtils2 {

    /** Focuses the view and shows the keyboard for it. */
    public static void showSoftInput(View view, Context context) {
        KeyboardUtils.showKeyboard(context, view);
    }

    public static void showKeyboard(View view, Context context) {
        KeyboardUtils.showKeyboard(context, view);
    }

    /** Hides the keyboard of the view's window; a null view hides nothing. */
    public static void hideSoftInput(View view, Context context) {
        KeyboardUtils.hideKeyboard(context, view);
    }

    public static void hideKeyboard(View view, Context context) {
        KeyboardUtils.hideKeyboard(context, view);
    }
}

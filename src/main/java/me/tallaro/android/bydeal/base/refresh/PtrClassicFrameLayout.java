package me.tallaro.android.bydeal.base.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh frame: ultra-ptr's classic one (arrow and text), set to ignore
 * horizontal swipes so that banners and pagers inside it still scroll sideways.
 */
public class PtrClassicFrameLayout extends in.srain.cube.views.ptr.PtrClassicFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
        init();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        disableWhenHorizontalMove(true);
    }
}

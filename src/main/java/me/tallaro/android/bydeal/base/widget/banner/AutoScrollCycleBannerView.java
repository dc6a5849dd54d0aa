package me.tallaro.android.bydeal.base.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An AutoScrollBannerView whose pages go round both ways: after the last item comes the first.
 */
public class AutoScrollCycleBannerView<T> extends AutoScrollBannerView<T> {

    public AutoScrollCycleBannerView(Context context) {
        super(context);
    }

    public AutoScrollCycleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollCycleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isCycle() {
        return true;
    }
}

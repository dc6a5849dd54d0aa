/*
 * Binds FinderMainFragment's three view fields from the inflated layout and clears them again on
 * unbind.
 */
package me.tallaro.android.bydeal.module.finder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;

public class FinderMainFragment_ViewBinding implements Unbinder {
    private FinderMainFragment target;

    @UiThread
    public FinderMainFragment_ViewBinding(FinderMainFragment target, View source) {
        this.target = target;

        target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", AutoScrollCycleBannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinderMainFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.needOffsetView = null;
        target.recyclerView = null;
        target.bannerView = null;
    }
}

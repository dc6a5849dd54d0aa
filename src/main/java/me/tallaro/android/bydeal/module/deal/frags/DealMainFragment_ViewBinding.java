/*
 * ButterKnife binder that assigns DealMainFragment's recyclerView and title bar from the layout,
 * throwing if either is missing or of the wrong type. unbind nulls them and throws if it is called
 * again.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;

public class DealMainFragment_ViewBinding implements Unbinder {
    private DealMainFragment target;

    @UiThread
    public DealMainFragment_ViewBinding(DealMainFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cmTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'cmTitleBar'", CmTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DealMainFragment target = this.target;
        // The cleared target reference marks bindings that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.cmTitleBar = null;
    }
}

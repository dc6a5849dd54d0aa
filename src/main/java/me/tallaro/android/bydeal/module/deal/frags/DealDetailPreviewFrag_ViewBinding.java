/*
 * ButterKnife binder for DealDetailPreviewFrag. It assigns the three @BindView fields from the
 * inflated layout, and findRequiredViewAsType throws if a view is missing or of the wrong type.
 * unbind nulls those fields again and may run only once.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.module.deal.view.DealDetailBottomView;
import me.tallaro.android.bydeal.module.deal.view.DealDetailView;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class DealDetailPreviewFrag_ViewBinding implements Unbinder {
    private DealDetailPreviewFrag target;

    @UiThread
    public DealDetailPreviewFrag_ViewBinding(DealDetailPreviewFrag target, View source) {
        this.target = target;

        target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", DealDetailBottomView.class);
        target.dealDetailView = Utils.findRequiredViewAsType(source, R.id.deal_detail_view, "field 'dealDetailView'", DealDetailView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DealDetailPreviewFrag target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBottom = null;
        target.dealDetailView = null;
        target.rlHead = null;
    }
}

/*
 * Binds rlReject and attaches one debounced click forwarder to each of the three action views, all
 * routing to DealDetailBottomView.onClick, which tells them apart by id. unbind detaches the
 * forwarders and may run only once.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class DealDetailBottomView_ViewBinding implements Unbinder {
    private DealDetailBottomView target;

    /**
     * Only these binding fields hold the three clickable views, because the target keeps no field
     * for them. unbind needs them to remove the listeners.
     */
    private View viewReject;
    private View viewDefaultSign;
    private View viewHandSign;

    @UiThread
    public DealDetailBottomView_ViewBinding(final DealDetailBottomView target, View source) {
        this.target = target;

        View view;
        // A missing id or a view that is not an AutoRelativeLayout throws at bind time.
        target.rlReject = Utils.findRequiredViewAsType(source, R.id.rl_reject, "field 'rlReject'", AutoRelativeLayout.class);
        // The quoted text describes this lookup in the error that a missing tv_reject would raise.
        view = Utils.findRequiredView(source, R.id.tv_reject, "method 'onClick'");
        viewReject = view;
        // Each forwarder passes the clicked view through, so onClick can switch on its id; the
        // debounce drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_default_sign, "method 'onClick'");
        viewDefaultSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hand_sign, "method 'onClick'");
        viewHandSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DealDetailBottomView target = this.target;
        // A repeated unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlReject = null;

        // Removing the listeners keeps taps on a retained layout from calling into an unbound
        // target.
        viewReject.setOnClickListener(null);
        viewReject = null;
        viewDefaultSign.setOnClickListener(null);
        viewDefaultSign = null;
        viewHandSign.setOnClickListener(null);
        viewHandSign = null;
    }
}

/*
 * Holds the view lookups for CouponSelectCompt. The constructor fills the three bound fields from
 * the inflated hierarchy, and unbind clears them so the target no longer holds its child views.
 */
package me.tallaro.android.bydeal.module.coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class CouponSelectCompt_ViewBinding implements Unbinder {

    private CouponSelectCompt target;

    @UiThread
    public CouponSelectCompt_ViewBinding(CouponSelectCompt target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here, naming the field in the message.
        target.tvTempRadioLabel = Utils.findRequiredViewAsType(source, R.id.tvTempRadioLabel, "field 'tvTempRadioLabel'", TextView.class);
        target.tvTempRadio = Utils.findRequiredViewAsType(source, R.id.tvTempRadio, "field 'tvTempRadio'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponSelectCompt target = this.target;
        // A second unbind fails fast, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTempRadioLabel = null;
        target.tvTempRadio = null;
        target.divider = null;
    }
}

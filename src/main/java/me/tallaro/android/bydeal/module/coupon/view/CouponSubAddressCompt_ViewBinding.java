/*
 * Holds the view lookups for CouponSubAddressCompt. The constructor assigns tvDistance, tvName and
 * tvAddress from the inflated layout, and unbind sets them back to null so the view's children can
 * be released.
 */
package me.tallaro.android.bydeal.module.coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class CouponSubAddressCompt_ViewBinding implements Unbinder {

    private CouponSubAddressCompt target;

    @UiThread
    public CouponSubAddressCompt_ViewBinding(CouponSubAddressCompt target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView.
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponSubAddressCompt target = this.target;
        // Calling unbind twice fails here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDistance = null;
        target.tvName = null;
        target.tvAddress = null;
    }
}

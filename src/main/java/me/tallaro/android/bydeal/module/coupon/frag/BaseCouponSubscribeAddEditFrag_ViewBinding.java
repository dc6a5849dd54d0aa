/*
 * Binds the form fragment's four view fields by id from the inflated view and sets them back to
 * null when unbinding.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.module.coupon.view.CouponSelectCompt;

public class BaseCouponSubscribeAddEditFrag_ViewBinding implements Unbinder {
    private BaseCouponSubscribeAddEditFrag frag;

    @UiThread
    public BaseCouponSubscribeAddEditFrag_ViewBinding(BaseCouponSubscribeAddEditFrag frag, View source) {
        this.frag = frag;
        // findRequiredViewAsType fails at bind time if a view is missing from the layout or has
        // another type.
        frag.comptIndustry = Utils.findRequiredViewAsType(source, R.id.comptIndustry, "field 'comptIndustry'", CouponSelectCompt.class);
        frag.comptAddress = Utils.findRequiredViewAsType(source, R.id.comptAddress, "field 'comptAddress'", CouponSelectCompt.class);
        frag.comptRange = Utils.findRequiredViewAsType(source, R.id.comptRange, "field 'comptRange'", CouponSelectCompt.class);
        frag.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseCouponSubscribeAddEditFrag frag = this.frag;
        // A second unbind throws rather than passing silently.
        if (frag == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is cleared before the fields, so only the first unbind can reach them.
        this.frag = null;

        frag.comptIndustry = null;
        frag.comptAddress = null;
        frag.comptRange = null;
        frag.tvDelete = null;
    }
}

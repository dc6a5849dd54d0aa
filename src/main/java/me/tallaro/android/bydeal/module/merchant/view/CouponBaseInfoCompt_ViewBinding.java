/*
 * Assigns the six TextView fields of a CouponBaseInfoCompt from views found under source by id,
 * and clears them again on unbind. findRequiredViewAsType fails when an id is missing or its view
 * is not a TextView. unbind nulls its own target reference first, so it can run only once; a
 * second call throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.merchant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class CouponBaseInfoCompt_ViewBinding implements Unbinder {
  private CouponBaseInfoCompt target;

  @UiThread
  public CouponBaseInfoCompt_ViewBinding(CouponBaseInfoCompt target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvResidue = Utils.findRequiredViewAsType(source, R.id.tvResidue, "field 'tvResidue'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponBaseInfoCompt target = this.target;
    // Guards against a second unbind after the target reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvResidue = null;
    target.tvCondition = null;
    target.tvUnit = null;
    target.tvNum = null;
    target.tvDiscount = null;
  }
}

/*
 * Fills MyCouponFrag's tab layout and pager fields from the inflated view and throws if a required
 * view is missing. unbind clears those fields and drops the target, so the object can be unbound
 * only once.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.ForbidScrollViewPager;

public class MyCouponFrag_ViewBinding implements Unbinder {
  private MyCouponFrag target;

  @UiThread
  public MyCouponFrag_ViewBinding(MyCouponFrag target, View source) {
    this.target = target;

    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ForbidScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponFrag target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.vpContent = null;
  }
}

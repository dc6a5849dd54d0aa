/*
 * Binds the tab layout and view pager of DistributionSaleApplyDetailFrag to its fields and clears
 * them again. The constructor looks up each view by id in source, and unbind sets the fields back
 * to null.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;

public class DistributionSaleApplyDetailFrag_ViewBinding implements Unbinder {
  private DistributionSaleApplyDetailFrag target;

  @UiThread
  public DistributionSaleApplyDetailFrag_ViewBinding(DistributionSaleApplyDetailFrag target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    target.tlTop = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tlTop'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionSaleApplyDetailFrag target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTop = null;
    target.vpContent = null;
  }
}

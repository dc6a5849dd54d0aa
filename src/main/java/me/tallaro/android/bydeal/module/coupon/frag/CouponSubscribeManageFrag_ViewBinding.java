/*
 * Connects CouponSubscribeManageFrag to its layout. recyclerView and ptrLayout are looked up and
 * stored on the fragment, and clicks on layoutAddSub go to its onClick. unbind clears these fields
 * and the listener, and throws if it is run twice.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;

public class CouponSubscribeManageFrag_ViewBinding implements Unbinder {
  private CouponSubscribeManageFrag target;

  /**
   * The fragment has no field for this view, so this reference exists only to let unbind detach
   * its listener.
   */
  private View layoutAddSubView;

  @UiThread
  public CouponSubscribeManageFrag_ViewBinding(final CouponSubscribeManageFrag target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutAddSub, "method 'onClick'");
    layoutAddSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSubscribeManageFrag target = this.target;
    // A second unbind finds target null and fails instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrLayout = null;

    layoutAddSubView.setOnClickListener(null);
    layoutAddSubView = null;
  }
}

/*
 * Connects a CouponSubscribeMainFrag to its inflated layout. The constructor looks up each
 * required view under source and stores it in the fragment's fields. It also sends clicks from
 * five views into the fragment's single onClick, which tells them apart by view id. unbind undoes
 * this by clearing the fragment's fields and every listener. It works only once per binding: a
 * second call finds target null and throws.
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
import me.tallaro.android.bydeal.module.coupon.view.CouponSubAddressCompt;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class CouponSubscribeMainFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means this binding has already been released.
   */
  private CouponSubscribeMainFrag target;

  /**
   * Kept here as well as on the fragment so unbind can detach the click listener.
   */
  private View layoutTopView;

  private View layoutPopupDownView;

  private View imgArrowUpView;

  private View layoutAddSubView;

  private View layoutManagerSubView;

  @UiThread
  public CouponSubscribeMainFrag_ViewBinding(final CouponSubscribeMainFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.layoutTop, "field 'layoutTop' and method 'onClick'");
    target.layoutTop = view;
    layoutTopView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.comptAddress = Utils.findRequiredViewAsType(source, R.id.comptAddress, "field 'comptAddress'", CouponSubAddressCompt.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
    target.addressRecyclerView = Utils.findRequiredViewAsType(source, R.id.addressRecyclerView, "field 'addressRecyclerView'", RecyclerView.class);
    // The view is first taken as a plain View so the same reference can carry the listener.
    view = Utils.findRequiredView(source, R.id.layoutPopupDown, "field 'layoutPopupDown' and method 'onClick'");
    // castView throws if the layout declares layoutPopupDown as a type other than
    // AutoConstraintLayout.
    target.layoutPopupDown = Utils.castView(view, R.id.layoutPopupDown, "field 'layoutPopupDown'", AutoConstraintLayout.class);
    layoutPopupDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgArrowUp, layoutAddSub and layoutManagerSub have no field on the fragment, so the
    // references kept here are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.imgArrowUp, "method 'onClick'");
    imgArrowUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddSub, "method 'onClick'");
    layoutAddSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutManagerSub, "method 'onClick'");
    layoutManagerSubView = view;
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
    CouponSubscribeMainFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.comptAddress = null;
    target.recyclerView = null;
    target.ptrLayout = null;
    target.addressRecyclerView = null;
    target.layoutPopupDown = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // back into the released fragment.
    layoutTopView.setOnClickListener(null);
    layoutTopView = null;
    layoutPopupDownView.setOnClickListener(null);
    layoutPopupDownView = null;
    imgArrowUpView.setOnClickListener(null);
    imgArrowUpView = null;
    layoutAddSubView.setOnClickListener(null);
    layoutAddSubView = null;
    layoutManagerSubView.setOnClickListener(null);
    layoutManagerSubView = null;
  }
}

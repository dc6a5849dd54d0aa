/*
 * Binds the two child views of PlamAboutDetailFrag by id from a root view and clears them again on
 * unbind.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.module.deal.view.DealDetailBottomView;
import me.tallaro.android.bydeal.module.palm.view.PlamAboutDetailView;

public class PlamAboutDetailFrag_ViewBinding implements Unbinder {
  private PlamAboutDetailFrag target;

  @UiThread
  public PlamAboutDetailFrag_ViewBinding(PlamAboutDetailFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it. The description string
    // names the field in the error raised when the view is missing or has the wrong type.
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", DealDetailBottomView.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'viewDetail'", PlamAboutDetailView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlamAboutDetailFrag target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.viewDetail = null;
  }
}

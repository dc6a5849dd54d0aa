/*
 * Looks up the fragment's viewDetail and viewBottom by id in the given root view and assigns them,
 * failing if either is missing or of the wrong type; unbind sets both fields back to null.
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

public class PalmAboutDetailPreviewFrag_ViewBinding implements Unbinder {
  private PalmAboutDetailPreviewFrag target;

  @UiThread
  public PalmAboutDetailPreviewFrag_ViewBinding(PalmAboutDetailPreviewFrag target, View source) {
    this.target = target;

    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'viewDetail'", PlamAboutDetailView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", DealDetailBottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PalmAboutDetailPreviewFrag target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDetail = null;
    target.viewBottom = null;
  }
}

/*
 * Binds PublishPalmEvaluateFrag's view fields. The constructor looks up each view id in the
 * inflated layout and assigns it to the matching field, and it fails with a descriptive error when
 * a view is absent or has the wrong type. unbind clears those fields again, and it may run only
 * once.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.StarBar;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoScrollView;

public class PublishPalmEvaluateFrag_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind; null marks the bindings as already cleared.
   */
  private PublishPalmEvaluateFrag target;

  @UiThread
  public PublishPalmEvaluateFrag_ViewBinding(PublishPalmEvaluateFrag target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the id is missing or the view has
    // another type.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.clShop = Utils.findRequiredViewAsType(source, R.id.cl_shop, "field 'clShop'", AutoLinearLayout.class);
    target.switchCommend = Utils.findRequiredViewAsType(source, R.id.switch_commend, "field 'switchCommend'", SwitchCompat.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.selectImageView = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'selectImageView'", SelectImageVideoView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scv_parent, "field 'scrollView'", AutoScrollView.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", ClearEditText.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPalmEvaluateFrag target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, then each field is nulled so the fragment no longer
    // holds the views.
    this.target = null;

    target.tvShopName = null;
    target.tvTime = null;
    target.clShop = null;
    target.switchCommend = null;
    target.starBar = null;
    target.tvLevel = null;
    target.rvLevel = null;
    target.selectImageView = null;
    target.scrollView = null;
    target.etEvaluate = null;
    target.tvLabel = null;
  }
}

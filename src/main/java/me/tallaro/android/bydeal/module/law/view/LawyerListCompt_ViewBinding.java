/*
 * Fills LawyerListCompt's avatar, name, address and tag grid fields from the matching ids in the
 * source view, and nulls them all on unbind. Each lookup is required and type-checked, so a
 * missing or mistyped view fails during binding. Clearing target first makes a repeated unbind
 * throw instead of running twice.
 */
package me.tallaro.android.bydeal.module.law.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class LawyerListCompt_ViewBinding implements Unbinder {
  private LawyerListCompt target;

  @UiThread
  public LawyerListCompt_ViewBinding(LawyerListCompt target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The list item's tag adapter and grid layout are attached in LawyerListCompt.init, which runs
    // only after this field is assigned.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerListCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvAddress = null;
    target.recyclerView = null;
  }
}

/*
 * Wires a LawyerAuthSuccessFragment to its views: the constructor looks up the content pager, the
 * bottom radio group and the all-consult radio button in the given root view and stores them in
 * the fragment's fields, and unbind clears those fields again.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.ForbidScrollViewPager;

public class LawyerAuthSuccessFragment_ViewBinding implements Unbinder {
  private LawyerAuthSuccessFragment target;

  @UiThread
  public LawyerAuthSuccessFragment_ViewBinding(LawyerAuthSuccessFragment target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ForbidScrollViewPager.class);
    target.rbBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'rbBottom'", RadioGroup.class);
    target.rbAllConsult = Utils.findRequiredViewAsType(source, R.id.rb_all_consult, "field 'rbAllConsult'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerAuthSuccessFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.rbBottom = null;
    target.rbAllConsult = null;
  }
}

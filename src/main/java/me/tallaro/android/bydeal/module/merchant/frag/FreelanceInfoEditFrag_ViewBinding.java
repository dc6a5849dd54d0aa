/*
 * Finds the six views of FreelanceInfoEditFrag's layout by id and stores them in its fields. It
 * fails with the field's name if an id is missing or the view has the wrong type. No click
 * listeners are attached here; saving goes through onRightTextClick instead.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;

public class FreelanceInfoEditFrag_ViewBinding implements Unbinder {
  private FreelanceInfoEditFrag target;

  @UiThread
  public FreelanceInfoEditFrag_ViewBinding(FreelanceInfoEditFrag target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // The introduction field is cast to ClearEditText, so the view at et_introduce in the layout
    // must be that class.
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreelanceInfoEditFrag target = this.target;
    // Unbinding twice throws here, because target is cleared on the first call before the fields
    // are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvPosition = null;
    target.etIntroduce = null;
  }
}

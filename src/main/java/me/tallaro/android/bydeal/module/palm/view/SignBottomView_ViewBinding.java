/*
 * Connects SignBottomView's ten fields to views looked up by id in source, and nulls them again on
 * unbind. Every lookup is required and type-checked, so a missing id or a view of the wrong class
 * throws while the binding is constructed, with the field name in the message.
 */
package me.tallaro.android.bydeal.module.palm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class SignBottomView_ViewBinding implements Unbinder {
  private SignBottomView target;

  @UiThread
  public SignBottomView_ViewBinding(SignBottomView target, View source) {
    // target is kept so that unbind clears the fields of this same instance. Nulling it later
    // marks the binding as released.
    this.target = target;

    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.ivFirstName = Utils.findRequiredViewAsType(source, R.id.iv_first_name, "field 'ivFirstName'", ImageView.class);
    target.tvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'tvFirstTime'", TextView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.ivSecondName = Utils.findRequiredViewAsType(source, R.id.iv_second_name, "field 'ivSecondName'", ImageView.class);
    target.tvSecondTime = Utils.findRequiredViewAsType(source, R.id.tv_second_time, "field 'tvSecondTime'", TextView.class);
    target.ivFirstDelete = Utils.findRequiredViewAsType(source, R.id.iv_first_delete, "field 'ivFirstDelete'", ImageView.class);
    target.rlFirstName = Utils.findRequiredViewAsType(source, R.id.rl_first_name, "field 'rlFirstName'", AutoRelativeLayout.class);
    target.ivSecondDelete = Utils.findRequiredViewAsType(source, R.id.iv_second_delete, "field 'ivSecondDelete'", ImageView.class);
    target.rlSecondName = Utils.findRequiredViewAsType(source, R.id.rl_second_name, "field 'rlSecondName'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignBottomView target = this.target;
    // Calling unbind a second time throws here because the first call already cleared target, so
    // each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, setData, setFirstName or setSecondName would throw
    // NullPointerException if they were called on the view.
    target.tvFirstName = null;
    target.ivFirstName = null;
    target.tvFirstTime = null;
    target.tvSecondName = null;
    target.ivSecondName = null;
    target.tvSecondTime = null;
    target.ivFirstDelete = null;
    target.rlFirstName = null;
    target.ivSecondDelete = null;
    target.rlSecondName = null;
  }
}

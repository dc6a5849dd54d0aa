/*
 * Binds the fragment's four picker fields from the layout and routes clicks on the next button to
 * its onClick through a debouncing listener. The constructor is marked to run on the UI thread.
 * unbind clears the same fields and the click listener, and a second unbind throws
 * IllegalStateException.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.PeopleSelectPicker;

public class PalmPublishFrag2_ViewBinding implements Unbinder {
  private PalmPublishFrag2 target;

  private View btnNextView;

  @UiThread
  public PalmPublishFrag2_ViewBinding(final PalmPublishFrag2 target, View source) {
    this.target = target;

    View view;
    target.pickerA = Utils.findRequiredViewAsType(source, R.id.pickerA, "field 'pickerA'", PeopleSelectPicker.class);
    target.pickerAWitness = Utils.findRequiredViewAsType(source, R.id.pickerAWitness, "field 'pickerAWitness'", PeopleSelectPicker.class);
    target.pickerB = Utils.findRequiredViewAsType(source, R.id.pickerB, "field 'pickerB'", PeopleSelectPicker.class);
    target.pickerBWitness = Utils.findRequiredViewAsType(source, R.id.pickerBWitness, "field 'pickerBWitness'", PeopleSelectPicker.class);
    // Each required lookup throws if its view id is missing from the layout, and the description
    // text names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PalmPublishFrag2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the views is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.pickerA = null;
    target.pickerAWitness = null;
    target.pickerB = null;
    target.pickerBWitness = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

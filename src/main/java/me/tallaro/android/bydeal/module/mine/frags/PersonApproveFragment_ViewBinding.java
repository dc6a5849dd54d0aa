/*
 * Binds seven views of the verification form into PersonApproveFragment's fields and sends clicks
 * on submit, view_front and view_behind to submit(), uploadIdentity() and uploadIdentityBack().
 * The three clickable views are also kept here so unbind can remove their listeners. unbind clears
 * the fragment's fields and may run only once.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;

public class PersonApproveFragment_ViewBinding implements Unbinder {
  private PersonApproveFragment target;

  /**
   * The submit button is held both as the target's field and here, so its listener can be removed
   * after that field is nulled.
   */
  private View viewSubmit;

  /**
   * view_front and view_behind exist only for their clicks and have no field on the target.
   */
  private View viewFront;

  private View viewBehind;

  @UiThread
  public PersonApproveFragment_ViewBinding(final PersonApproveFragment target, View source) {
    this.target = target;

    View view;
    target.inputName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'inputName'", ClearEditText.class);
    target.inputIdentity = Utils.findRequiredViewAsType(source, R.id.inputIdentity, "field 'inputIdentity'", ClearEditText.class);
    target.imageIdentity = Utils.findRequiredViewAsType(source, R.id.imageIdentity, "field 'imageIdentity'", ImageView.class);
    target.imageIdentityBack = Utils.findRequiredViewAsType(source, R.id.imageIdentityBack, "field 'imageIdentityBack'", ImageView.class);
    target.labelBehind = Utils.findRequiredViewAsType(source, R.id.label_behind, "field 'labelBehind'", TextView.class);
    target.labelFront = Utils.findRequiredViewAsType(source, R.id.label_front, "field 'labelFront'", TextView.class);
    // The submit button needs both a typed field, which the fragment enables and disables, and a
    // click listener, so the lookup and the cast are separate calls.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    // Debouncing stops a rapid second tap from calling submit() twice before the fragment disables
    // the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_front, "method 'uploadIdentity'");
    viewFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadIdentity();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_behind, "method 'uploadIdentityBack'");
    viewBehind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadIdentityBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Same single-use rule: a second call throws instead of touching fields that are already
    // cleared.
    PersonApproveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputIdentity = null;
    target.imageIdentity = null;
    target.imageIdentityBack = null;
    target.labelBehind = null;
    target.labelFront = null;
    target.submit = null;

    // Detaching each listener drops the anonymous object that holds the fragment.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewFront.setOnClickListener(null);
    viewFront = null;
    viewBehind.setOnClickListener(null);
    viewBehind = null;
  }
}

/*
 * Binds the fragment's five view fields by id and routes taps on the sex, job and area views to
 * its onClick through a debouncing listener. unbind reverses this: it nulls the fields, detaches
 * the listeners and drops the fragment. A second call to unbind throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;
import me.tallaro.base.PhoneEditText;

public class PalmSelectPersonFrag_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null.
   */
  private PalmSelectPersonFrag target;

  /**
   * Kept so that unbind can remove the click listeners set on these views.
   */
  private View sexView;
  private View jobView;
  private View areaView;

  @UiThread
  public PalmSelectPersonFrag_ViewBinding(final PalmSelectPersonFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing from the
    // layout or the view has the wrong type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", PhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.tvJob, "field 'tvJob' and method 'onClick'");
    target.tvJob = Utils.castView(view, R.id.tvJob, "field 'tvJob'", TextView.class);
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    areaView = view;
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
    PalmSelectPersonFrag target = this.target;
    // Because target is cleared on the first call, a repeated call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvSex = null;
    target.etPhone = null;
    target.tvJob = null;
    target.tvArea = null;

    // Listeners are detached so the views no longer call into the fragment after unbinding.
    sexView.setOnClickListener(null);
    sexView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    areaView.setOnClickListener(null);
    areaView = null;
  }
}

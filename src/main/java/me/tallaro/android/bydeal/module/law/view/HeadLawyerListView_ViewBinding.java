/*
 * Connects HeadLawyerListView's labels and filter frames to its layout and sends taps on both
 * frames to the header's onClick through debouncing listeners. Each frame is both a bound field
 * and a click target, so it is looked up once and then cast into the field. unbind clears the four
 * fields and detaches both listeners. A second call to unbind throws.
 */
package me.tallaro.android.bydeal.module.law.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoFrameLayout;

public class HeadLawyerListView_ViewBinding implements Unbinder {
  private HeadLawyerListView target;

  /**
   * Kept apart from target.flAddress so that unbind can detach the listener after the fields are
   * cleared.
   */
  private View addressView;

  private View typeView;

  @UiThread
  public HeadLawyerListView_ViewBinding(final HeadLawyerListView target, View source) {
    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The lookup fails when fl_address is missing, and castView then checks that the view is an
    // AutoFrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_address, "field 'flAddress' and method 'onClick'");
    target.flAddress = Utils.castView(view, R.id.fl_address, "field 'flAddress'", AutoFrameLayout.class);
    addressView = view;
    // The debouncing listener drops a rapid repeat tap, so one tap does not open the address
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_type, "field 'flType' and method 'onClick'");
    target.flType = Utils.castView(view, R.id.fl_type, "field 'flType'", AutoFrameLayout.class);
    typeView = view;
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
    HeadLawyerListView target = this.target;
    // target is null only after an earlier unbind, so the repeat call is reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvType = null;
    target.flAddress = null;
    target.flType = null;

    // Removing the listeners stops the frames from calling onClick on a header that is no longer
    // bound.
    addressView.setOnClickListener(null);
    addressView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}

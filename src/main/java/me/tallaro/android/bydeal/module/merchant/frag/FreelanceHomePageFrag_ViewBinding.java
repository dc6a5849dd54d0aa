/*
 * Binds FreelanceHomePageFrag's pager and its two tab headers from the layout. Clicks on either
 * header are sent to onViewClicked through debouncing listeners, which drop a second tap that
 * comes too soon. Each clickable view is also kept in its own field so unbind can detach its
 * listener after the fragment's fields have been cleared.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class FreelanceHomePageFrag_ViewBinding implements Unbinder {
  private FreelanceHomePageFrag target;

  private View viewEvaluate;

  private View viewProfile;

  @UiThread
  public FreelanceHomePageFrag_ViewBinding(final FreelanceHomePageFrag target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Both headers share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ctv_evaluate, "field 'ctvEvaluate' and method 'onViewClicked'");
    target.ctvEvaluate = Utils.castView(view, R.id.ctv_evaluate, "field 'ctvEvaluate'", CheckedTextView.class);
    viewEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Reuses the local view variable for the second header. The stored copy in viewProfile is what
    // unbind uses later.
    view = Utils.findRequiredView(source, R.id.ctv_profile, "field 'ctvProfile' and method 'onViewClicked'");
    target.ctvProfile = Utils.castView(view, R.id.ctv_profile, "field 'ctvProfile'", CheckedTextView.class);
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreelanceHomePageFrag target = this.target;
    // Guards against a second unbind, since target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ctvEvaluate = null;
    target.ctvProfile = null;

    // Listeners are removed through the stored views because the fragment's own fields were
    // already set to null above.
    viewEvaluate.setOnClickListener(null);
    viewEvaluate = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
  }
}

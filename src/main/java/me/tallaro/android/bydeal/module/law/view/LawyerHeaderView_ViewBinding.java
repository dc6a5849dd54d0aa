/*
 * Finds etSearch and tvCancel in the source view and routes clicks on the cancel view to
 * onViewClicked through a debouncing listener. Unbind nulls both fields, detaches the click
 * listener and throws if called twice.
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
import me.tallaro.base.ClearEditText;

public class LawyerHeaderView_ViewBinding implements Unbinder {
  private LawyerHeaderView target;

  private View cancelView;

  @UiThread
  public LawyerHeaderView_ViewBinding(final LawyerHeaderView target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // The view is fetched untyped first so the same reference can serve both as the field and as
    // the click target.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Kept separately because unbind must remove the listener after the target's own fields are
    // already nulled.
    cancelView = view;
    // The debouncing listener collapses rapid repeated taps, so onCancel is not fired several
    // times for one quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

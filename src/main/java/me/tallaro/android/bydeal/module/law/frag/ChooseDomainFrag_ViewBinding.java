/*
 * Connects ChooseDomainFrag's rvDomain field and finish button to views in its inflated layout,
 * sending clicks through a debouncing listener to onClick. unbind releases those references and
 * the click listener, and may run only once.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class ChooseDomainFrag_ViewBinding implements Unbinder {
  private ChooseDomainFrag target;

  /**
   * Kept so that unbind can detach the click listener from the finish button.
   */
  private View view2131230888;

  @UiThread
  public ChooseDomainFrag_ViewBinding(final ChooseDomainFrag target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions appear in the error raised when a required view is missing from the
    // layout.
    target.rvDomain = Utils.findRequiredViewAsType(source, R.id.rv_domain, "field 'rvDomain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDomainFrag target = this.target;
    // A second call finds target already null and throws, so unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDomain = null;

    view2131230888.setOnClickListener(null);
    view2131230888 = null;
  }
}

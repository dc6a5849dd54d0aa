/*
 * Connects FreelanceAuthResultFragment to its inflated layout. The constructor finds each required
 * view by id, casts it into the fragment's fields, and sends clicks on the resubmit button to
 * onClick through a debouncing listener. unbind reverses this exactly once, clearing the fields
 * and the listener so the fragment no longer refers to the old views.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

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

public class FreelanceAuthResultFragment_ViewBinding implements Unbinder {
  private FreelanceAuthResultFragment target;

  /**
   * The button is also kept here so unbind can still detach its listener after the fragment's
   * field has been cleared.
   */
  private View viewCommitAgain;

  @UiThread
  public FreelanceAuthResultFragment_ViewBinding(final FreelanceAuthResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // The button is first found as a plain View because it serves both as the field and as the
    // click source. The message names both the field and the method for the error thrown when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.btn_commit_again, "field 'btnCommitAgain' and method 'onClick'");
    target.btnCommitAgain = Utils.castView(view, R.id.btn_commit_again, "field 'btnCommitAgain'", Button.class);
    viewCommitAgain = view;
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
    FreelanceAuthResultFragment target = this.target;
    // A second unbind call fails here, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.tvResult = null;
    target.tvReason = null;
    target.btnCommitAgain = null;

    viewCommitAgain.setOnClickListener(null);
    viewCommitAgain = null;
  }
}

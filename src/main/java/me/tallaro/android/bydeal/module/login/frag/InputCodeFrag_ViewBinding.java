/*
 * Binds InputCodeFrag's views through ButterKnife and routes clicks on the resend label to its
 * onClick. unbind clears every bound field and the listener.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.VerificationCodeInput;

public class InputCodeFrag_ViewBinding implements Unbinder {
  private InputCodeFrag target;

  private View viewTvTime;

  @UiThread
  public InputCodeFrag_ViewBinding(final InputCodeFrag target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
    // tv_time is both a bound field and a click target, so it is kept in viewTvTime for removing
    // the listener later.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call onClick
    // twice.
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
    InputCodeFrag target = this.target;
    // Unbinding twice throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.verificationCodeInput = null;
    target.tvTime = null;

    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
  }
}

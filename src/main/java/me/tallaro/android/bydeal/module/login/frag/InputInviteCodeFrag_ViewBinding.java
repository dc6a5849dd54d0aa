/*
 * Binds the VerificationCodeInput of InputInviteCodeFrag through ButterKnife and clears it again
 * in unbind.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.VerificationCodeInput;

public class InputInviteCodeFrag_ViewBinding implements Unbinder {
  private InputInviteCodeFrag target;

  @UiThread
  public InputInviteCodeFrag_ViewBinding(InputInviteCodeFrag target, View source) {
    this.target = target;

    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", VerificationCodeInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputInviteCodeFrag target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputCode = null;
  }
}

/*
 * Binds the reply text field of a LawReplyFrag from its inflated layout and clears it again in
 * unbind. The lookup throws if R.id.tv_content is missing or is not a ClearEditText. A second
 * unbind throws because the target reference is already null.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;

public class LawReplyFrag_ViewBinding implements Unbinder {
  @UiThread
  public LawReplyFrag_ViewBinding(LawReplyFrag target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawReplyFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }

  private LawReplyFrag target;
}

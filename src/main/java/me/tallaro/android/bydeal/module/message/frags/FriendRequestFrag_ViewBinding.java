/*
 * Connects FriendRequestFrag's message field to its edit box, and clears the reference again when
 * unbound.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;

public class FriendRequestFrag_ViewBinding implements Unbinder {
  private FriendRequestFrag target;

  @UiThread
  public FriendRequestFrag_ViewBinding(FriendRequestFrag target, View source) {
    this.target = target;

    // Looks up edt_content in source and casts it to ClearEditText; the field name string is only
    // used in its error message.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRequestFrag target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
  }
}

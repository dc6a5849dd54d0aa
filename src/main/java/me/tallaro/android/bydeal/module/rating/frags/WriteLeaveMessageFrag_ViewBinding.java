/*
 * Binds WriteLeaveMessageFrag's content field and nulls it on unbind, which may be called only
 * once.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;

public class WriteLeaveMessageFrag_ViewBinding implements Unbinder {
  private WriteLeaveMessageFrag target;

  @UiThread
  public WriteLeaveMessageFrag_ViewBinding(WriteLeaveMessageFrag target, View source) {
    this.target = target;

    // Throws if et_content is missing or is not the base.view ClearEditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteLeaveMessageFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
  }
}

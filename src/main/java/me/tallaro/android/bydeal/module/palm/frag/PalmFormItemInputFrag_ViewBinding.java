/*
 * Binds etContent and tvTextLength of PalmFormItemInputFrag by id when constructed, and nulls them
 * on unbind. The fragment is kept in target so that unbind can run only once.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;

/**
 * 输入
 */
public class PalmFormItemInputFrag_ViewBinding implements Unbinder {
  private PalmFormItemInputFrag target;

  @UiThread
  public PalmFormItemInputFrag_ViewBinding(PalmFormItemInputFrag target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", ClearEditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tvTextLength, "field 'tvTextLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PalmFormItemInputFrag target = this.target;
    // A repeated unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvTextLength = null;
  }
}

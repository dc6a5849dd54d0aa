/*
 * Puts the three views of LogDetailFrag's layout into its fields and clears them again on unbind;
 * no listeners are installed.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;

public class LogDetailFrag_ViewBinding implements Unbinder {
  private LogDetailFrag target;

  /**
   * Every id is required, so a layout missing one of them fails here, and the exception message
   * names the field.
   */
  @UiThread
  public LogDetailFrag_ViewBinding(LogDetailFrag target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", SelectImageVideoView.class);
  }

  /**
   * Throws IllegalStateException when called twice; the target is dropped before its fields are
   * nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    LogDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.selectView = null;
  }
}

/*
 * Binds tvTime, tvContent and selectView of PalmLogDetailFrag by id in the constructor, using
 * findRequiredViewAsType, which demands that each view exists with the given type. unbind clears
 * those fields and the stored target.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;

/**
 * 日志详情
 */
public class PalmLogDetailFrag_ViewBinding implements Unbinder {
  private PalmLogDetailFrag target;

  @UiThread
  public PalmLogDetailFrag_ViewBinding(PalmLogDetailFrag target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", SelectImageVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PalmLogDetailFrag target = this.target;
    // target works as the flag: once it is cleared, a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.selectView = null;
  }
}

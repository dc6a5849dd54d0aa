/*
 * Butter Knife binding for GoodsSortChildComponent. The constructor fills its three view fields
 * from the source view, and unbind clears them once.
 */
package me.tallaro.android.bydeal.module.goods.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class GoodsSortChildComponent_ViewBinding implements Unbinder {
  private GoodsSortChildComponent target;

  @UiThread
  public GoodsSortChildComponent_ViewBinding(GoodsSortChildComponent target, View source) {
    this.target = target;

    target.tvChildSort = Utils.findRequiredViewAsType(source, R.id.tv_child_sort, "field 'tvChildSort'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // line is kept as a plain View, so no type cast or type check is done for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSortChildComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw rather than run twice.
    this.target = null;

    target.tvChildSort = null;
    target.tvCount = null;
    target.line = null;
  }
}

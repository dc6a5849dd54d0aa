/*
 * Binds an AllCircleCategoryFrag's two RecyclerView fields to the rv_key and rv_value views inside
 * a given root view, and sets them back to null on unbind. The constructor does the binding, and
 * unbind may then run once.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class AllCircleCategoryFrag_ViewBinding implements Unbinder {
  private AllCircleCategoryFrag target;

  @UiThread
  public AllCircleCategoryFrag_ViewBinding(AllCircleCategoryFrag target, View source) {
    this.target = target;

    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_key, "field 'rvCategory'", RecyclerView.class);
    target.rvCircle = Utils.findRequiredViewAsType(source, R.id.rv_value, "field 'rvCircle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCircleCategoryFrag target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.rvCircle = null;
  }
}

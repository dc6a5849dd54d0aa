/*
 * Connects the layout to SelectAddressFrag's two bound fields. The constructor looks each id up in
 * the given root view and assigns it, and fails if a view is missing or of another type. unbind
 * clears both fields and the stored target, so a second call throws.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;

public class SelectAddressFrag_ViewBinding implements Unbinder {
  private SelectAddressFrag target;

  @UiThread
  public SelectAddressFrag_ViewBinding(SelectAddressFrag target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.rvAddress = null;
  }
}

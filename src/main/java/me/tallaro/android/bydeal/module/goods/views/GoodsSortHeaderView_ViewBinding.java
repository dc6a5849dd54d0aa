/*
 * Butter Knife binding for GoodsSortHeaderView. It stores the child GoodsSortChildComponent in the
 * target's field and clears it on unbind.
 */
package me.tallaro.android.bydeal.module.goods.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class GoodsSortHeaderView_ViewBinding implements Unbinder {
  private GoodsSortHeaderView target;

  @UiThread
  public GoodsSortHeaderView_ViewBinding(GoodsSortHeaderView target, View source) {
    this.target = target;

    // The class check makes binding fail at once if the layout puts a different view type under
    // this id.
    target.comptGoodsSort = Utils.findRequiredViewAsType(source, R.id.compt_goods_sort, "field 'comptGoodsSort'", GoodsSortChildComponent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSortHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call throws here because target is already null.
    this.target = null;

    target.comptGoodsSort = null;
  }
}

/*
 * Binds the detail fragment's three views by id: the constructor looks each one up and assigns it
 * to the fragment's field, failing when a view is missing or has the wrong type. unbind clears
 * those fields again.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.module.ec.view.HeadShopDiscountsCardDetail;

public class ShopDiscountsCardDetailFrag_ViewBinding implements Unbinder {
  private ShopDiscountsCardDetailFrag target;

  @UiThread
  public ShopDiscountsCardDetailFrag_ViewBinding(ShopDiscountsCardDetailFrag target, View source) {
    this.target = target;

    target.headShopInfo = Utils.findRequiredViewAsType(source, R.id.head_shop_info, "field 'headShopInfo'", HeadShopDiscountsCardDetail.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'tvExplainTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDiscountsCardDetailFrag target = this.target;
    // Clearing target marks the binding as used up, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headShopInfo = null;
    target.tvExplain = null;
    target.tvExplainTitle = null;
  }
}

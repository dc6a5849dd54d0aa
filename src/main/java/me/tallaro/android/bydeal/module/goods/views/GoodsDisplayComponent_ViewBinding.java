/*
 * Connects GoodsDisplayComponent's annotated fields to the views in its inflated layout, and
 * detaches them again. The constructor looks up each id in source and assigns the result to the
 * matching field; unbind clears the fields and may be called only once.
 */
package me.tallaro.android.bydeal.module.goods.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.Constant11ImageView;

public class GoodsDisplayComponent_ViewBinding implements Unbinder {
  private GoodsDisplayComponent target;

  @UiThread
  public GoodsDisplayComponent_ViewBinding(GoodsDisplayComponent target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the requested type, so the layout and the fields must stay in step.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", Constant11ImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvShelves = Utils.findRequiredViewAsType(source, R.id.tv_shelves, "field 'tvShelves'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDisplayComponent target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the component's references to its child views.
    target.ivLogo = null;
    target.ivRecommend = null;
    target.tvProduct = null;
    target.tvPrice = null;
    target.tvOriginPrice = null;
    target.tvShelves = null;
    target.tvDiscounts = null;
  }
}

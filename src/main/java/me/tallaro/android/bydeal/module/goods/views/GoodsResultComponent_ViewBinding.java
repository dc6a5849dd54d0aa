/*
 * Butter Knife view binding for GoodsResultComponent. The constructor finds six child views in the
 * source view by resource id and stores them in the target's package-visible fields. unbind nulls
 * the same six fields and may succeed only once per binding.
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

public class GoodsResultComponent_ViewBinding implements Unbinder {
  private GoodsResultComponent target;

  @UiThread
  public GoodsResultComponent_ViewBinding(GoodsResultComponent target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvShelves = Utils.findRequiredViewAsType(source, R.id.tv_shelves, "field 'tvShelves'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsResultComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means a second unbind call reaches the
    // IllegalStateException above instead of touching the views again.
    this.target = null;

    target.ivLogo = null;
    target.ivRecommend = null;
    target.tvProduct = null;
    target.tvPrice = null;
    target.tvOriginPrice = null;
    target.tvShelves = null;
  }
}

/*
 * Binds six child views of a HeadGoodsDetailEcView by id, each checked against its expected class,
 * including the shop card and the banner view; unbind clears them all. No click listeners are
 * attached here.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;

public class HeadGoodsDetailEcView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the sign of a repeated call.
   */
  private HeadGoodsDetailEcView target;

  @UiThread
  public HeadGoodsDetailEcView_ViewBinding(HeadGoodsDetailEcView target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another class, naming
    // the field in the message, so a layout that lacks any of these ids fails here at
    // construction.
    target.headShopInfo = Utils.findRequiredViewAsType(source, R.id.head_shop_info, "field 'headShopInfo'", HeadShopDiscountsCardDetail.class);
    target.tvRmbSymbolBig = Utils.findRequiredViewAsType(source, R.id.tv_rmb_symbol_big, "field 'tvRmbSymbolBig'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", AutoScrollCycleBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadGoodsDetailEcView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headShopInfo = null;
    target.tvRmbSymbolBig = null;
    target.tvGoodsPrice = null;
    target.tvShopTitle = null;
    target.recyclerView = null;
    target.bannerView = null;
  }
}

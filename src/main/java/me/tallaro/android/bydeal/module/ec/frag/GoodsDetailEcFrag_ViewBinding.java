/*
 * Connects GoodsDetailEcFrag to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the fragment's fields, and routes clicks on the distributor and
 * putaway views to the fragment's onClick. unbind clears those fields and listeners and works only
 * once; a second call throws.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class GoodsDetailEcFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the guard against a second unbind.
   */
  private GoodsDetailEcFrag target;

  /**
   * Kept here so unbind can remove the click listeners after the fragment's fields are cleared.
   */
  private View viewDistributor;

  private View viewPutaway;

  @UiThread
  public GoodsDetailEcFrag_ViewBinding(final GoodsDetailEcFrag target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type, naming the field in the message.
    target.rvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rv_goods_detail, "field 'rvGoodsDetail'", RecyclerView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_distributor, "field 'tvDistributor' and method 'onClick'");
    target.tvDistributor = Utils.castView(view, R.id.tv_distributor, "field 'tvDistributor'", TextView.class);
    viewDistributor = view;
    // The debouncing listener filters rapid repeat clicks before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_putaway, "field 'tvPutaway' and method 'onClick'");
    target.tvPutaway = Utils.castView(view, R.id.tv_putaway, "field 'tvPutaway'", TextView.class);
    viewPutaway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyViewCompt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailEcFrag target = this.target;
    // Rejects a second unbind instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsDetail = null;
    target.viewBottom = null;
    target.llBottom = null;
    target.tvDistributor = null;
    target.tvCommission = null;
    target.tvPutaway = null;
    target.emptyView = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // click callbacks.
    viewDistributor.setOnClickListener(null);
    viewDistributor = null;
    viewPutaway.setOnClickListener(null);
    viewPutaway = null;
  }
}

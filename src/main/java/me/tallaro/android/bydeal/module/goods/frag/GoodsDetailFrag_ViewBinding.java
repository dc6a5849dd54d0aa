/*
 * Binds GoodsDetailFrag's views. The constructor finds the back icon and the detail RecyclerView
 * inside the given root view, assigns them to the fragment's fields and sends back-icon clicks
 * through a debouncing listener to target.onClick. unbind reverses this by clearing the fields and
 * the listener.
 */
package me.tallaro.android.bydeal.module.goods.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class GoodsDetailFrag_ViewBinding implements Unbinder {
  private GoodsDetailFrag target;

  private View viewIvBack;

  @UiThread
  public GoodsDetailFrag_ViewBinding(final GoodsDetailFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not present in source, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so that unbind can remove its click listener later.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rv_goods_detail, "field 'rvGoodsDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailFrag target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvGoodsDetail = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

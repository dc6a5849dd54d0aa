/*
 * Attaches SearchGoodsShopHistoryFrag's three annotated fields to required views in its layout and
 * routes debounced taps on the clear button to target.onClick. unbind nulls those fields, detaches
 * the listener, and throws if the bindings were already cleared.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class SearchGoodsShopHistoryFrag_ViewBinding implements Unbinder {
  private SearchGoodsShopHistoryFrag target;

  private View clearView;

  @UiThread
  public SearchGoodsShopHistoryFrag_ViewBinding(final SearchGoodsShopHistoryFrag target,
      View source) {
    this.target = target;

    View view;
    target.clHistory = Utils.findRequiredViewAsType(source, R.id.cl_history, "field 'clHistory'", AutoConstraintLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyViewCompt.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    // The clear button has no field; it is looked up only to attach the click handler and is kept
    // in clearView so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsShopHistoryFrag target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clHistory = null;
    target.emptyView = null;
    target.rvSearchHistory = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}

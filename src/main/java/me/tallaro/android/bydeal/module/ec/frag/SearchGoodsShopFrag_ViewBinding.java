/*
 * Attaches SearchGoodsShopFrag's annotated fields to views found in the inflated layout, and
 * routes taps on the cancel view to target.onClick through a debouncing click listener. Each
 * lookup is a required one, so the constructor must run on a layout that holds all five ids.
 * unbind nulls every field and detaches the listener.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;
import me.tallaro.base.autolayout.AutoFrameLayout;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class SearchGoodsShopFrag_ViewBinding implements Unbinder {
  private SearchGoodsShopFrag target;

  private View cancelView;

  @UiThread
  public SearchGoodsShopFrag_ViewBinding(final SearchGoodsShopFrag target, View source) {
    this.target = target;

    View view;
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoLinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // One lookup serves both the tvCancel field and the click handler; the view is kept in
    // cancelView so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.aFlHistory = Utils.findRequiredViewAsType(source, R.id.afl_history, "field 'aFlHistory'", AutoFrameLayout.class);
    target.aFlResult = Utils.findRequiredViewAsType(source, R.id.afl_result, "field 'aFlResult'", AutoFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsShopFrag target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.aFlHistory = null;
    target.aFlResult = null;

    // Detaching the listener stops a late tap from calling onClick on a fragment whose views are
    // gone.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

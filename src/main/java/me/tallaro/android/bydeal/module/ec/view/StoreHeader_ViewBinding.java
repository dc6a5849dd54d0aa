/*
 * Binds StoreHeader's three text fields and gives each one a debounced click listener that calls
 * onViewClicked with the clicked view. Every id is required, so a layout missing one fails at
 * construction. unbind nulls the fields and then removes the listeners using the views saved here.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class StoreHeader_ViewBinding implements Unbinder {
  private StoreHeader target;

  /**
   * The saved views let unbind detach listeners after the target's fields are cleared.
   */
  private View tvCityView;

  private View tvCenterView;

  private View tvIndustryView;

  @UiThread
  public StoreHeader_ViewBinding(StoreHeader target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if tv_city is missing; castView fails in
    // the same way if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // All three listeners call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
    tvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    tvIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHeader target = this.target;
    // Once target is null, a second unbind throws here and does nothing else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.tvCenter = null;
    target.tvIndustry = null;

    // Listeners are removed only after the fields are nulled, and each saved view reference is
    // then nulled too.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
    tvIndustryView.setOnClickListener(null);
    tvIndustryView = null;
  }
}

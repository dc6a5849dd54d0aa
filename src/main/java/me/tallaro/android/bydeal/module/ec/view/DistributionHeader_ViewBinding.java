/*
 * Connects the header's fields to views in its layout and routes taps on the search field, the
 * city label and the industry label to onViewClicked. All three share one handler and are told
 * apart by the View passed in. The two divider lines and the guideline are only looked up and get
 * no click handling. Every lookup is required, so a layout without one of these ids fails at
 * construction. unbind clears the fields, detaches the three listeners and throws if it is called
 * a second time.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class DistributionHeader_ViewBinding implements Unbinder {
  private DistributionHeader target;

  /**
   * Only the three clickable views are kept, since unbind needs them to remove their listeners.
   */
  private View etSearchView;
  private View tvCityView;
  private View tvIndustryView;

  @UiThread
  public DistributionHeader_ViewBinding(final DistributionHeader target, View source) {
    this.target = target;

    View view;
    // The same found view becomes both the typed field and the click source, so each id is looked
    // up only once.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view so that the header can switch on its id.
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, so any view class is accepted and no type check takes place.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineCenter = Utils.findRequiredView(source, R.id.line_center, "field 'lineCenter'");
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    tvIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up with a type check but has no listener.
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionHeader target = this.target;
    // Guards against double unbinding; the clearing below runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.line = null;
    target.tvCity = null;
    target.lineCenter = null;
    target.tvIndustry = null;
    target.guideline2 = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the header.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvIndustryView.setOnClickListener(null);
    tvIndustryView = null;
  }
}

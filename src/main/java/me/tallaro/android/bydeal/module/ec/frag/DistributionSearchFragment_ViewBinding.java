/*
 * Connects DistributionSearchFragment to its layout: it looks up five views by id and assigns them
 * to the fragment's fields, and it sends clicks on the cancel view to onClick. unbind reverses
 * this, clearing the fields and removing the click listener, and it can run only once per binding.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;

public class DistributionSearchFragment_ViewBinding implements Unbinder {
  private DistributionSearchFragment target;

  /**
   * Holds the cancel view beyond the constructor so unbind can detach its click listener.
   */
  private View tvCancelView;

  @UiThread
  public DistributionSearchFragment_ViewBinding(final DistributionSearchFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so every bound view must exist in the
    // layout.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    // castView checks that the looked-up view is a TextView before it is stored.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops a burst of rapid repeated clicks, so a double tap runs
    // onClick, and with it pop, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tlTitle'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionSearchFragment target = this.target;
    // After the first unbind target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.viewPager = null;
    target.tlTitle = null;

    // Removing the listener stops it from calling a fragment whose fields are already cleared.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

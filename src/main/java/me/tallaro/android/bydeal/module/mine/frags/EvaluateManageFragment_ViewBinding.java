/*
 * Assigns EvaluateManageFragment's four view fields from the inflated layout and clears them on
 * unbind. Each lookup requires the id to exist and the view to be of the field's type; the pager
 * field is bound from the id viewPage. No click listeners are set, so unbind only nulls fields.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollBannerView;
import me.tallaro.android.bydeal.base.widget.banner.IndicatorView;

public class EvaluateManageFragment_ViewBinding implements Unbinder {
  private EvaluateManageFragment target;

  @UiThread
  public EvaluateManageFragment_ViewBinding(EvaluateManageFragment target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", AutoScrollBannerView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", IndicatorView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateManageFragment target = this.target;
    // A second unbind throws here because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.indicatorView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

/*
 * Attaches MyShopDiscountsCardFrag's tab bar and pager fields to views found in the inflated
 * layout, and unbind clears both fields. Each lookup is required and typed, so a missing view or
 * one of the wrong class fails at bind time.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.ForbidScrollViewPager;

public class MyShopDiscountsCardFrag_ViewBinding implements Unbinder {
  private MyShopDiscountsCardFrag target;

  @UiThread
  public MyShopDiscountsCardFrag_ViewBinding(MyShopDiscountsCardFrag target, View source) {
    this.target = target;

    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tlTitle'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vpContent'", ForbidScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopDiscountsCardFrag target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.vpContent = null;
  }
}

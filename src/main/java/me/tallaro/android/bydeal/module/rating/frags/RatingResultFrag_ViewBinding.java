/*
 * Binds RatingResultFrag's tab layout and view pager to its fields, and nulls them again on
 * unbind.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;

public class RatingResultFrag_ViewBinding implements Unbinder {
  private RatingResultFrag target;

  @UiThread
  public RatingResultFrag_ViewBinding(RatingResultFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tlTitle'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingResultFrag target = this.target;
    // unbind may run only once; target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.vpContent = null;
  }
}

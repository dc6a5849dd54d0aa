/*
 * Binds CircleFollowMainFrag's tabLayout and vpContent to views under source by id, and clears
 * them again in unbind. Each lookup fails if its id is missing or has the wrong type.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;

public class CircleFollowMainFrag_ViewBinding implements Unbinder {
  private CircleFollowMainFrag target;

  @UiThread
  public CircleFollowMainFrag_ViewBinding(CircleFollowMainFrag target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFollowMainFrag target = this.target;
    // unbind works only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;
  }
}

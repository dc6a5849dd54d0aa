/*
 * Connects SearchResultFrag's tab layout and view pager fields to their views in the layout.
 * unbind clears them and, like the other binding, throws if it is called a second time.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;

public class SearchResultFrag_ViewBinding implements Unbinder {
  private SearchResultFrag target;

  @UiThread
  public SearchResultFrag_ViewBinding(SearchResultFrag target, View source) {
    this.target = target;

    // Lookups fail with the named field in the message if an id is missing or has the wrong type.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tlTitle'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check.
    this.target = null;

    target.tlTitle = null;
    target.vpContent = null;
  }
}

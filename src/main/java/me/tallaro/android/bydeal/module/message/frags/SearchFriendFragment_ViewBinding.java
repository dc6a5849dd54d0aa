/*
 * Binds needOffsetView for SearchFriendFragment. The constructor fails if the view is missing from
 * source, and unbind clears the field. A second unbind throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class SearchFriendFragment_ViewBinding implements Unbinder {
  private SearchFriendFragment target;

  @UiThread
  public SearchFriendFragment_ViewBinding(SearchFriendFragment target, View source) {
    this.target = target;

    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
  }
}

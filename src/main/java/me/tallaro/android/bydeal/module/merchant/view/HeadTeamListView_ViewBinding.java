/*
 * Finds tv_select_state under source as a TextView and assigns it to the target's tvSelectState,
 * failing when the id is missing or has another type. unbind clears that field and may run only
 * once; a second call throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.merchant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class HeadTeamListView_ViewBinding implements Unbinder {
  private HeadTeamListView target;

  @UiThread
  public HeadTeamListView_ViewBinding(HeadTeamListView target, View source) {
    this.target = target;

    target.tvSelectState = Utils.findRequiredViewAsType(source, R.id.tv_select_state, "field 'tvSelectState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadTeamListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectState = null;
  }
}

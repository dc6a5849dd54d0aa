/*
 * Assigns FinderMainFooterView's recyclerView field the view with id recycler_view found under
 * source, and sets it back to null on unbind.
 */
package me.tallaro.android.bydeal.module.finder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class FinderMainFooterView_ViewBinding implements Unbinder {
  private FinderMainFooterView target;

  @UiThread
  public FinderMainFooterView_ViewBinding(FinderMainFooterView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinderMainFooterView target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

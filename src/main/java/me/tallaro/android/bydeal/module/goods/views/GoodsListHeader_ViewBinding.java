/*
 * Binds GoodsListHeader's tvSearch field and routes clicks on that view to onViewClicked; unbind
 * undoes both.
 */
package me.tallaro.android.bydeal.module.goods.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class GoodsListHeader_ViewBinding implements Unbinder {
  private GoodsListHeader target;

  /**
   * Kept so that unbind can still remove the click listener after the field itself is cleared.
   */
  private View tvSearchView;

  @UiThread
  public GoodsListHeader_ViewBinding(final GoodsListHeader target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so onViewClicked does
    // not fire twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;

    // Removing the listener stops a later click from calling into the unbound header.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}

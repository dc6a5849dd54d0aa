/*
 * Connects CityFragment's fields to the views in its layout by id, failing at once if a required
 * view is missing or has the wrong type. It also sends exit-icon clicks to onClick through a
 * debouncing listener. unbind clears every field and the listener, and it works only once.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.LetterIndexView;

public class CityFragment_ViewBinding implements Unbinder {
  private CityFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ivExitView;

  @UiThread
  public CityFragment_ViewBinding(final CityFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.listIndex = Utils.findRequiredViewAsType(source, R.id.listIndex, "field 'listIndex'", LetterIndexView.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onClick'");
    target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    ivExitView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one it has just
    // handled, so a double tap does not leave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.listIndex = null;
    target.needOffsetView = null;
    target.ivExit = null;
    target.etSearch = null;

    ivExitView.setOnClickListener(null);
    ivExitView = null;
  }
}

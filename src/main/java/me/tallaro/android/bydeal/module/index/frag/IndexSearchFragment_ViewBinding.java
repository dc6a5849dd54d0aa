/*
 * Binds IndexSearchFragment's four view fields to views found by id in the source layout, and
 * sends taps on the cancel view to target.onClick through a DebouncingOnClickListener. unbind
 * clears the same fields and detaches the click listener, and it may run only once.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;

public class IndexSearchFragment_ViewBinding implements Unbinder {
  private IndexSearchFragment target;

  /**
   * Kept so that unbind can remove the click listener from the cancel view.
   */
  private View cancelView;

  @UiThread
  public IndexSearchFragment_ViewBinding(final IndexSearchFragment target, View source) {
    this.target = target;

    View view;
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // The same view fills tvCancel and carries the click handler, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IndexSearchFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.viewPager = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

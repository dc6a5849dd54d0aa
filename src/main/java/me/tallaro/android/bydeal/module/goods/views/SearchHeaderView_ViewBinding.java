/*
 * Butter Knife binding for SearchHeaderView. It stores the search field and cancel label in the
 * target, and routes clicks on the cancel label to target.onViewClicked. It keeps that label so
 * unbind can detach the listener as well as clear the fields.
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
import me.tallaro.base.ClearEditText;

public class SearchHeaderView_ViewBinding implements Unbinder {
  private SearchHeaderView target;

  private View cancelView;

  @UiThread
  public SearchHeaderView_ViewBinding(final SearchHeaderView target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // The view is fetched untyped first so the same reference can serve as both the tvCancel field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Kept so unbind can still reach the view after target.tvCancel has been nulled.
    cancelView = view;
    // A debouncing listener drops a click that comes too soon after the one before, so a quick
    // double tap gives one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;

    // Detaching the listener drops the anonymous listener's hold on the target, so the view no
    // longer calls back into an unbound header.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

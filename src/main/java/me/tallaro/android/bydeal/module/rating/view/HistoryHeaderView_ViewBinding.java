/*
 * Binds a HistoryHeaderView. It finds tv_clear under source, casts it to TextView into the view's
 * field, and sets a debouncing listener that calls the view's onClick. unbind clears the field and
 * the listener, and throws if called a second time.
 */
package me.tallaro.android.bydeal.module.rating.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class HistoryHeaderView_ViewBinding implements Unbinder {
  private HistoryHeaderView target;

  private View tvClearView;

  @UiThread
  public HistoryHeaderView_ViewBinding(final HistoryHeaderView target, View source) {
    this.target = target;

    View view;
    // A missing tv_clear throws here, with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    // Retained so unbind can remove the listener from the same view.
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a repeated unbind hit the exception above.
    this.target = null;

    target.tvClear = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}

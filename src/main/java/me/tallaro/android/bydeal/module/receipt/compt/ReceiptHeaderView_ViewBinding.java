/*
 * Binds a ReceiptHeaderView. It fills tvCount from source and routes taps on R.id.button through a
 * debouncing listener to onViewClicked. unbind clears the field and the listener, and throws if
 * called twice.
 */
package me.tallaro.android.bydeal.module.receipt.compt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class ReceiptHeaderView_ViewBinding implements Unbinder {
  private ReceiptHeaderView target;

  private View buttonView;

  @UiThread
  public ReceiptHeaderView_ViewBinding(final ReceiptHeaderView target, View source) {
    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Looked up only for its click, so nothing is stored on the view, and a missing id throws with
    // this description.
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener.
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.tvCount = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}

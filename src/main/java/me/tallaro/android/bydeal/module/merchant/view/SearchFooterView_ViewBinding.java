/*
 * Binds btn_create as a Button and tv_tip as a TextView on a SearchFooterView, and routes button
 * taps to target.onClick() through a DebouncingOnClickListener. The button view is kept in
 * createButtonView so unbind can detach that listener. unbind can run only once; a second call
 * throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.merchant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class SearchFooterView_ViewBinding implements Unbinder {
  private SearchFooterView target;

  private View createButtonView;

  @UiThread
  public SearchFooterView_ViewBinding(final SearchFooterView target, View source) {
    this.target = target;

    // A single lookup serves both the field and the click listener, hence the combined description
    // used in the failure message.
    View view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreate = null;
    target.tvTip = null;

    // Removing the listener stops the button from calling back into the cleared target.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}

/*
 * Binds tvTip and btnCreate of an EmptyResultView and forwards button clicks, through a debouncing
 * listener, to the view's onClick; unbind clears the fields and detaches that listener.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class EmptyResultView_ViewBinding implements Unbinder {
  private EmptyResultView target;

  private View viewBtnCreate;

  @UiThread
  public EmptyResultView_ViewBinding(final EmptyResultView target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // One lookup serves both the field and the click wiring; castView then checks that the view is
    // a Button and throws otherwise.
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    viewBtnCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target was set to null the first time.
    EmptyResultView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.btnCreate = null;

    viewBtnCreate.setOnClickListener(null);
    viewBtnCreate = null;
  }
}

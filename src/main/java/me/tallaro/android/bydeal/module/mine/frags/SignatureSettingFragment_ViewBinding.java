/*
 * Fills the fragment's four view fields by looking up their ids in the given layout and routes
 * btn_add clicks to the fragment's onClick through a debouncing listener. The constructor must run
 * before those fields are used, and unbind reverses the binding and may run only once.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;

public class SignatureSettingFragment_ViewBinding implements Unbinder {
  private SignatureSettingFragment target;

  private View btnAddView;

  @UiThread
  public SignatureSettingFragment_ViewBinding(final SignatureSettingFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error raised when the id is missing or has another
    // type.
    target.cvSignature = Utils.findRequiredViewAsType(source, R.id.cv_signature, "field 'cvSignature'", CardView.class);
    target.ivSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'ivSignature'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyViewCompt.class);
    // The button is fetched as a plain View first, because both the field and the click listener
    // need it.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    // Kept so unbind can remove the listener later.
    btnAddView = view;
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
    SignatureSettingFragment target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvSignature = null;
    target.ivSignature = null;
    target.emptyView = null;
    target.btnAdd = null;

    // Removing the listener stops the button from holding a reference to the fragment.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}

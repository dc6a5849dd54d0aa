/*
 * Connects SettingPwdFrag's three view fields to views in its layout. Clicks on the Next button
 * and the eye icon go to its onClick through debouncing listeners, and unbind undoes all of it.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.PasswordEditText;

public class SettingPwdFrag_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second unbind call throws.
   */
  private SettingPwdFrag target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View viewBtnNext;

  private View viewIvPwd;

  @UiThread
  public SettingPwdFrag_ViewBinding(final SettingPwdFrag target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error if the layout lacks this id.
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = Utils.castView(view, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    viewIvPwd = view;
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
    SettingPwdFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call fails the null check above.
    this.target = null;

    target.edtPwd = null;
    target.btnNext = null;
    target.ivPwd = null;

    // Removing the listeners stops these views from keeping a reference to the fragment.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvPwd.setOnClickListener(null);
    viewIvPwd = null;
  }
}

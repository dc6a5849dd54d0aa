/*
 * Binds LoginAgainVerifyFrag's views from the inflated layout. The phone label and code field are
 * only assigned, while the send-code view, next button, close icon and both protocol links get
 * debounced listeners that all call the fragment's onClick(View). Views that are both fields and
 * click targets are looked up once, cast to their widget type and also stored here. unbind clears
 * the fragment's fields and each listener, and throws if it is called a second time.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;

public class LoginAgainVerifyFrag_ViewBinding implements Unbinder {
  private LoginAgainVerifyFrag target;

  /**
   * Each stored view is held only so unbind can remove its click listener; the two protocol links
   * have no fragment field, so these are their only references.
   */
  private View tCodeView;

  private View btnNextView;

  private View ivCloseView;

  private View registerProtocolView;

  private View privacyProtocolView;

  @UiThread
  public LoginAgainVerifyFrag_ViewBinding(LoginAgainVerifyFrag target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    View view;
    // The description names both the field and the method, so an error for a missing id reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tCode' and method 'onClick'");
    // castView throws, naming tCode, if the view found at tv_code is not a TextView.
    target.tCode = Utils.castView(view, R.id.tv_code, "field 'tCode'", TextView.class);
    tCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "method 'onClick'");
    registerProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onClick'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAgainVerifyFrag target = this.target;
    // Reading target into a local and nulling the field first makes a repeat call fail fast
    // instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tCode = null;
    target.edtCode = null;
    target.btnNext = null;
    target.ivClose = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    tCodeView.setOnClickListener(null);
    tCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    registerProtocolView.setOnClickListener(null);
    registerProtocolView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
  }
}

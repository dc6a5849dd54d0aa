/*
 * Connects LoginFragment to its inflated layout. The constructor finds the close icon, the WeChat
 * login layout, the forgot link and both protocol links, assigns ivClose, and routes each view's
 * clicks through a debouncing listener to target.onClick. unbind undoes this once, clearing the
 * field and every listener, and a second call throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each bound view is kept so unbind can detach its click listener.
   */
  private View viewClose;

  private View viewLoginWechat;

  private View viewForget;

  private View viewPrivacyProtocol;

  private View viewRegisterProtocol;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLoginWechat, "method 'onClick'");
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onClick'");
    viewPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "method 'onClick'");
    viewRegisterProtocol = view;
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
    LoginFragment target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewPrivacyProtocol.setOnClickListener(null);
    viewPrivacyProtocol = null;
    viewRegisterProtocol.setOnClickListener(null);
    viewRegisterProtocol = null;
  }
}

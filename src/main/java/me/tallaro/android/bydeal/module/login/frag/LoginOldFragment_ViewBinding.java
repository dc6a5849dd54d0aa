/*
 * Connects LoginOldFragment to its layout. The constructor looks up each required view by id,
 * assigns the fields the fragment marks with BindView, and gives each of the nine clickable ids a
 * DebouncingOnClickListener that forwards to target.onClick. The views that receive clicks are
 * also kept here so unbind can remove their listeners. unbind undoes all of this and may run only
 * once.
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
import me.tallaro.base.PhoneEditText;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class LoginOldFragment_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private LoginOldFragment target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener, including views
   * that have no field in the fragment.
   */
  private View viewBtnLogin;

  private View viewIvPwd;

  private View viewIvClose;

  private View viewTvForget;

  private View viewTvRegister;

  private View viewTvRegisterProtocol;

  private View viewTvPrivacyProtocol;

  private View viewTvLoginWechat;

  private View viewTvLoginQq;

  @UiThread
  public LoginOldFragment_ViewBinding(final LoginOldFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is missing or the view has another
    // type, so a mismatched layout shows up at once.
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", ClearEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", PhoneEditText.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // Clicks that come right after a handled one are dropped, so a double tap on login sends only
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = Utils.castView(view, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    viewIvPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLaw = Utils.findRequiredViewAsType(source, R.id.ll_law, "field 'llLaw'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The protocol and third-party ids have no fragment field; they are looked up only to attach
    // the click handler.
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "method 'onClick'");
    viewTvRegisterProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onClick'");
    viewTvPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wechat, "method 'onClick'");
    viewTvLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'onClick'");
    viewTvLoginQq = view;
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
    LoginOldFragment target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the fragment's view fields to null so they no longer point at views from the released
    // layout.
    target.edtPwd = null;
    target.edtPhone = null;
    target.btnLogin = null;
    target.ivPwd = null;
    target.ivClose = null;
    target.llLaw = null;
    target.tvForget = null;
    target.tvRegister = null;

    // Removing each listener breaks the link from the view back to the fragment.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewIvPwd.setOnClickListener(null);
    viewIvPwd = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvRegisterProtocol.setOnClickListener(null);
    viewTvRegisterProtocol = null;
    viewTvPrivacyProtocol.setOnClickListener(null);
    viewTvPrivacyProtocol = null;
    viewTvLoginWechat.setOnClickListener(null);
    viewTvLoginWechat = null;
    viewTvLoginQq.setOnClickListener(null);
    viewTvLoginQq = null;
  }
}

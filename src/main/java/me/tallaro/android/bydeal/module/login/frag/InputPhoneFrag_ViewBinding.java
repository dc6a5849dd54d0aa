/*
 * Looks up the phone-input fragment's views in the inflated layout and assigns the phone field,
 * next button and title to the fragment. Clicks on the next button and on the two protocol links
 * all go to the fragment's single onClick(View), which tells them apart by view id. The
 * constructor does all the binding at once, and unbind reverses it and may be called only once.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.PhoneEditText;

public class InputPhoneFrag_ViewBinding implements Unbinder {
  private InputPhoneFrag target;

  /**
   * Click-wired views are kept here so unbind can detach their listeners; the protocol links have
   * no fragment field, so these are their only references.
   */
  private View btnNextView;

  private View registerProtocolView;

  private View privacyProtocolView;

  @UiThread
  public InputPhoneFrag_ViewBinding(InputPhoneFrag target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the quoted field when the layout lacks the id,
    // so a layout change shows up here rather than as a later null.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", PhoneEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one tap on next runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    InputPhoneFrag target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.btnNext = null;
    target.tvTitle = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    registerProtocolView.setOnClickListener(null);
    registerProtocolView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
  }
}

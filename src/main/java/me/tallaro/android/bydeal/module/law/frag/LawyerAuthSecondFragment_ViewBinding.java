/*
 * ButterKnife binder for LawyerAuthSecondFragment: it finds each @BindView view in the inflated
 * layout, assigns it to the fragment's field, and routes clicks on area, domain, notice and commit
 * to the fragment's onClick. unbind clears those fields and listeners and may run only once per
 * binder.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

public class LawyerAuthSecondFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's view fields; set to null on the first unbind.
   */
  private LawyerAuthSecondFragment target;

  /**
   * These hold the clickable views so unbind can remove their listeners later.
   */
  private View viewItemArea;

  private View viewItemDomain;

  private View viewTvNotice;

  private View viewBtnCommit;

  @UiThread
  public LawyerAuthSecondFragment_ViewBinding(final LawyerAuthSecondFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id; the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.item_area, "field 'itemArea' and method 'onClick'");
    target.itemArea = Utils.castView(view, R.id.item_area, "field 'itemArea'", ItemFunctionInputCompt.class);
    viewItemArea = view;
    // The debouncing listener drops a click that follows another too closely, which helps stop a
    // double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemOffice = Utils.findRequiredViewAsType(source, R.id.item_office, "field 'itemOffice'", ItemFunctionInputCompt.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.item_domain, "field 'itemDomain' and method 'onClick'");
    target.itemDomain = Utils.castView(view, R.id.item_domain, "field 'itemDomain'", ItemFunctionInputCompt.class);
    viewItemDomain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemFunctionInputCompt.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The notice view only gets a listener and is not assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onClick'");
    viewTvNotice = view;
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
    LawyerAuthSecondFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemArea = null;
    target.itemOffice = null;
    target.etAddress = null;
    target.itemDomain = null;
    target.itemPhone = null;
    target.etIntroduce = null;
    target.btnCommit = null;

    viewItemArea.setOnClickListener(null);
    viewItemArea = null;
    viewItemDomain.setOnClickListener(null);
    viewItemDomain = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTvNotice.setOnClickListener(null);
    viewTvNotice = null;
  }
}

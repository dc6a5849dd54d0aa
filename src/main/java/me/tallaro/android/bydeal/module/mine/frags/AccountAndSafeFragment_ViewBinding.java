/*
 * Binds the account-and-safety fragment's views to its fields and routes its three clickable rows
 * to the fragment's single onClick handler; unbind reverses all of it. The constructor looks up
 * each view in the source layout and fails with the quoted description if an id is missing. Rows
 * that need click handling are kept in private fields so unbind can later detach their listeners.
 * unbind may run only once per binding.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

public class AccountAndSafeFragment_ViewBinding implements Unbinder {
  private AccountAndSafeFragment target;

  private View qqItemView;

  private View wechatItemView;

  private View passwordItemView;

  @UiThread
  public AccountAndSafeFragment_ViewBinding(final AccountAndSafeFragment target, View source) {
    this.target = target;

    target.itemAccount = Utils.findRequiredViewAsType(source, R.id.item_account, "field 'itemAccount'", ItemFunctionInputCompt.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_qq, "field 'itemQQ' and method 'onClick'");
    target.itemQQ = Utils.castView(view, R.id.item_qq, "field 'itemQQ'", ItemFunctionInputCompt.class);
    // Kept so unbind can remove the listener that this constructor installs.
    qqItemView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so one tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wechat, "field 'itemWechat' and method 'onClick'");
    target.itemWechat = Utils.castView(view, R.id.item_wechat, "field 'itemWechat'", ItemFunctionInputCompt.class);
    wechatItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password row is click-only: no fragment field receives it, so this private reference is
    // the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.item_password, "method 'onClick'");
    passwordItemView = view;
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
    AccountAndSafeFragment target = this.target;
    // A second unbind call throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAccount = null;
    target.itemQQ = null;
    target.itemWechat = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, so the
    // views no longer keep it reachable.
    qqItemView.setOnClickListener(null);
    qqItemView = null;
    wechatItemView.setOnClickListener(null);
    wechatItemView = null;
    passwordItemView.setOnClickListener(null);
    passwordItemView = null;
  }
}

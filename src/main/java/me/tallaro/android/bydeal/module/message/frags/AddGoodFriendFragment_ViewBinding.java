/*
 * Connects the two tappable rows of AddGoodFriendFragment's layout to its onClick method, and
 * later disconnects them. The constructor looks up each view, failing if the layout lacks it, and
 * sets a debouncing listener that forwards the tapped view so onClick can switch on its id. unbind
 * must run once afterwards to drop the listeners and references.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class AddGoodFriendFragment_ViewBinding implements Unbinder {
  private AddGoodFriendFragment target;

  private View viewSearchPhone;

  private View viewPhoneContact;

  @UiThread
  public AddGoodFriendFragment_ViewBinding(final AddGoodFriendFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search_phone, "method 'onClick'");
    viewSearchPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_contact, "method 'onClick'");
    viewPhoneContact = view;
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
    // A second unbind fails at once because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSearchPhone.setOnClickListener(null);
    viewSearchPhone = null;
    viewPhoneContact.setOnClickListener(null);
    viewPhoneContact = null;
  }
}

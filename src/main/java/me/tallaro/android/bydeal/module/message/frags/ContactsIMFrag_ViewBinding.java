/*
 * Connects ContactsIMFrag's two annotated fields to their views in the inflated layout, and clears
 * them again when unbound.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.LetterIndexView;

public class ContactsIMFrag_ViewBinding implements Unbinder {
  private ContactsIMFrag target;

  @UiThread
  public ContactsIMFrag_ViewBinding(ContactsIMFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts it to the field's type; the
    // field name string is only used in its error message.
    target.rvLinkMan = Utils.findRequiredViewAsType(source, R.id.rv_link_man, "field 'rvLinkMan'", RecyclerView.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.listIndex, "field 'rvIndex'", LetterIndexView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsIMFrag target = this.target;
    // A second unbind throws rather than silently doing nothing, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLinkMan = null;
    target.rvIndex = null;
  }
}

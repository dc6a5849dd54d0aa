/*
 * Connects an ApplyPartnerFrag to its layout. The constructor looks up each required child of the
 * source view by id, casts it to the field's type and stores it on the fragment. It also wires the
 * address row's click to the fragment's onClick. unbind reverses this by nulling the fields and
 * detaching the listener, and it may be called only once per instance.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

public class ApplyPartnerFrag_ViewBinding implements Unbinder {
  private ApplyPartnerFrag target;

  /**
   * Holds the address row separately so unbind can still remove its listener after the fragment's
   * field has been nulled.
   */
  private View viewItemAddress;

  @UiThread
  public ApplyPartnerFrag_ViewBinding(final ApplyPartnerFrag target, View source) {
    this.target = target;

    View view;
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.itemLinkman = Utils.findRequiredViewAsType(source, R.id.item_linkman, "field 'itemLinkman'", ItemFunctionInputCompt.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemFunctionInputCompt.class);
    // findRequiredView and castView fail with the quoted field description if the id is absent or
    // has the wrong type, so a layout missing any of these ids breaks binding immediately.
    view = Utils.findRequiredView(source, R.id.item_address, "field 'itemAddress' and method 'onClick'");
    target.itemAddress = Utils.castView(view, R.id.item_address, "field 'itemAddress'", ItemFunctionInputCompt.class);
    viewItemAddress = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", ClearEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPartnerFrag target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.itemLinkman = null;
    target.itemPhone = null;
    target.itemAddress = null;
    target.etExplain = null;
    target.tvCount = null;

    // The listener is detached so that the anonymous class, which captures the fragment, no longer
    // keeps it reachable through the view.
    viewItemAddress.setOnClickListener(null);
    viewItemAddress = null;
  }
}

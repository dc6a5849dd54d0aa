/*
 * Connects the fragment's fields and click handler to an inflated root view, and undoes this on
 * unbind. The constructor looks up each required view by id and assigns it to the matching
 * fragment field. tvIndustry and tvArea also get a debouncing click listener that forwards to the
 * fragment's onClick, and these two views are kept so unbind can remove the listeners. unbind
 * nulls every field and listener, and a second call throws.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;
import me.tallaro.base.PhoneEditText;

public class PalmSelectBusinessFrag_ViewBinding implements Unbinder {
  private PalmSelectBusinessFrag target;

  private View tvIndustryView;

  private View tvAreaView;

  @UiThread
  public PalmSelectBusinessFrag_ViewBinding(final PalmSelectBusinessFrag target, View source) {
    this.target = target;

    View view;
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", ClearEditText.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.etBrand, "field 'etBrand'", ClearEditText.class);
    // Looked up as a plain View first so the same instance can be cast into the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tvIndustry, "field 'tvIndustry' and method 'onClick'");
    target.tvIndustry = Utils.castView(view, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
    tvIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", ClearEditText.class);
    target.etAgent = Utils.findRequiredViewAsType(source, R.id.etAgent, "field 'etAgent'", ClearEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", PhoneEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PalmSelectBusinessFrag target = this.target;
    // target is nulled on the first call, so calling unbind again fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompany = null;
    target.etBrand = null;
    target.tvIndustry = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etAddress = null;
    target.etAgent = null;
    target.etMobile = null;

    // The listeners are removed from the kept views, since the fragment's fields are already null
    // at this point.
    tvIndustryView.setOnClickListener(null);
    tvIndustryView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
  }
}

/*
 * Binds the edit fragment's six view fields to views in the inflated layout and clears them again.
 * The constructor looks up each id under source and fails with a message naming the field if a
 * view is missing or of the wrong type; unbind nulls those fields and can succeed only once.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;

public class MerchantInfoEditFrag_ViewBinding implements Unbinder {
  private MerchantInfoEditFrag target;

  @UiThread
  public MerchantInfoEditFrag_ViewBinding(MerchantInfoEditFrag target, View source) {
    this.target = target;

    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantInfoEditFrag target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above catches any later call.
    this.target = null;

    target.tvCompany = null;
    target.tvBrand = null;
    target.tvIndustry = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.etIntroduce = null;
  }
}

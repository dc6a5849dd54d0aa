/*
 * Butter Knife view binding for CreateMerchantFrag: the constructor finds each bound row by id
 * under source and assigns it to the fragment's field, failing when a required view is absent or
 * of another type. The industry and area rows also get debounced click listeners that call
 * onViewClicked. It keeps those two views so unbind can remove their listeners. unbind clears
 * every field and may run only once.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

public class CreateMerchantFrag_ViewBinding implements Unbinder {
  private CreateMerchantFrag target;

  /**
   * Held only so unbind can detach the click listeners set in the constructor.
   */
  private View industryView;
  private View areaView;

  @UiThread
  public CreateMerchantFrag_ViewBinding(final CreateMerchantFrag target, View source) {
    this.target = target;

    target.itemCompanyName = Utils.findRequiredViewAsType(source, R.id.item_company_name, "field 'itemCompanyName'", ItemFunctionInputCompt.class);
    target.itemBrand = Utils.findRequiredViewAsType(source, R.id.item_brand, "field 'itemBrand'", ItemFunctionInputCompt.class);
    View view;
    // One lookup serves both the field and the click method, so the same view is cast and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.item_industry, "field 'itemIndustry' and method 'onViewClicked'");
    target.itemIndustry = Utils.castView(view, R.id.item_industry, "field 'itemIndustry'", ItemFunctionInputCompt.class);
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.itemTel = Utils.findRequiredViewAsType(source, R.id.item_tel, "field 'itemTel'", ItemFunctionInputCompt.class);
    view = Utils.findRequiredView(source, R.id.item_area, "field 'itemArea' and method 'onViewClicked'");
    target.itemArea = Utils.castView(view, R.id.item_area, "field 'itemArea'", ItemFunctionInputCompt.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", ItemFunctionInputCompt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateMerchantFrag target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCompanyName = null;
    target.itemBrand = null;
    target.itemIndustry = null;
    target.itemTel = null;
    target.itemArea = null;
    target.itemAddress = null;

    // Removing the listeners stops later clicks from reaching the fragment after unbind.
    industryView.setOnClickListener(null);
    industryView = null;
    areaView.setOnClickListener(null);
    areaView = null;
  }
}

/*
 * Binds the business-cooperation form's views to the fragment's fields and connects the area and
 * type rows to its onClick handler. Each lookup fails with the quoted description if the layout
 * lacks the id. Only the two clickable rows are kept privately so unbind can detach their
 * listeners before every field is nulled.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

public class BusinessCooperationFrag_ViewBinding implements Unbinder {
  private BusinessCooperationFrag target;

  private View areaItemView;

  private View typeItemView;

  @UiThread
  public BusinessCooperationFrag_ViewBinding(final BusinessCooperationFrag target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", ItemFunctionInputCompt.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemFunctionInputCompt.class);
    View view;
    // The area row is both a field and a click target, so it is looked up once and then cast to
    // the required type.
    view = Utils.findRequiredView(source, R.id.item_area, "field 'itemArea' and method 'onClick'");
    target.itemArea = Utils.castView(view, R.id.item_area, "field 'itemArea'", ItemFunctionInputCompt.class);
    areaItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_type, "field 'itemType' and method 'onClick'");
    target.itemType = Utils.castView(view, R.id.item_type, "field 'itemType'", ItemFunctionInputCompt.class);
    typeItemView = view;
    // The debouncing wrapper ignores rapid repeat taps, so a double tap cannot stack two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCooperationFrag target = this.target;
    // Calling unbind twice throws instead of clearing state that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemPhone = null;
    target.itemArea = null;
    target.itemType = null;
    target.etContent = null;

    // Detaching these listeners removes the anonymous listeners' references to the fragment.
    areaItemView.setOnClickListener(null);
    areaItemView = null;
    typeItemView.setOnClickListener(null);
    typeItemView = null;
  }
}

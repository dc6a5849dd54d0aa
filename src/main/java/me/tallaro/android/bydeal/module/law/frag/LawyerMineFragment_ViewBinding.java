/*
 * Connects LawyerMineFragment's annotated fields and click handler to the views of its layout. The
 * constructor finds each required view by id and casts it to the field's type. Clicks on the
 * domain item, the place item and the head row go through debounced listeners to target.onClick.
 * unbind undoes this by nulling the fields and removing the listeners, and it may be called only
 * once.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

public class LawyerMineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A second unbind finds it null and throws.
   */
  private LawyerMineFragment target;

  /**
   * These view references are kept so unbind can remove the click listeners.
   */
  private View viewItemDomain;

  private View viewItemPlace;

  private View viewRlHead;

  @UiThread
  public LawyerMineFragment_ViewBinding(final LawyerMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.itemRealName = Utils.findRequiredViewAsType(source, R.id.item_real_name, "field 'itemRealName'", ItemFunctionInputCompt.class);
    target.itemNumber = Utils.findRequiredViewAsType(source, R.id.item_number, "field 'itemNumber'", ItemFunctionInputCompt.class);
    // item_domain is both a field and a click target, so it is found once, cast, stored and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.item_domain, "field 'itemDomain' and method 'onClick'");
    target.itemDomain = Utils.castView(view, R.id.item_domain, "field 'itemDomain'", ItemFunctionInputCompt.class);
    viewItemDomain = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a quick double tap
    // runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_place, "field 'itemPlace' and method 'onClick'");
    target.itemPlace = Utils.castView(view, R.id.item_place, "field 'itemPlace'", ItemFunctionInputCompt.class);
    viewItemPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemOffice = Utils.findRequiredViewAsType(source, R.id.item_office, "field 'itemOffice'", ItemFunctionInputCompt.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemFunctionInputCompt.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", ClearEditText.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", ClearEditText.class);
    // rl_head has only a click binding; no fragment field is assigned from it.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    viewRlHead = view;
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
    LawyerMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.itemRealName = null;
    target.itemNumber = null;
    target.itemDomain = null;
    target.itemPlace = null;
    target.itemOffice = null;
    target.itemPhone = null;
    target.etAddress = null;
    target.etIntroduce = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    viewItemDomain.setOnClickListener(null);
    viewItemDomain = null;
    viewItemPlace.setOnClickListener(null);
    viewItemPlace = null;
    viewRlHead.setOnClickListener(null);
    viewRlHead = null;
  }
}

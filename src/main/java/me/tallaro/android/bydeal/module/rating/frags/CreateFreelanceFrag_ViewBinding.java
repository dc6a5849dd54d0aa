/*
 * Wires CreateFreelanceFrag to its layout. The constructor finds each required view in the source,
 * casts it into the fragment's field, and gives the gender, identity and region items a debouncing
 * click listener that forwards to onViewClicked. unbind undoes this exactly once by nulling the
 * fields and removing the listeners.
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

public class CreateFreelanceFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private CreateFreelanceFrag target;

  /**
   * Kept only so that unbind can detach the click listeners from these same views.
   */
  private View itemGenderView;
  private View itemIdentityView;
  private View itemAreaView;

  @UiThread
  public CreateFreelanceFrag_ViewBinding(final CreateFreelanceFrag target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an ItemFunctionInputCompt; the quoted text names the
    // field in the error message.
    target.itemRealName = Utils.findRequiredViewAsType(source, R.id.item_real_name, "field 'itemRealName'", ItemFunctionInputCompt.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_gender, "field 'itemGender' and method 'onViewClicked'");
    target.itemGender = Utils.castView(view, R.id.item_gender, "field 'itemGender'", ItemFunctionInputCompt.class);
    itemGenderView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemFunctionInputCompt.class);
    view = Utils.findRequiredView(source, R.id.item_identity, "field 'itemIdentity' and method 'onViewClicked'");
    target.itemIdentity = Utils.castView(view, R.id.item_identity, "field 'itemIdentity'", ItemFunctionInputCompt.class);
    itemIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_area, "field 'itemArea' and method 'onViewClicked'");
    target.itemArea = Utils.castView(view, R.id.item_area, "field 'itemArea'", ItemFunctionInputCompt.class);
    itemAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFreelanceFrag target = this.target;
    // A second call to unbind throws instead of running again on already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRealName = null;
    target.itemGender = null;
    target.itemPhone = null;
    target.itemIdentity = null;
    target.itemArea = null;

    // Removing the listeners drops their hold on the fragment, which they captured through target.
    itemGenderView.setOnClickListener(null);
    itemGenderView = null;
    itemIdentityView.setOnClickListener(null);
    itemIdentityView = null;
    itemAreaView.setOnClickListener(null);
    itemAreaView = null;
  }
}

/*
 * Butter Knife binding for ReceiptPublishFrag. The constructor finds each annotated view in source
 * and assigns it to the fragment's field. It routes item_folder clicks to onViewClicked through a
 * DebouncingOnClickListener. unbind clears those fields and that listener. The findRequired calls
 * throw if a view is missing or has the wrong type.
 */
package me.tallaro.android.bydeal.module.receipt.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;
import me.tallaro.base.ClearEditText;

public class ReceiptPublishFrag_ViewBinding implements Unbinder {
  private ReceiptPublishFrag target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View folderView;

  @UiThread
  public ReceiptPublishFrag_ViewBinding(final ReceiptPublishFrag target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", ClearEditText.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", ClearEditText.class);
    target.itemContact = Utils.findRequiredViewAsType(source, R.id.item_contact, "field 'itemContact'", ItemFunctionInputCompt.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemFunctionInputCompt.class);
    view = Utils.findRequiredView(source, R.id.item_folder, "field 'itemFolder' and method 'onViewClicked'");
    target.itemFolder = Utils.castView(view, R.id.item_folder, "field 'itemFolder'", ItemFunctionInputCompt.class);
    folderView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not open the folder list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.selectImageView = Utils.findRequiredViewAsType(source, R.id.select_image_view, "field 'selectImageView'", SelectImageVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptPublishFrag target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRemark = null;
    target.itemContact = null;
    target.itemPhone = null;
    target.itemFolder = null;
    target.selectImageView = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    folderView.setOnClickListener(null);
    folderView = null;
  }
}

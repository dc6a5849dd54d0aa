/*
 * Connects FreelanceAuthFragment to its layout: the constructor looks up each view by id, assigns
 * it to the fragment's field and, for the four clickable rows, installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this, clearing the
 * fragment's fields and detaching the listeners, and may run only once.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.base.ClearEditText;

public class FreelanceAuthFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private FreelanceAuthFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  private View viewItemGender;

  private View viewItemArea;

  private View viewItemIdentity;

  private View viewIvUploadImg;

  @UiThread
  public FreelanceAuthFragment_ViewBinding(final FreelanceAuthFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw when the id is missing or of the wrong type, naming the field
    // in the message.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", ItemFunctionInputCompt.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemFunctionInputCompt.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_gender, "field 'itemGender' and method 'onViewClicked'");
    target.itemGender = Utils.castView(view, R.id.item_gender, "field 'itemGender'", ItemFunctionInputCompt.class);
    viewItemGender = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap opens a dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_area, "field 'itemArea' and method 'onViewClicked'");
    target.itemArea = Utils.castView(view, R.id.item_area, "field 'itemArea'", ItemFunctionInputCompt.class);
    viewItemArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_identity, "field 'itemIdentity' and method 'onViewClicked'");
    target.itemIdentity = Utils.castView(view, R.id.item_identity, "field 'itemIdentity'", ItemFunctionInputCompt.class);
    viewItemIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_img, "field 'ivUploadImg' and method 'onViewClicked'");
    target.ivUploadImg = Utils.castView(view, R.id.iv_upload_img, "field 'ivUploadImg'", ImageView.class);
    viewIvUploadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreelanceAuthFragment target = this.target;
    // A second unbind fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemPhone = null;
    target.itemGender = null;
    target.itemArea = null;
    target.itemIdentity = null;
    target.ivUploadImg = null;
    target.etIntroduce = null;

    // Listeners are detached so the views no longer reach back to the fragment.
    viewItemGender.setOnClickListener(null);
    viewItemGender = null;
    viewItemArea.setOnClickListener(null);
    viewItemArea = null;
    viewItemIdentity.setOnClickListener(null);
    viewItemIdentity = null;
    viewIvUploadImg.setOnClickListener(null);
    viewIvUploadImg = null;
  }
}

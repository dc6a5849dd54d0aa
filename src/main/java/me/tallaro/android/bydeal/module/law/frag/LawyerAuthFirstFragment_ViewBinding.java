/*
 * Connects the first lawyer-certification fragment to its layout: the constructor looks up seven
 * views by id in source, stores them in the fragment's fields and sends clicks on three of them to
 * the fragment's one onClick method. unbind reverses this by clearing the fields and detaching the
 * listeners. Each instance binds one fragment and can be unbound only once.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

public class LawyerAuthFirstFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private LawyerAuthFirstFragment target;

  /**
   * The clickable views are also held here so unbind can detach their listeners without reading
   * the fragment fields it has already nulled.
   */
  private View viewItemHead;

  private View viewIvUpload;

  private View viewBtnNext;

  @UiThread
  public LawyerAuthFirstFragment_ViewBinding(final LawyerAuthFirstFragment target, View source) {
    this.target = target;

    View view;
    // The description text appears only in the error that ButterKnife raises when the id is absent
    // from source, so it names both the field and the click method this view serves.
    view = Utils.findRequiredView(source, R.id.item_head, "field 'itemHead' and method 'onClick'");
    target.itemHead = Utils.castView(view, R.id.item_head, "field 'itemHead'", ItemFunctionInputCompt.class);
    viewItemHead = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in a single step.
    target.itemRealName = Utils.findRequiredViewAsType(source, R.id.item_real_name, "field 'itemRealName'", ItemFunctionInputCompt.class);
    target.itemGender = Utils.findRequiredViewAsType(source, R.id.item_gender, "field 'itemGender'", ItemFunctionInputCompt.class);
    target.itemNumber = Utils.findRequiredViewAsType(source, R.id.item_number, "field 'itemNumber'", ItemFunctionInputCompt.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onClick'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    viewIvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUploadTip = Utils.findRequiredViewAsType(source, R.id.tv_upload_tip, "field 'tvUploadTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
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
    LawyerAuthFirstFragment target = this.target;
    // A second unbind call throws here instead of failing later on the listener views, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHead = null;
    target.itemRealName = null;
    target.itemGender = null;
    target.itemNumber = null;
    target.ivUpload = null;
    target.tvUploadTip = null;
    target.btnNext = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewItemHead.setOnClickListener(null);
    viewItemHead = null;
    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}

/*
 * Fills the view fields of MerchantAuthFragment from its layout and sends taps on five views to
 * the fragment's handlers. The constructor looks up each id in the source view and casts it to the
 * field's declared type. It also keeps its own reference to every view that gets a click listener.
 * unbind later clears the fragment's fields and removes those listeners. unbind may run only once,
 * after the constructor: a second call finds target already null and throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.base.ClearEditText;

public class MerchantAuthFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, so a null value means the bindings are
   * already cleared.
   */
  private MerchantAuthFragment target;

  /**
   * This field and the four below hold the views that have click listeners. They exist only so
   * unbind can detach those listeners; none of them is exposed to the fragment.
   */
  private View viewItemIndustry;

  private View viewItemArea;

  private View viewIvUpload;

  private View viewFront;

  private View viewBehind;

  @UiThread
  public MerchantAuthFragment_ViewBinding(final MerchantAuthFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view is not of the given class. The quoted description ends up in that error message.
    target.itemCompanyName = Utils.findRequiredViewAsType(source, R.id.item_company_name, "field 'itemCompanyName'", ItemFunctionInputCompt.class);
    target.itemOtherName = Utils.findRequiredViewAsType(source, R.id.item_other_name, "field 'itemOtherName'", ItemFunctionInputCompt.class);
    target.itemOwner = Utils.findRequiredViewAsType(source, R.id.item_owner, "field 'itemOwner'", ItemFunctionInputCompt.class);
    // The lookup and the cast are done as separate steps so that the same View instance can be
    // stored in the fragment field, kept in viewItemIndustry and given the listener.
    view = Utils.findRequiredView(source, R.id.item_industry, "field 'itemIndustry' and method 'onViewClicked'");
    target.itemIndustry = Utils.castView(view, R.id.item_industry, "field 'itemIndustry'", ItemFunctionInputCompt.class);
    viewItemIndustry = view;
    // DebouncingOnClickListener drops a tap that arrives before an earlier accepted tap has been
    // re-enabled on the main thread. doClick therefore runs at most once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Industry, area and upload all call the same onViewClicked(v), so that handler has to
        // tell them apart from the View it receives.
        target.onViewClicked(v);
      }
    });
    target.itemSocial = Utils.findRequiredViewAsType(source, R.id.item_social, "field 'itemSocial'", ItemFunctionInputCompt.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemFunctionInputCompt.class);
    view = Utils.findRequiredView(source, R.id.item_area, "field 'itemArea' and method 'onViewClicked'");
    target.itemArea = Utils.castView(view, R.id.item_area, "field 'itemArea'", ItemFunctionInputCompt.class);
    viewItemArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", ItemFunctionInputCompt.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    viewIvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", ClearEditText.class);
    target.itemOwnerIdcard = Utils.findRequiredViewAsType(source, R.id.item_owner_idcard, "field 'itemOwnerIdcard'", ItemFunctionInputCompt.class);
    target.imageIdentity = Utils.findRequiredViewAsType(source, R.id.imageIdentity, "field 'imageIdentity'", ImageView.class);
    target.imageIdentityBack = Utils.findRequiredViewAsType(source, R.id.imageIdentityBack, "field 'imageIdentityBack'", ImageView.class);
    target.labelBehind = Utils.findRequiredViewAsType(source, R.id.label_behind, "field 'labelBehind'", TextView.class);
    target.labelFront = Utils.findRequiredViewAsType(source, R.id.label_front, "field 'labelFront'", TextView.class);
    target.itemInviteCode = Utils.findRequiredViewAsType(source, R.id.item_invite_code, "field 'itemInviteCode'", ItemFunctionInputCompt.class);
    // view_front gets only a listener and no fragment field. Its handler takes no arguments, so
    // the tapped View is not passed on.
    view = Utils.findRequiredView(source, R.id.view_front, "method 'uploadIdentity'");
    viewFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadIdentity();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_behind, "method 'uploadIdentityBack'");
    viewBehind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadIdentityBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantAuthFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    // Dropping these references lets the views be released while the fragment object lives on.
    target.itemCompanyName = null;
    target.itemOtherName = null;
    target.itemOwner = null;
    target.itemIndustry = null;
    target.itemSocial = null;
    target.itemPhone = null;
    target.itemArea = null;
    target.itemAddress = null;
    target.ivUpload = null;
    target.etIntroduce = null;
    target.itemOwnerIdcard = null;
    target.imageIdentity = null;
    target.imageIdentityBack = null;
    target.labelBehind = null;
    target.labelFront = null;
    target.itemInviteCode = null;

    // Each anonymous listener captures target. Removing it stops a view that outlives the binding
    // from keeping the fragment reachable.
    viewItemIndustry.setOnClickListener(null);
    viewItemIndustry = null;
    viewItemArea.setOnClickListener(null);
    viewItemArea = null;
    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
    viewFront.setOnClickListener(null);
    viewFront = null;
    viewBehind.setOnClickListener(null);
    viewBehind = null;
  }
}

/*
 * Connects HeadShopDiscountsCardDetail's annotated fields to views under the given source, and
 * routes clicks on the QR image and the phone to its onClick. ButterKnife.bind(this) in the view's
 * constructor reaches this class. The constructor resolves every id once. unbind clears the fields
 * and listeners and may run only once.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.ExpandableTextLayout;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class HeadShopDiscountsCardDetail_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind uses the null value to detect a second
   * call.
   */
  private HeadShopDiscountsCardDetail target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been cleared.
   */
  private View ivQrCodeView;

  private View tvPhoneView;

  @UiThread
  public HeadShopDiscountsCardDetail_ViewBinding(HeadShopDiscountsCardDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, using the quoted description, if the id
    // is absent or the view is not the requested class.
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", CircleImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // One lookup serves both the field and the click binding, so the id is found only once.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onClick'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    ivQrCodeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_shop_discounts, "field 'tvShopDiscounts'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvShopIntro = Utils.findRequiredViewAsType(source, R.id.tv_shop_intro, "field 'tvShopIntro'", ExpandableTextLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewShopIntro = Utils.findRequiredView(source, R.id.view_shop_intro, "field 'viewShopIntro'");
    target.llShopIntro = Utils.findRequiredViewAsType(source, R.id.ll_shop_intro, "field 'llShopIntro'", AutoLinearLayout.class);
    target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadShopDiscountsCardDetail target = this.target;
    // A second unbind fails here instead of dereferencing listener references that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopImg = null;
    target.tvShopName = null;
    target.ivQrCode = null;
    target.tvShopDiscounts = null;
    target.tvCompanyName = null;
    target.tvPhone = null;
    target.tvShopAddress = null;
    target.tvShopIntro = null;
    target.viewBottom = null;
    target.viewShopIntro = null;
    target.llShopIntro = null;
    target.linePhone = null;

    // The saved view references are used because the target's fields were nulled above; removing
    // the listeners also drops their references to the target.
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}

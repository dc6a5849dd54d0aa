/*
 * Connects CouponUseFrag to its layout. Six required views are looked up under source, cast to
 * their declared types and stored on the fragment. Clicks on tv_coupon_detail are sent through a
 * debouncing listener to onClick. unbind sets those fields to null, detaches the listener, and
 * throws if the binding was already cleared.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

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

public class CouponUseFrag_ViewBinding implements Unbinder {
  private CouponUseFrag target;

  /**
   * The detail link has no field on the fragment, so this reference exists only so unbind can
   * remove its listener.
   */
  private View tvCouponDetailView;

  @UiThread
  public CouponUseFrag_ViewBinding(final CouponUseFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the message names the field.
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", CircleImageView.class);
    target.tvShowName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShowName'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_detail, "method 'onClick'");
    tvCouponDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUseFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call to unbind fail at once.
    this.target = null;

    target.ivShop = null;
    target.tvShowName = null;
    target.tvEndDate = null;
    target.tvShopAddress = null;
    target.ivCenter = null;
    target.tvCode = null;

    // The listener is detached so later taps on the retained view cannot reach the released
    // fragment.
    tvCouponDetailView.setOnClickListener(null);
    tvCouponDetailView = null;
  }
}

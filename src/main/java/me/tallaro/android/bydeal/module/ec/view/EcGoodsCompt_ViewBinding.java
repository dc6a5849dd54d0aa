/*
 * Looks up eight child views of a goods item by id and stores them in fields of an EcGoodsCompt,
 * then releases them on request. The constructor fills every field once; unbind empties them and
 * may be called only once per binding.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class EcGoodsCompt_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private EcGoodsCompt target;

  @UiThread
  public EcGoodsCompt_ViewBinding(EcGoodsCompt target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvPutaway = Utils.findRequiredViewAsType(source, R.id.tv_putaway, "field 'tvPutaway'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local before nulling the field lets the lines below still reach the view,
    // while a repeated call fails at once.
    EcGoodsCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvProduct = null;
    target.tvMerchant = null;
    target.tvPrice = null;
    target.tvAchievement = null;
    target.tvAddress = null;
    target.tvCategory = null;
    target.tvPutaway = null;
  }
}

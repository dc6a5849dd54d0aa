/*
 * Binds ShopDiscountsCardCompt's fields to views under source and attaches a debounced click
 * listener on tvLook that calls onClick. Each lookup fails at once if a required id is missing.
 * unbind clears the fields and the listener, and a second call throws.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class ShopDiscountsCardCompt_ViewBinding implements Unbinder {
  private ShopDiscountsCardCompt target;

  /**
   * Kept so unbind can remove the listener after the tvLook field has been nulled.
   */
  private View tvLookView;

  @UiThread
  public ShopDiscountsCardCompt_ViewBinding(ShopDiscountsCardCompt target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    // A single lookup provides both the tvLook field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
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
    ShopDiscountsCardCompt target = this.target;
    // Thrown on a repeated unbind, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvFrom = null;
    target.tvDiscounts = null;
    target.tvLook = null;

    // Removing the listener drops the listener's reference to the target.
    tvLookView.setOnClickListener(null);
    tvLookView = null;
  }
}

/*
 * Connects the tvDelete view to CouponSubscribeEditFrag.onClick through a debouncing listener, on
 * top of the base class's bindings. It keeps the view in a field so unbind can detach the listener
 * later.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class CouponSubscribeEditFrag_ViewBinding extends BaseCouponSubscribeAddEditFrag_ViewBinding {
  private CouponSubscribeEditFrag target;

  private View view2131232146;

  @UiThread
  public CouponSubscribeEditFrag_ViewBinding(CouponSubscribeEditFrag target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout has no tvDelete view; the string names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
    view2131232146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is cleared on the first one. This class's listener is
    // removed before super.unbind releases the base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131232146.setOnClickListener(null);
    view2131232146 = null;

    super.unbind();
  }
}

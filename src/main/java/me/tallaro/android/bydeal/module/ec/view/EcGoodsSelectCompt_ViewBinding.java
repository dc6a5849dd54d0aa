/*
 * Wires an EcGoodsSelectCompt to its views: it fills ivSelect and goodsCompt, routes clicks on the
 * select icon to the target's onClick, and keeps that icon so unbind can detach the listener.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class EcGoodsSelectCompt_ViewBinding implements Unbinder {
  private EcGoodsSelectCompt target;

  /**
   * Kept only so unbind can remove the click listener, because the target's own field is cleared
   * separately.
   */
  private View viewIvSelect;

  @UiThread
  public EcGoodsSelectCompt_ViewBinding(final EcGoodsSelectCompt target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    viewIvSelect = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them; it captures
    // target, so the icon keeps a reference to the row until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.goodsCompt = Utils.findRequiredViewAsType(source, R.id.goods_compt, "field 'goodsCompt'", EcGoodsCompt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcGoodsSelectCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.goodsCompt = null;

    viewIvSelect.setOnClickListener(null);
    viewIvSelect = null;
  }
}

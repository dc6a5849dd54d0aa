/*
 * Binds the three display views of a HeadGoodsClassifyListView and attaches debounced click
 * listeners to the city and category frames, both forwarding to the same onClick, which tells them
 * apart by id. The frames are not fields of the view, so this binding keeps them itself for unbind
 * to remove their listeners.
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

public class HeadGoodsClassifyListView_ViewBinding implements Unbinder {
  private HeadGoodsClassifyListView target;

  /**
   * Set in the constructor and cleared in unbind; this is the only reference the binding keeps to
   * the frame for detaching its listener.
   */
  private View viewFlCity;

  private View viewFlCategory;

  @UiThread
  public HeadGoodsClassifyListView_ViewBinding(final HeadGoodsClassifyListView target,
      View source) {
    this.target = target;

    View view;
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    // viewLine is typed as a plain View, so no class check is made beyond the id lookup.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.fl_city, "method 'onClick'");
    viewFlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_category, "method 'onClick'");
    viewFlCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadGoodsClassifyListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.tvCategory = null;
    target.viewLine = null;

    // Removing the listeners drops the anonymous objects that capture target, so the frames stop
    // referencing the header view.
    viewFlCity.setOnClickListener(null);
    viewFlCity = null;
    viewFlCategory.setOnClickListener(null);
    viewFlCategory = null;
  }
}

/*
 * Binds CityHeaderView's location label, grid and hot section to views in a source view, and
 * routes taps on the label to the target's no-argument onClick. The label view is kept here so
 * unbind can detach its listener after nulling the target's fields. A second unbind throws.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class CityHeaderView_ViewBinding implements Unbinder {

  private CityHeaderView target;


  /**
   * Held only so that unbind can remove the click listener it installed.
   */
  private View locationView;

  @UiThread
  public CityHeaderView_ViewBinding(CityHeaderView target, View source) {
    this.target = target;

    // The label is both a field and a click target, so it is looked up once and then cast.
    View locationClick = Utils.findRequiredView(source, R.id.tv_current_location, "field 'tvCurrentLocation' and method 'onClick'");
    target.tvCurrentLocation = Utils.castView(locationClick, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
    locationView = locationClick;
    locationClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {target.onClick();}
    });

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    target.hotView = Utils.findRequiredView(source, R.id.hot_view, "field 'hotView'");

  }

  @CallSuper
  @Override
  public void unbind() {
    CityHeaderView target = this.target;
    // A null target means unbind already ran, which makes the second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's null checks on tvCurrentLocation and recyclerView protect late location
    // callbacks and list updates after these fields are cleared.
    target.tvCurrentLocation = null;
    target.recyclerView = null;
    target.hotView = null;

    locationView.setOnClickListener(null);
    locationView = null;

  }
}

/*
 * Binds GoodsClassifyManageFrag's annotated view fields and click handler to a layout. The
 * constructor looks up each required view by id, stores it in the target's field, and attaches
 * debounced click listeners for three ids that all call target.onClick. unbind clears those fields
 * and listeners and throws if the bindings were already cleared.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoFrameLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class GoodsClassifyManageFrag_ViewBinding implements Unbinder {
  private GoodsClassifyManageFrag target;

  /**
   * These three fields keep the clickable views for fl_classify_manage, ll_item and
   * fl_create_classify, so unbind can detach their listeners.
   */
  private View view2131231585;

  private View view2131231143;

  private View view2131231141;

  @UiThread
  public GoodsClassifyManageFrag_ViewBinding(final GoodsClassifyManageFrag target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type; the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'tvClassifyName'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", AutoRelativeLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // fl_classify_manage is both a bound field and a click target, so it is found once, then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.fl_classify_manage, "field 'flClassifyManage' and method 'onClick'");
    target.flClassifyManage = Utils.castView(view, R.id.fl_classify_manage, "field 'flClassifyManage'", AutoFrameLayout.class);
    view2131231585 = view;
    // The debouncing listener ignores a click that comes too soon after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // ll_item and fl_create_classify only receive listeners; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onClick'");
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_create_classify, "method 'onClick'");
    view2131231141 = view;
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
    GoodsClassifyManageFrag target = this.target;
    // A second unbind call fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvClassifyName = null;
    target.tvGoodsNumber = null;
    target.rlBottom = null;
    target.viewBottom = null;
    target.flClassifyManage = null;
    target.viewLine = null;

    // Removing the listeners drops the views' references back to the fragment through the
    // anonymous listeners.
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
  }
}

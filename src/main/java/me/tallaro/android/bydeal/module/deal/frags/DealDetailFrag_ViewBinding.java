/*
 * Binds DealDetailFrag's views to its fields by id and sends clicks on the back, right-text and
 * log views to the fragment's single onClick. The three clickable views are kept so that unbind
 * can detach their listeners. unbind nulls every bound field and may run only once; a second call
 * throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.module.deal.view.DealDetailBottomView;
import me.tallaro.android.bydeal.module.deal.view.DealDetailView;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class DealDetailFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private DealDetailFrag target;

  private View imgBackView;
  private View tvRightTextView;
  private View tvRightTextLogView;

  @UiThread
  public DealDetailFrag_ViewBinding(final DealDetailFrag target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type, so a layout
    // mismatch fails at bind time, not later.
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", DealDetailBottomView.class);
    target.dealDetailView = Utils.findRequiredViewAsType(source, R.id.deal_detail_view, "field 'dealDetailView'", DealDetailView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap cannot submit or share
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRightText, "field 'tvRightText' and method 'onClick'");
    target.tvRightText = Utils.castView(view, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    tvRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightTextLog, "field 'tvRightTextLog' and method 'onClick'");
    target.tvRightTextLog = Utils.castView(view, R.id.tvRightTextLog, "field 'tvRightTextLog'", TextView.class);
    tvRightTextLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealDetailFrag target = this.target;
    // A second unbind fails loudly instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.dealDetailView = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.tvRightTextLog = null;
    target.rlHead = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;
    tvRightTextLogView.setOnClickListener(null);
    tvRightTextLogView = null;
  }
}

/*
 * Connects FreelanceInfoFrag's annotated fields and click method to views in a layout root. The
 * constructor finds each required view by id, casts it to the field's type and assigns it to the
 * fragment. The authentication row, the share row and the edit area each get a debounced listener
 * that forwards to onViewClicked. unbind clears those fields and listeners, and it may run only
 * once per binding.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

public class FreelanceInfoFrag_ViewBinding implements Unbinder {
  private FreelanceInfoFrag target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View itemAuthView;
  private View itemShareView;
  private View viewEditView;

  @UiThread
  public FreelanceInfoFrag_ViewBinding(final FreelanceInfoFrag target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'pageView'", TextView.class);
    // The authentication row is both a field and a click source, so it is found once, cast into
    // the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.item_auth, "field 'itemAuth' and method 'onViewClicked'");
    target.itemAuth = Utils.castView(view, R.id.item_auth, "field 'itemAuth'", ItemFunctionInputCompt.class);
    itemAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share, "field 'itemShare' and method 'onViewClicked'");
    target.itemShare = Utils.castView(view, R.id.item_share, "field 'itemShare'", ItemFunctionInputCompt.class);
    itemShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The edit area has no field in the fragment; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.view_edit, "method 'onViewClicked'");
    viewEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreelanceInfoFrag target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from keeping views after unbinding.
    target.tvName = null;
    target.ivGender = null;
    target.tvPosition = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.ivEdit = null;
    target.tvCollect = null;
    target.tvRecommend = null;
    target.pageView = null;
    target.itemAuth = null;
    target.itemShare = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    itemAuthView.setOnClickListener(null);
    itemAuthView = null;
    itemShareView.setOnClickListener(null);
    itemShareView = null;
    viewEditView.setOnClickListener(null);
    viewEditView = null;
  }
}

/*
 * Binds MerchantInfoFrag's view fields and routes clicks on the auth row, the share row and the
 * edit area to its onViewClicked. The constructor finds each view under source, failing if one is
 * missing or of the wrong type, and keeps the three clickable views in its own fields so unbind
 * can remove their listeners. unbind nulls the fragment's fields, detaches the listeners and can
 * succeed only once.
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

public class MerchantInfoFrag_ViewBinding implements Unbinder {
  private MerchantInfoFrag target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for the two fields below.
   */
  private View viewItemAuth;

  private View viewItemShare;

  /**
   * The edit area has no field on the fragment; it is found only so it can receive clicks.
   */
  private View viewEdit;

  @UiThread
  public MerchantInfoFrag_ViewBinding(final MerchantInfoFrag target, View source) {
    this.target = target;

    View view;
    target.tvCooperation = Utils.findRequiredViewAsType(source, R.id.tv_cooperation, "field 'tvCooperation'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'pageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_auth, "field 'itemAuth' and method 'onViewClicked'");
    target.itemAuth = Utils.castView(view, R.id.item_auth, "field 'itemAuth'", ItemFunctionInputCompt.class);
    viewItemAuth = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share, "field 'itemShare' and method 'onViewClicked'");
    target.itemShare = Utils.castView(view, R.id.item_share, "field 'itemShare'", ItemFunctionInputCompt.class);
    viewItemShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // view_edit is bound for its click only, so the fragment holds no reference to it.
    view = Utils.findRequiredView(source, R.id.view_edit, "method 'onViewClicked'");
    viewEdit = view;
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
    MerchantInfoFrag target = this.target;
    // A second call throws because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCooperation = null;
    target.tvBrand = null;
    target.ivEdit = null;
    target.tvCollect = null;
    target.tvRecommend = null;
    target.pageView = null;
    target.itemAuth = null;
    target.itemShare = null;

    // Listeners are removed so the views no longer call back into the fragment after unbind.
    viewItemAuth.setOnClickListener(null);
    viewItemAuth = null;
    viewItemShare.setOnClickListener(null);
    viewItemShare = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}

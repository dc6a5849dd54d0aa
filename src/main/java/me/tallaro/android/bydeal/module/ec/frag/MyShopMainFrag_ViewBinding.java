/*
 * Binds the shop main screen's views to a MyShopMainFrag, in the style of ButterKnife's generated
 * bindings. The constructor looks up each required view in source by id, casts it, and assigns it
 * to the matching field on the target. Six views also get a debouncing click listener that
 * forwards to target.onClick, so that method must tell the views apart by the clicked view. Those
 * six views are kept in fields here so that unbind can detach their listeners. unbind then clears
 * every bound field and may run only once per binding.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.ExpandableTextLayout;
import me.tallaro.android.bydeal.base.widget.RoundImageView;
import me.tallaro.android.bydeal.module.ec.view.HeadGoodsClassifyListView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class MyShopMainFrag_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until unbind, and null marks the
   * bindings as cleared.
   */
  private MyShopMainFrag target;

  /**
   * Each click-bound view is kept so that unbind can remove its listener without looking the view
   * up again.
   */
  private View viewShopPreferentialCard;

  private View viewBack;

  private View viewCollect;

  private View viewShare;

  private View viewBottom;

  /**
   * tv_shop_classify has no field on the target, so this is the only reference to it.
   */
  private View viewShopClassify;

  @UiThread
  public MyShopMainFrag_ViewBinding(final MyShopMainFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    // Here the lookup and the cast are done separately because the same view is both assigned to a
    // field and given a listener; the description mentions both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_shop_preferential_card, "field 'tvShopPreferentialCard' and method 'onClick'");
    target.tvShopPreferentialCard = Utils.castView(view, R.id.tv_shop_preferential_card, "field 'tvShopPreferentialCard'", TextView.class);
    viewShopPreferentialCard = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
    // hands the clicked view to the fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headGoodsClassifyListView = Utils.findRequiredViewAsType(source, R.id.head_goods_classify_list, "field 'headGoodsClassifyListView'", HeadGoodsClassifyListView.class);
    target.apl = Utils.findRequiredViewAsType(source, R.id.apl, "field 'apl'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", AutoLinearLayout.class);
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShopIntro = Utils.findRequiredViewAsType(source, R.id.tv_shop_intro, "field 'tvShopIntro'", ExpandableTextLayout.class);
    // This view is bound only for its click, not to a field.
    view = Utils.findRequiredView(source, R.id.tv_shop_classify, "method 'onClick'");
    viewShopClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The copy in a local variable lets this.target be cleared first, so a second unbind hits the
    // null check and throws instead of clearing twice.
    MyShopMainFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivHead = null;
    target.tvShopName = null;
    target.tvShopPhone = null;
    target.tvShopPreferentialCard = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.toolbar = null;
    target.headGoodsClassifyListView = null;
    target.apl = null;
    target.llBottom = null;
    target.tvShopIntro = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer reference the fragment after unbind.
    viewShopPreferentialCard.setOnClickListener(null);
    viewShopPreferentialCard = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
    viewShopClassify.setOnClickListener(null);
    viewShopClassify = null;
  }
}

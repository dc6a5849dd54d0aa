/*
 * Binds PublishRatingFrag's annotated view fields by id and later clears them. The constructor
 * looks up each of the eighteen views in source with ButterKnife's Utils, which throws an
 * exception naming the field if a view is missing or of the wrong type. unbind nulls every field
 * and drops the target, so it can succeed only once per binding.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.StarBar;
import me.tallaro.android.bydeal.base.widget.StarBarLayout;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;
import me.tallaro.base.autolayout.AutoConstraintLayout;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class PublishRatingFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterward marks the binding as cleared.
   */
  private PublishRatingFrag target;

  @UiThread
  public PublishRatingFrag_ViewBinding(PublishRatingFrag target, View source) {
    this.target = target;

    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", AutoLinearLayout.class);
    target.clShop = Utils.findRequiredViewAsType(source, R.id.cl_shop, "field 'clShop'", AutoConstraintLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.clPerson = Utils.findRequiredViewAsType(source, R.id.cl_person, "field 'clPerson'", AutoConstraintLayout.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonAddress = Utils.findRequiredViewAsType(source, R.id.tv_person_address, "field 'tvPersonAddress'", TextView.class);
    target.tvPersonPost = Utils.findRequiredViewAsType(source, R.id.tv_person_post, "field 'tvPersonPost'", TextView.class);
    target.switchRecommend = Utils.findRequiredViewAsType(source, R.id.switch_recommend, "field 'switchRecommend'", SwitchCompat.class);
    target.starBarAll = Utils.findRequiredViewAsType(source, R.id.starBar_all, "field 'starBarAll'", StarBar.class);
    target.tvAllLevel = Utils.findRequiredViewAsType(source, R.id.tv_all_level, "field 'tvAllLevel'", TextView.class);
    // dividerStarBar is a plain View, so it uses findRequiredView with no type cast.
    target.dividerStarBar = Utils.findRequiredView(source, R.id.divider_star_bar, "field 'dividerStarBar'");
    target.starBarLayout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'starBarLayout'", StarBarLayout.class);
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", SelectImageVideoView.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", ClearEditText.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishRatingFrag target = this.target;
    // A second unbind throws, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the fragment no longer holds references to these views.
    target.llParent = null;
    target.clShop = null;
    target.tvShopName = null;
    target.tvBrand = null;
    target.tvAddress = null;
    target.tvIndustry = null;
    target.clPerson = null;
    target.tvPersonName = null;
    target.tvPersonAddress = null;
    target.tvPersonPost = null;
    target.switchRecommend = null;
    target.starBarAll = null;
    target.tvAllLevel = null;
    target.dividerStarBar = null;
    target.starBarLayout = null;
    target.layoutSelect = null;
    target.etEvaluate = null;
    target.tvRecommendTitle = null;
  }
}

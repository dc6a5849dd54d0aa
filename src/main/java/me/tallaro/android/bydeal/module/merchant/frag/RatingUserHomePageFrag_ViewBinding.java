/*
 * Binds RatingUserHomePageFrag's views from a root view and sends clicks on seven of them to the
 * fragment's single onClick(View) method. The constructor looks up each view by id, assigns it to
 * the matching fragment field where there is one, and keeps its own reference to every clickable
 * view so unbind can later remove the listener. ll_into, ll_evaluate and ll_message get only a
 * listener and no fragment field. unbind nulls the fragment fields, detaches all seven listeners
 * and throws if called a second time.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;

public class RatingUserHomePageFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null marks the bindings as cleared.
   */
  private RatingUserHomePageFrag target;

  /**
   * Kept here, apart from the fragment fields, because the ll_ views have no field and the
   * fragment fields are nulled before the listeners are removed.
   */
  private View viewIvBack;

  private View viewIvCollect;

  private View viewIvShare;

  private View viewIvAuth;

  private View viewLlInto;

  private View viewLlEvaluate;

  private View viewLlMessage;

  @UiThread
  public RatingUserHomePageFrag_ViewBinding(final RatingUserHomePageFrag target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener.
    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // Found as a plain View first so the same object can be cast for the field and also receive
    // the listener; the message names both field and method for a missing view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive while one is still
    // being handled; target is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners forward to the same onClick, so the fragment has to tell the source
        // apart through the passed view, e.g. by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_auth, "field 'ivAuth' and method 'onClick'");
    target.ivAuth = Utils.castView(view, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    viewIvAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title, "field 'tvIntroduceTitle'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    // Bound as a plain View, so no type check or cast is done.
    target.dividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'dividerBottom'");
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // No fragment field exists for this view, so the error text mentions only the method and the
    // view is stored only here.
    view = Utils.findRequiredView(source, R.id.ll_into, "method 'onClick'");
    viewLlInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'onClick'");
    viewLlEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    viewLlMessage = view;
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
    RatingUserHomePageFrag target = this.target;
    // A second unbind call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field assigned in the constructor.
    target.appBarLayout = null;
    target.ivBack = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvBrand = null;
    target.ivAuth = null;
    target.tvPost = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvIntroduceTitle = null;
    target.tvIntroduce = null;
    target.dividerBottom = null;
    target.tlTitle = null;
    target.vpContent = null;

    // Each listener is detached before the reference is dropped, so the views no longer hold a
    // listener that points at the fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvAuth.setOnClickListener(null);
    viewIvAuth = null;
    viewLlInto.setOnClickListener(null);
    viewLlInto = null;
    viewLlEvaluate.setOnClickListener(null);
    viewLlEvaluate = null;
    viewLlMessage.setOnClickListener(null);
    viewLlMessage = null;
  }
}

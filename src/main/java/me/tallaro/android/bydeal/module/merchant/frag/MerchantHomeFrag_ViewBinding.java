/*
 * Fills twenty-six view fields of MerchantHomeFrag from its layout and sends taps on twelve views
 * to the fragment's single onClick(View) handler. Seven of the clickable views are also fields.
 * The other five, ll_into, ll_evaluate, ll_message, tv_more_coupon and tv_more_goods, only get a
 * listener, so the fragment reaches them solely through the View passed to onClick. The
 * constructor resolves the ids in one pass and throws at the first missing or mistyped view,
 * leaving the fields after it unset. unbind undoes everything: it nulls the fields, detaches the
 * twelve listeners and drops the view references. It can run only once.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.RoundImageView;

public class MerchantHomeFrag_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and used there to detect a second call.
   */
  private MerchantHomeFrag target;

  /**
   * This field and the eleven below hold the twelve views that have listeners. They exist so
   * unbind can remove those listeners.
   */
  private View viewIvBack;

  private View viewIvCollect;

  private View viewIvShare;

  private View viewLlDynamicState;

  private View viewIvPhone;

  private View viewTvToBePartner;

  private View viewTvDistributeMyGoods;

  private View viewLlInto;

  private View viewLlEvaluate;

  private View viewLlMessage;

  private View viewTvMoreCoupon;

  private View viewTvMoreGoods;

  @UiThread
  public MerchantHomeFrag_ViewBinding(final MerchantHomeFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view's class does not match.
    target.apl = Utils.findRequiredViewAsType(source, R.id.apl, "field 'apl'", AppBarLayout.class);
    // The view is looked up once, then cast for the field and kept as the listener host. Both uses
    // therefore refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a tap that arrives before an earlier accepted tap is
    // re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same onClick, so the fragment must tell the
        // twelve views apart from v.
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    // The cast is to the custom RoundImageView, so a plain ImageView under iv_head in the layout
    // would fail here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvIntroTitle = Utils.findRequiredViewAsType(source, R.id.tv_intro_title, "field 'tvIntroTitle'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dynamic_state, "field 'llDynamicState' and method 'onClick'");
    target.llDynamicState = Utils.castView(view, R.id.ll_dynamic_state, "field 'llDynamicState'", LinearLayoutCompat.class);
    viewLlDynamicState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDynamicState = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_state, "field 'tvDynamicState'", TextView.class);
    // The tab layout and the pager are only bound here; any linking between them is left to the
    // fragment.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onClick'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // dividerPhone is bound as a plain View without a cast, so any view class at that id is
    // accepted.
    target.dividerPhone = Utils.findRequiredView(source, R.id.divider_phone, "field 'dividerPhone'");
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayoutCompat.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayoutCompat.class);
    // The partner and distribute buttons are both fields and click targets, like the header icons
    // above.
    view = Utils.findRequiredView(source, R.id.tv_to_be_partner, "field 'tvToBePartner' and method 'onClick'");
    target.tvToBePartner = Utils.castView(view, R.id.tv_to_be_partner, "field 'tvToBePartner'", TextView.class);
    viewTvToBePartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distribute_my_goods, "field 'tvDistributeMyGoods' and method 'onClick'");
    target.tvDistributeMyGoods = Utils.castView(view, R.id.tv_distribute_my_goods, "field 'tvDistributeMyGoods'", TextView.class);
    viewTvDistributeMyGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_into gets a listener but no field. The error text names only the method because no field
    // would be assigned.
    view = Utils.findRequiredView(source, R.id.ll_into, "method 'onClick'");
    viewLlInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_evaluate is handled the same way as ll_into: listener only, no field.
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'onClick'");
    viewLlEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_message is another listener-only view.
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    viewLlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two "more" links are listener-only as well and go to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_more_coupon, "method 'onClick'");
    viewTvMoreCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_goods, "method 'onClick'");
    viewTvMoreGoods = view;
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
    MerchantHomeFrag target = this.target;
    // Throws on a second unbind instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a re-entrant or repeated call fails at the check above.
    this.target = null;

    // All twenty-six fields are nulled, which lets the view hierarchy be released even if the
    // fragment instance is retained.
    target.apl = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivAuth = null;
    target.tvPost = null;
    target.tvRecommend = null;
    target.tvIntroTitle = null;
    target.tvIntro = null;
    target.tvAddress = null;
    target.llDynamicState = null;
    target.tvDynamicState = null;
    target.tlTitle = null;
    target.vpContent = null;
    target.ivPhone = null;
    target.dividerPhone = null;
    target.ivOperate = null;
    target.rvCoupon = null;
    target.rvGoods = null;
    target.llCoupon = null;
    target.llGoods = null;
    target.tvToBePartner = null;
    target.tvDistributeMyGoods = null;

    // Each anonymous listener holds target. Detaching the listeners from views that may outlive
    // this binding stops them from keeping the fragment reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewLlDynamicState.setOnClickListener(null);
    viewLlDynamicState = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewTvToBePartner.setOnClickListener(null);
    viewTvToBePartner = null;
    viewTvDistributeMyGoods.setOnClickListener(null);
    viewTvDistributeMyGoods = null;
    // The five listener-only views are released in the same way, although the fragment never held
    // fields for them.
    viewLlInto.setOnClickListener(null);
    viewLlInto = null;
    viewLlEvaluate.setOnClickListener(null);
    viewLlEvaluate = null;
    viewLlMessage.setOnClickListener(null);
    viewLlMessage = null;
    viewTvMoreCoupon.setOnClickListener(null);
    viewTvMoreCoupon = null;
    viewTvMoreGoods.setOnClickListener(null);
    viewTvMoreGoods = null;
  }
}

/*
 * Connects the views of the fragment's layout to fields of MyHomePageFragment and sends clicks
 * from eight views to its single onClick(View) handler. The constructor finds each view by id
 * under the given root, casts it to the field's type and stores it on the target. Every view with
 * a click handler is also kept in a field of this binding, so unbind can detach its listener
 * later. unbind may run only once; it leaves the target's view fields null and throws on a second
 * call.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class MyHomePageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MyHomePageFragment target;

  /**
   * Each view* field holds a clickable view separately from the target's field, so its listener
   * can still be removed after the target field is nulled.
   */
  private View viewTvMore;

  private View viewIvBack;

  private View viewLlAddFriend;

  private View viewTvAttention;

  private View viewLlShop;

  /**
   * ll_attention, ll_fans and ll_send_message have no field on the target, so these references are
   * the only handles unbind has for clearing their listeners.
   */
  private View viewLlAttention;

  private View viewLlFans;

  private View viewLlSendMessage;

  /**
   * Runs on the main thread. If an id is absent under source, the lookup throws, and the quoted
   * text names the field or method that needed that view.
   */
  @UiThread
  public MyHomePageFragment_ViewBinding(final MyHomePageFragment target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are separate calls, because the same view is
    // needed both as a typed field and as the holder of the listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a double tap does not enter onClick twice. Passing the view lets the target's
    // handler tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in this
    // binding.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tabLayout and vpContent are only stored here; nothing in this binding links them to each
    // other.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLawyerAuth = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_auth, "field 'tvLawyerAuth'", TextView.class);
    target.tvPost1Auth = Utils.findRequiredViewAsType(source, R.id.tv_post1_auth, "field 'tvPost1Auth'", TextView.class);
    target.tvPost2Auth = Utils.findRequiredViewAsType(source, R.id.tv_post2_auth, "field 'tvPost2Auth'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_friend, "field 'llAddFriend' and method 'onClick'");
    target.llAddFriend = Utils.castView(view, R.id.ll_add_friend, "field 'llAddFriend'", LinearLayout.class);
    viewLlAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    viewTvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tvAttentionCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onClick'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    viewLlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for its click: the target gets no field for ll_attention, only the shared onClick
    // callback.
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onClick'");
    viewLlAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same click-only binding as ll_attention, for the fans entry.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same click-only binding, for the send-message entry.
    view = Utils.findRequiredView(source, R.id.ll_send_message, "method 'onClick'");
    viewLlSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor attached. A second call throws IllegalStateException
   * rather than failing on fields that are already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before anything else, so a repeated call stops at the check above.
    this.target = null;

    // Clears the fragment's view fields so it holds no references into a view tree that has been
    // torn down.
    target.tvMore = null;
    target.appBarLayout = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tabLayout = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvLawyerAuth = null;
    target.tvPost1Auth = null;
    target.tvPost2Auth = null;
    target.vpContent = null;
    target.llBottom = null;
    target.llAddFriend = null;
    target.tvAddFriend = null;
    target.tvAttention = null;
    target.tvAttentionCount = null;
    target.tvFansCount = null;
    target.llShop = null;

    // Removing each listener also drops the anonymous listener object, which holds a reference to
    // the target.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlAddFriend.setOnClickListener(null);
    viewLlAddFriend = null;
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewLlShop.setOnClickListener(null);
    viewLlShop = null;
    viewLlAttention.setOnClickListener(null);
    viewLlAttention = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewLlSendMessage.setOnClickListener(null);
    viewLlSendMessage = null;
  }
}

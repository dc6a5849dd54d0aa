/*
 * Connects CircleMessageFrag's view fields and click handling to a given view tree, and later
 * releases them. The constructor looks up each id in source, assigns the typed views to the
 * fragment's fields and attaches click listeners to five views, each of which forwards to
 * target.onClick. unbind clears the fields, removes the listeners and may run only once.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class CircleMessageFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as cleared.
   */
  private CircleMessageFrag target;

  /**
   * The views that carry click listeners are kept so that unbind can detach the listeners.
   */
  private View tvOperateView;
  private View tvRuleTypeView;
  private View rlCircleFriendView;
  private View rlCircleTopicView;
  private View tvRuleView;

  @UiThread
  public CircleMessageFrag_ViewBinding(final CircleMessageFrag target, View source) {
    this.target = target;

    View view;
    // The Utils lookup throws if the id is absent or the view has the wrong type. The quoted text
    // names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCircleFriendCount = Utils.findRequiredViewAsType(source, R.id.tv_circle_friend_count, "field 'tvCircleFriendCount'", TextView.class);
    target.tvCircleTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_circle_topic_count, "field 'tvCircleTopicCount'", TextView.class);
    // tv_operate is both a field and a click source, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onClick'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    tvOperateView = view;
    // The debouncing listener ignores a click that follows another too closely, which limits
    // double submissions of join or leave.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule_type, "field 'tvRuleType' and method 'onClick'");
    target.tvRuleType = Utils.castView(view, R.id.tv_rule_type, "field 'tvRuleType'", TextView.class);
    tvRuleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two rows are click sources only and get no field.
    view = Utils.findRequiredView(source, R.id.rl_circle_friend, "method 'onClick'");
    rlCircleFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_circle_topic, "method 'onClick'");
    rlCircleTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    tvRuleView = view;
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
    CircleMessageFrag target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCircleFriendCount = null;
    target.tvCircleTopicCount = null;
    target.tvOperate = null;
    target.tvRuleType = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the fragment.
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    tvRuleTypeView.setOnClickListener(null);
    tvRuleTypeView = null;
    rlCircleFriendView.setOnClickListener(null);
    rlCircleFriendView = null;
    rlCircleTopicView.setOnClickListener(null);
    rlCircleTopicView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}

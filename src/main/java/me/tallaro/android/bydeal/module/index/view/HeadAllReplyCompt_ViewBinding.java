/*
 * Connects HeadAllReplyCompt to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and assigns it. It also wires the five clickable views to the
 * target's onClick through debouncing listeners. It keeps its own references to those views so
 * unbind can detach their listeners after clearing the target's fields. The constructor is marked
 * for the UI thread, and unbind may be called only once.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class HeadAllReplyCompt_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private HeadAllReplyCompt target;

  /**
   * These are held only so unbind can remove the click listeners once the target's fields are
   * nulled.
   */
  private View ivHeadClickView;
  private View tvFabulousClickView;
  private View tvContentClickView;
  private View tvDeleteClickView;
  private View llTopicClickView;

  @UiThread
  public HeadAllReplyCompt_ViewBinding(HeadAllReplyCompt target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // layout that drops one of these views fails here at binding time.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    ivHeadClickView = view;
    // DebouncingOnClickListener lets only the first of several taps in quick succession reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFabulous, "field 'tvFabulous' and method 'onClick'");
    target.tvFabulous = Utils.castView(view, R.id.tvFabulous, "field 'tvFabulous'", TextView.class);
    tvFabulousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast in one step.
    target.tvNiceName = Utils.findRequiredViewAsType(source, R.id.tvNiceName, "field 'tvNiceName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvContent, "field 'tvContent' and method 'onClick'");
    target.tvContent = Utils.castView(view, R.id.tvContent, "field 'tvContent'", TextView.class);
    tvContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_topic, "field 'llTopic' and method 'onClick'");
    target.llTopic = Utils.castView(view, R.id.ll_topic, "field 'llTopic'", AutoLinearLayout.class);
    llTopicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewTopic = Utils.findRequiredView(source, R.id.view_topic, "field 'viewTopic'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadAllReplyCompt target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvFabulous = null;
    target.tvNiceName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.lineBottom = null;
    target.tvDelete = null;
    target.tvTopicContent = null;
    target.llTopic = null;
    target.viewTopic = null;

    // Removing the listeners stops the views from holding a reference back to the target through
    // the anonymous listeners.
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    tvFabulousClickView.setOnClickListener(null);
    tvFabulousClickView = null;
    tvContentClickView.setOnClickListener(null);
    tvContentClickView = null;
    tvDeleteClickView.setOnClickListener(null);
    tvDeleteClickView = null;
    llTopicClickView.setOnClickListener(null);
    llTopicClickView = null;
  }
}

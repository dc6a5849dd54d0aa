/*
 * Connects each view field of PlamAboutDetailView to the view with the matching id in the source,
 * and routes clicks on the two delete buttons to its onClick. unbind reverses every step: it
 * clears the fields, removes both click listeners and drops its own references. It may run only
 * once.
 */
package me.tallaro.android.bydeal.module.palm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.VerticalScrollView;
import me.tallaro.android.bydeal.module.deal.view.DateHeadView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class PlamAboutDetailView_ViewBinding implements Unbinder {
  private PlamAboutDetailView target;

  /**
   * Kept so unbind can remove this button's listener; the target itself has no field for the
   * button.
   */
  private View viewFirstDelete;

  private View viewSecondDelete;

  @UiThread
  public PlamAboutDetailView_ViewBinding(final PlamAboutDetailView target, View source) {
    this.target = target;

    // Reused for each click-bound view in turn.
    View view;
    target.dateHeadView = Utils.findRequiredViewAsType(source, R.id.date_head_view, "field 'dateHeadView'", DateHeadView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.recyclerViewLabel = Utils.findRequiredViewAsType(source, R.id.recycler_view_label, "field 'recyclerViewLabel'", RecyclerView.class);
    target.signView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'signView'", SignBottomView.class);
    target.viewAttachment = Utils.findRequiredViewAsType(source, R.id.view_attachment, "field 'viewAttachment'", AttachmentView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
    target.tvFirstNameTop = Utils.findRequiredViewAsType(source, R.id.tv_first_name_top, "field 'tvFirstNameTop'", TextView.class);
    target.tvFirstEyewitness = Utils.findRequiredViewAsType(source, R.id.tv_first_eyewitness, "field 'tvFirstEyewitness'", TextView.class);
    target.tvSecondNameTop = Utils.findRequiredViewAsType(source, R.id.tv_second_name_top, "field 'tvSecondNameTop'", TextView.class);
    target.tvSecondEyewitness = Utils.findRequiredViewAsType(source, R.id.tv_second_eyewitness, "field 'tvSecondEyewitness'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llFirstEyewitness = Utils.findRequiredViewAsType(source, R.id.ll_first_eyewitness, "field 'llFirstEyewitness'", AutoLinearLayout.class);
    target.llSecondEyewitness = Utils.findRequiredViewAsType(source, R.id.ll_second_eyewitness, "field 'llSecondEyewitness'", AutoLinearLayout.class);
    // These two are looked up without a type check because their fields are plain View.
    target.viewLabel = Utils.findRequiredView(source, R.id.view_label, "field 'viewLabel'");
    target.viewSignFrequency = Utils.findRequiredView(source, R.id.view_sign_frequency, "field 'viewSignFrequency'");
    target.tvSignFrequency = Utils.findRequiredViewAsType(source, R.id.tv_sign_frequency, "field 'tvSignFrequency'", TextView.class);
    target.llSignFrequency = Utils.findRequiredViewAsType(source, R.id.ll_sign_frequency, "field 'llSignFrequency'", AutoLinearLayout.class);
    // The description names the method, so a missing id produces an error pointing at onClick
    // rather than at a field.
    view = Utils.findRequiredView(source, R.id.iv_first_delete, "method 'onClick'");
    viewFirstDelete = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onClick can tell the two buttons apart by id.
        target.onClick(v);
      }
    });
    // Same wiring for the second delete button; both buttons share one handler method.
    view = Utils.findRequiredView(source, R.id.iv_second_delete, "method 'onClick'");
    viewSecondDelete = view;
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
    PlamAboutDetailView target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateHeadView = null;
    target.tvTitle = null;
    target.ivState = null;
    target.recyclerViewLabel = null;
    target.signView = null;
    target.viewAttachment = null;
    target.scrollView = null;
    target.tvFirstNameTop = null;
    target.tvFirstEyewitness = null;
    target.tvSecondNameTop = null;
    target.tvSecondEyewitness = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llFirstEyewitness = null;
    target.llSecondEyewitness = null;
    target.viewLabel = null;
    target.viewSignFrequency = null;
    target.tvSignFrequency = null;
    target.llSignFrequency = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling back
    // into the unbound view.
    viewFirstDelete.setOnClickListener(null);
    viewFirstDelete = null;
    viewSecondDelete.setOnClickListener(null);
    viewSecondDelete = null;
  }
}

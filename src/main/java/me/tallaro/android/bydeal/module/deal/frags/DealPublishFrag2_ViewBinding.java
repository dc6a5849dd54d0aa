/*
 * Puts the views of the DealPublishFrag2 layout into that fragment's fields, and sends their taps
 * and the check-in switch to its handlers, under ButterKnife's Unbinder contract. The constructor
 * looks up each required id in the source view and stores it on the target. For each view that
 * gets a listener, it also keeps a private reference so unbind can detach that listener later.
 * unbind must run at most once, after the fragment's view is gone; it nulls the target's view
 * fields and removes every listener it installed.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.module.deal.view.DealPublishDynamicView;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class DealPublishFrag2_ViewBinding implements Unbinder {
  private DealPublishFrag2 target;

  /**
   * Each private View field like this one keeps a view that received a listener, so unbind can
   * still remove that listener after the target's own field has been nulled.
   */
  private View tvAttachView;

  private View imgAttachDelView;

  private View tvDeleteVoiceView;

  private View tvEndTimeView;

  private View cbCheckInView;

  private View tvFrequencyView;

  private View tvNextView;

  private View layoutVoiceView;

  /**
   * Each lookup is required: a missing id or a view of the wrong class fails here, and the quoted
   * field description appears in the exception message. A layout change that drops any of these
   * ids therefore breaks the fragment at bind time.
   */
  @UiThread
  public DealPublishFrag2_ViewBinding(final DealPublishFrag2 target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", ClearEditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvAttach, "field 'tvAttach' and method 'onClick'");
    target.tvAttach = Utils.castView(view, R.id.tvAttach, "field 'tvAttach'", TextView.class);
    tvAttachView = view;
    // Every click listener hands the tapped view to the single target.onClick, which must tell the
    // views apart by id. The debouncing wrapper ignores further taps on any debounced view until
    // the main thread has run again after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAttachDel, "field 'imgAttachDel' and method 'onClick'");
    target.imgAttachDel = Utils.castView(view, R.id.imgAttachDel, "field 'imgAttachDel'", ImageView.class);
    imgAttachDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteVoice, "field 'tvDeleteVoice' and method 'onClick'");
    target.tvDeleteVoice = Utils.castView(view, R.id.tvDeleteVoice, "field 'tvDeleteVoice'", TextView.class);
    tvDeleteVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check-in switch reports through a checked-change listener rather than a click, and only
    // the new checked state is passed on; the CompoundButton itself is dropped.
    view = Utils.findRequiredView(source, R.id.cbCheckIn, "field 'cbCheckIn' and method 'onCheckedChanged'");
    target.cbCheckIn = Utils.castView(view, R.id.cbCheckIn, "field 'cbCheckIn'", SwitchCompat.class);
    cbCheckInView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p1);
      }
    });
    target.tvLabelFrequency = Utils.findRequiredViewAsType(source, R.id.tvLabelFrequency, "field 'tvLabelFrequency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFrequency, "field 'tvFrequency' and method 'onClick'");
    target.tvFrequency = Utils.castView(view, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
    tvFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutClock = Utils.findRequiredViewAsType(source, R.id.layoutClock, "field 'layoutClock'", AutoLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", DealPublishDynamicView.class);
    // layoutVoice has no field on the fragment and is bound only for its click, so unbind has just
    // its listener to clear.
    view = Utils.findRequiredView(source, R.id.layoutVoice, "method 'onClick'");
    layoutVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. Target fields are nulled first, then each kept
   * view loses its listener; the switch is cast back to CompoundButton because a checked-change
   * listener, not a click listener, was installed on it. The listeners capture the fragment, so
   * leaving them attached would keep it reachable from the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    DealPublishFrag2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etDesc = null;
    target.tvAttach = null;
    target.imgAttachDel = null;
    target.tvDeleteVoice = null;
    target.tvVoice = null;
    target.tvEndTime = null;
    target.cbCheckIn = null;
    target.tvLabelFrequency = null;
    target.tvFrequency = null;
    target.tvNext = null;
    target.layoutClock = null;
    target.recyclerView = null;

    tvAttachView.setOnClickListener(null);
    tvAttachView = null;
    imgAttachDelView.setOnClickListener(null);
    imgAttachDelView = null;
    tvDeleteVoiceView.setOnClickListener(null);
    tvDeleteVoiceView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    ((CompoundButton) cbCheckInView).setOnCheckedChangeListener(null);
    cbCheckInView = null;
    tvFrequencyView.setOnClickListener(null);
    tvFrequencyView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    layoutVoiceView.setOnClickListener(null);
    layoutVoiceView = null;
  }
}

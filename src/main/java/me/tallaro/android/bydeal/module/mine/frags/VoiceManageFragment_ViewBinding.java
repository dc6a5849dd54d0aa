/*
 * Connects VoiceManageFragment's four view fields to the views found by id in the given root, and
 * forwards clicks on the status button to the fragment's onClick through a debouncing listener.
 * unbind clears those fields and removes the listener.
 */
package me.tallaro.android.bydeal.module.mine.frags;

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

public class VoiceManageFragment_ViewBinding implements Unbinder {
  private VoiceManageFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View statusView;

  @UiThread
  public VoiceManageFragment_ViewBinding(final VoiceManageFragment target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Required lookups throw when the layout lacks the id, with a message naming the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'ivStatus' and method 'onClick'");
    target.ivStatus = Utils.castView(view, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rvVoice = Utils.findRequiredViewAsType(source, R.id.rv_voice, "field 'rvVoice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceManageFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.rvVoice = null;

    statusView.setOnClickListener(null);
    statusView = null;
  }
}

/*
 * Connects AttachmentView's voice button and preview fields to the views with those ids in the
 * given source; unbind nulls them again.
 */
package me.tallaro.android.bydeal.module.palm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.PlayVoiceView;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;

public class AttachmentView_ViewBinding implements Unbinder {
  private AttachmentView target;

  @UiThread
  public AttachmentView_ViewBinding(AttachmentView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has another type.
    target.viewVoice = Utils.findRequiredViewAsType(source, R.id.play_voice, "field 'viewVoice'", PlayVoiceView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", SelectImageVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentView target = this.target;
    // unbind may run only once; target is nulled below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewVoice = null;
    target.selectView = null;
  }
}

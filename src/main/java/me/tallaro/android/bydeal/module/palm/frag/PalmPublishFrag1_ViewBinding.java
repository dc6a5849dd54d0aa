/*
 * Binds PalmPublishFrag1.recyclerView from the source view and clears it on unbind. Because target
 * is set to null, a second unbind call throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class PalmPublishFrag1_ViewBinding implements Unbinder {
  private PalmPublishFrag1 target;

  @UiThread
  public PalmPublishFrag1_ViewBinding(PalmPublishFrag1 target, View source) {
    this.target = target;

    // Fails with a message naming the field if the source view has no recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PalmPublishFrag1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

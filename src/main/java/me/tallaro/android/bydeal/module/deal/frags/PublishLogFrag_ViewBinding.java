/*
 * Connects the two PublishLogFrag view fields to views found by id under the given root, and
 * clears them again on unbind.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;

public class PublishLogFrag_ViewBinding implements Unbinder {
  private PublishLogFrag target;

  /**
   * Both lookups are required, so a layout missing either id fails here at bind time.
   */
  @UiThread
  public PublishLogFrag_ViewBinding(PublishLogFrag target, View source) {
    this.target = target;

    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", ClearEditText.class);
    target.selectImageView = Utils.findRequiredViewAsType(source, R.id.select_image_view, "field 'selectImageView'", SelectImageVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishLogFrag target = this.target;
    // Works only once: target is nulled before the fields are cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.selectImageView = null;
  }
}

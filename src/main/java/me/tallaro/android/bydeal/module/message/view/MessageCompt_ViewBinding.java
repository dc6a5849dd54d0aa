/*
 * Connects MessageCompt's annotated fields to the child views found in a source view, and clears
 * those fields again on unbind. The constructor fills every field, and unbind drops the target and
 * nulls the same fields so the views can be released.
 */
package me.tallaro.android.bydeal.module.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class MessageCompt_ViewBinding implements Unbinder {
  private MessageCompt target;

  @UiThread
  public MessageCompt_ViewBinding(MessageCompt target, View source) {
    this.target = target;

    // Each lookup is required: an id that is missing, or a view of the wrong type, makes the
    // library throw, and the quoted field name is used in that error.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvUnreadNum'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvLastContent = Utils.findRequiredViewAsType(source, R.id.tv_last_content, "field 'tvLastContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTribeType = Utils.findRequiredViewAsType(source, R.id.tv_tribe_type, "field 'tvTribeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCompt target = this.target;
    // A second unbind call fails, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so that any later unbind call hits the check
    // above.
    this.target = null;

    target.ivLogo = null;
    target.tvUnreadNum = null;
    target.tvLastTime = null;
    target.tvLastContent = null;
    target.tvTitle = null;
    target.tvTribeType = null;
  }
}

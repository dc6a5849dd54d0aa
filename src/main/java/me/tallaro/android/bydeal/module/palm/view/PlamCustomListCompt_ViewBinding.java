/*
 * Points PlamCustomListCompt's three fields at views found by id in the given source view, and
 * nulls them again on unbind. Each lookup is required, so a layout missing one of the ids fails
 * here during binding rather than later in setData.
 */
package me.tallaro.android.bydeal.module.palm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.ExpandableTextLayout;

public class PlamCustomListCompt_ViewBinding implements Unbinder {
  private PlamCustomListCompt target;

  @UiThread
  public PlamCustomListCompt_ViewBinding(PlamCustomListCompt target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.elContent = Utils.findRequiredViewAsType(source, R.id.el_content, "field 'elContent'", ExpandableTextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlamCustomListCompt target = this.target;
    // A second unbind throws here because the first call already cleared target, so each binding
    // is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewLine = null;
    target.elContent = null;
  }
}

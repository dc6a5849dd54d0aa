/*
 * Connects EvaluateLevelCompt's title, star bar and level fields to the views with those ids in
 * the source; unbind clears them again.
 */
package me.tallaro.android.bydeal.module.palm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.StarBar;

public class EvaluateLevelCompt_ViewBinding implements Unbinder {
  private EvaluateLevelCompt target;

  @UiThread
  public EvaluateLevelCompt_ViewBinding(EvaluateLevelCompt target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view is of
    // another type.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateLevelCompt target = this.target;
    // Guards against a second unbind. target is nulled right after this check, so any later call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrade = null;
    target.starBar = null;
    target.tvLevel = null;
  }
}

/*
 * Binds LabelCompt's tvLabel to the R.id.tv_label child of the source view and clears it on
 * unbind. Unbind works only once: it nulls target, so a second call throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.law.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class LabelCompt_ViewBinding implements Unbinder {
  private LabelCompt target;

  @UiThread
  public LabelCompt_ViewBinding(LabelCompt target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view is not a TextView, so layout errors
    // show up at bind time.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}

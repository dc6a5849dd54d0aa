/*
 * Binds SingleCircleCompt's icon and name fields to their ids in the inflated layout and clears
 * them on unbind. There are no click listeners, so unbind only clears fields.
 */
package me.tallaro.android.bydeal.module.circle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class SingleCircleCompt_ViewBinding implements Unbinder {
  private SingleCircleCompt target;

  @UiThread
  public SingleCircleCompt_ViewBinding(SingleCircleCompt target, View source) {
    this.target = target;

    target.imgCircle = Utils.findRequiredViewAsType(source, R.id.imgCircle, "field 'imgCircle'", CircleImageView.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tvCircle, "field 'tvCircle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleCircleCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCircle = null;
    target.tvCircle = null;
  }
}

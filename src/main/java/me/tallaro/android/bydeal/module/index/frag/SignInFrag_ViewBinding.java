/*
 * Links SignInFrag's view fields and its onClick handler to views in the inflated layout, and
 * undoes the link on unbind. The constructor finds each required id, casts it to the field's type
 * and stores it on target. The two clickable views get DebouncingOnClickListener instances that
 * forward to target.onClick, and each is kept in a field so unbind can detach its listener. unbind
 * nulls every view field and both listener holders. It works only once: a second call finds target
 * already null and throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.date.TaskDatePicker;

public class SignInFrag_ViewBinding implements Unbinder {
  private SignInFrag target;

  private View integralExplainView;

  private View signInView;

  @UiThread
  public SignInFrag_ViewBinding(final SignInFrag target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both so that a lookup failure points to either of them.
    view = Utils.findRequiredView(source, R.id.tv_integral_explain, "field 'tvIntegralExplain' and method 'onClick'");
    target.tvIntegralExplain = Utils.castView(view, R.id.tv_integral_explain, "field 'tvIntegralExplain'", TextView.class);
    integralExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'ivSignIn' and method 'onClick'");
    target.ivSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvContinuousSignIn = Utils.findRequiredViewAsType(source, R.id.tv_continuous_sign_in, "field 'tvContinuousSignIn'", TextView.class);
    target.tvAllSignIn = Utils.findRequiredViewAsType(source, R.id.tv_all_sign_in, "field 'tvAllSignIn'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'monthView'", TaskDatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFrag target = this.target;
    // The first unbind nulls target, so this check rejects a second call instead of letting it
    // fail on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvIntegral = null;
    target.tvIntegralExplain = null;
    target.ivSignIn = null;
    target.tvContinuousSignIn = null;
    target.tvAllSignIn = null;
    target.tvTime = null;
    target.monthView = null;

    integralExplainView.setOnClickListener(null);
    integralExplainView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}

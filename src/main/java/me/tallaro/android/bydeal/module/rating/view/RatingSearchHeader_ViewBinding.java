/*
 * Binds a RatingSearchHeader. The constructor fills the two TextView and two AutoFrameLayout
 * fields from source, in the order left then right. Both frames share the view's onClick through
 * separate debouncing listeners. unbind clears all four fields and both listeners, and throws on a
 * second call.
 */
package me.tallaro.android.bydeal.module.rating.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoFrameLayout;

public class RatingSearchHeader_ViewBinding implements Unbinder {
  private RatingSearchHeader target;

  private View leftView;

  private View rightView;

  @UiThread
  public RatingSearchHeader_ViewBinding(final RatingSearchHeader target, View source) {
    this.target = target;

    View view;
    // The text views need only a typed lookup because they carry no click binding.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // A missing view_left throws here, naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft' and method 'onClick'");
    target.viewLeft = Utils.castView(view, R.id.view_left, "field 'viewLeft'", AutoFrameLayout.class);
    // Held so unbind can detach this frame's listener.
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same lookup-then-listener steps as the left side, reusing the local view variable.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight' and method 'onClick'");
    target.viewRight = Utils.castView(view, R.id.view_right, "field 'viewRight'", AutoFrameLayout.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingSearchHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail fast.
    this.target = null;

    target.tvLeft = null;
    target.viewLeft = null;
    target.tvRight = null;
    target.viewRight = null;

    // Both frames must lose their listeners, or they would keep calling onClick on a released
    // header.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}

/*
 * Connects the fragment's fields to views found by id under source, and routes clicks on the
 * switch and submit views to the fragment's onClick. Each lookup is required, so a missing view or
 * a view of the wrong type fails in the constructor. The two clickable views are kept so that
 * unbind can detach their listeners after clearing every bound field. unbind works once; a second
 * call throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ExpressionView;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class CircleReplyListFrag_ViewBinding implements Unbinder {
  private CircleReplyListFrag target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View ivSwitchView;
  private View tvSubmitView;

  @UiThread
  public CircleReplyListFrag_ViewBinding(final CircleReplyListFrag target, View source) {
    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'editText'", EditText.class);
    // One lookup serves both the ivExpression field and the click handler for the same view.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivExpression' and method 'onClick'");
    target.ivExpression = Utils.castView(view, R.id.iv_switch, "field 'ivExpression'", ImageView.class);
    ivSwitchView = view;
    // Clicks pass through a debouncing listener, which filters rapid repeat taps before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEditContent = Utils.findRequiredViewAsType(source, R.id.ll_edit_content, "field 'llEditContent'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", AutoRelativeLayout.class);
    target.expressionView = Utils.findRequiredViewAsType(source, R.id.expression_view, "field 'expressionView'", ExpressionView.class);
    target.llEdt = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'llEdt'", AutoRelativeLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.rl_bodyLayout, "field 'bodyLayout'", AutoRelativeLayout.class);
    target.replyBottom = Utils.findRequiredView(source, R.id.reply_bottom, "field 'replyBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleReplyListFrag target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind fails here instead
    // of touching a cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.tvContent = null;
    target.line = null;
    target.editText = null;
    target.ivExpression = null;
    target.llEditContent = null;
    target.tvSubmit = null;
    target.llContent = null;
    target.expressionView = null;
    target.llEdt = null;
    target.bodyLayout = null;
    target.replyBottom = null;

    // Detaching the listeners stops these views from calling the fragment after unbind.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

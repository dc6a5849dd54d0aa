/*
 * Connects MasterArticleReplayFrag's annotated fields to views in its inflated layout and sends
 * clicks on five of them to the fragment's onClick. The constructor looks up each view by id
 * through Butter Knife's Utils, which throws when a required view is missing or of the wrong type,
 * naming the field in the message. For the clickable views it also keeps its own reference, so
 * unbind can remove their listeners after clearing every fragment field. unbind may run once; a
 * second call throws.
 */
package me.tallaro.android.bydeal.module.index.frag;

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

/**
 * Returned as the Unbinder that lets the fragment drop every view reference together.
 */
public class MasterArticleReplayFrag_ViewBinding implements Unbinder {
  private MasterArticleReplayFrag target;

  /**
   * These five references exist only so unbind can remove the click listeners.
   */
  private View tvContentView;
  private View ivCommentsNumView;
  private View ivCollectView;
  private View ivExpressionView;
  private View tvSubmitView;

  /**
   * Must run on the UI thread after the fragment's layout is inflated, with source as its root
   * view.
   */
  @UiThread
  public MasterArticleReplayFrag_ViewBinding(final MasterArticleReplayFrag target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    View view;
    // Found and cast in two steps because the same view also gets a listener.
    view = Utils.findRequiredView(source, R.id.tvContent, "field 'tvContent' and method 'onClick'");
    target.tvContent = Utils.castView(view, R.id.tvContent, "field 'tvContent'", TextView.class);
    tvContentView = view;
    // The debouncing listener drops a rapid second click, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCommentsNum, "field 'ivCommentsNum' and method 'onClick'");
    target.ivCommentsNum = Utils.castView(view, R.id.ivCommentsNum, "field 'ivCommentsNum'", ImageView.class);
    ivCommentsNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCommentsNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentsNumber, "field 'tvCommentsNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound as a plain View with no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivExpression' and method 'onClick'");
    target.ivExpression = Utils.castView(view, R.id.iv_switch, "field 'ivExpression'", ImageView.class);
    ivExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llEditContent = Utils.findRequiredViewAsType(source, R.id.ll_edit_content, "field 'llEditContent'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", AutoRelativeLayout.class);
    target.expressionView = Utils.findRequiredViewAsType(source, R.id.expression_view, "field 'expressionView'", ExpressionView.class);
    target.llEdt = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'llEdt'", AutoRelativeLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.rl_bodyLayout, "field 'bodyLayout'", AutoRelativeLayout.class);
    // Also a plain View; only its visibility is changed.
    target.reply_bottom = Utils.findRequiredView(source, R.id.reply_bottom, "field 'reply_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterArticleReplayFrag target = this.target;
    // A second unbind has no target left, so it fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.fragmentContainer = null;
    target.tvContent = null;
    target.ivCommentsNum = null;
    target.tvCommentsNumber = null;
    target.ivCollect = null;
    target.line = null;
    target.editText = null;
    target.ivExpression = null;
    target.llEditContent = null;
    target.tvSubmit = null;
    target.llContent = null;
    target.expressionView = null;
    target.llEdt = null;
    target.bodyLayout = null;
    target.reply_bottom = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reach it.
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    ivCommentsNumView.setOnClickListener(null);
    ivCommentsNumView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivExpressionView.setOnClickListener(null);
    ivExpressionView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

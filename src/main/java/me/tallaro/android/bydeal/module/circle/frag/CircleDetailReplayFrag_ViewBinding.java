/*
 * Connects CircleDetailReplayFrag's view fields to views found in an inflated layout, and routes
 * taps on eight views to the fragment's single onClick(View) handler. The constructor looks up
 * each id under source and stores the typed view on the target. For each clickable view it also
 * keeps a private reference, so unbind can detach the listener later. unbind reverses the work: it
 * clears the target's fields, then the listeners. It can succeed only once per binding, and both
 * steps are marked for the UI thread.
 */
package me.tallaro.android.bydeal.module.circle.frag;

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
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.ExpressionView;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class CircleDetailReplayFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private CircleDetailReplayFrag target;

  /**
   * Clickable views are kept in these private fields rather than read back from the target,
   * because imgBack and imgRightIcon have no target field and unbind needs every one of them after
   * the target's fields are nulled.
   */
  private View viewTvContent;

  private View viewIvCommentsNum;

  private View viewIvCollect;

  private View viewIvSwitch;

  private View viewTvSubmit;

  private View viewLlHeadTitle;

  private View viewImgBack;

  private View viewImgRightIcon;

  /**
   * The lookups are "required": if source has no view with one of these ids, or the view has the
   * wrong type, binding fails with an error that quotes the description string. The layout must
   * therefore contain every id listed here.
   */
  @UiThread
  public CircleDetailReplayFrag_ViewBinding(final CircleDetailReplayFrag target, View source) {
    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the instance stored on the target is the same one that receives the listener.
    view = Utils.findRequiredView(source, R.id.tvContent, "field 'tvContent' and method 'onClick'");
    target.tvContent = Utils.castView(view, R.id.tvContent, "field 'tvContent'", TextView.class);
    viewTvContent = view;
    // Every listener forwards to target.onClick, which must tell the views apart by v.getId(). The
    // debouncing base drops a repeat tap that arrives before the earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCommentsNum, "field 'ivCommentsNum' and method 'onClick'");
    target.ivCommentsNum = Utils.castView(view, R.id.ivCommentsNum, "field 'ivCommentsNum'", ImageView.class);
    viewIvCommentsNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommentsNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentsNumber, "field 'tvCommentsNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // line is stored as a plain View with no cast, as is reply_bottom below.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'editText'", EditText.class);
    // The id iv_switch feeds the field ivExpression; the two names differ, so search for both when
    // renaming either one.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivExpression' and method 'onClick'");
    target.ivExpression = Utils.castView(view, R.id.iv_switch, "field 'ivExpression'", ImageView.class);
    viewIvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llEditContent = Utils.findRequiredViewAsType(source, R.id.ll_edit_content, "field 'llEditContent'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", AutoRelativeLayout.class);
    target.expressionView = Utils.findRequiredViewAsType(source, R.id.expression_view, "field 'expressionView'", ExpressionView.class);
    target.llEdt = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'llEdt'", AutoRelativeLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.rl_bodyLayout, "field 'bodyLayout'", AutoRelativeLayout.class);
    target.imgIconCenter = Utils.findRequiredViewAsType(source, R.id.imgIconCenter, "field 'imgIconCenter'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_title, "field 'llHeadTitle' and method 'onClick'");
    target.llHeadTitle = Utils.castView(view, R.id.ll_head_title, "field 'llHeadTitle'", AutoLinearLayout.class);
    viewLlHeadTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", AutoRelativeLayout.class);
    target.reply_bottom = Utils.findRequiredView(source, R.id.reply_bottom, "field 'reply_bottom'");
    // imgBack and imgRightIcon are wired only to onClick. No target field holds them, so the
    // private fields are their only references.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRightIcon, "method 'onClick'");
    viewImgRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once; the fragment's views must not be touched through these fields
   * afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    CircleDetailReplayFrag target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the field resets, so any later call sees the cleared state.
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
    target.imgIconCenter = null;
    target.tvTitle = null;
    target.llHeadTitle = null;
    target.rlHead = null;
    target.reply_bottom = null;

    // Each anonymous listener captures target, so removing the listeners stops views that outlive
    // this binding from keeping the fragment reachable.
    viewTvContent.setOnClickListener(null);
    viewTvContent = null;
    viewIvCommentsNum.setOnClickListener(null);
    viewIvCommentsNum = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewLlHeadTitle.setOnClickListener(null);
    viewLlHeadTitle = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgRightIcon.setOnClickListener(null);
    viewImgRightIcon = null;
  }
}

/*
 * Binds ManageClassifyCompt's fields to views under source and attaches debounced click listeners
 * to four buttons. All four forward to the target's onClick. The edit and delete buttons get
 * listeners only, with no target field. unbind clears the fields and detaches all four listeners,
 * and it must not run twice.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class ManageClassifyCompt_ViewBinding implements Unbinder {
  private ManageClassifyCompt target;

  /**
   * The four View fields keep the clicked views so unbind can detach their listeners.
   */
  private View ivToTopView;

  private View ivToUpView;

  private View ivEditView;

  private View ivDeleteView;

  @UiThread
  public ManageClassifyCompt_ViewBinding(ManageClassifyCompt target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is missing or is not a
    // TextView.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onClick'");
    target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    ivToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewToTop = Utils.findRequiredView(source, R.id.view_to_top, "field 'viewToTop'");
    view = Utils.findRequiredView(source, R.id.iv_to_up, "field 'ivToUp' and method 'onClick'");
    target.ivToUp = Utils.castView(view, R.id.iv_to_up, "field 'ivToUp'", ImageView.class);
    ivToUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewToUp = Utils.findRequiredView(source, R.id.view_to_up, "field 'viewToUp'");
    // Looked up only to attach the listener; the target has no field for this id, so unbind nulls
    // no field for it.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageClassifyCompt target = this.target;
    // Clearing target first means a repeated call fails before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.ivToTop = null;
    target.viewToTop = null;
    target.ivToUp = null;
    target.viewToUp = null;

    // Each listener is removed through the view kept at bind time, including the edit and delete
    // views that the target never stored.
    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
    ivToUpView.setOnClickListener(null);
    ivToUpView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}

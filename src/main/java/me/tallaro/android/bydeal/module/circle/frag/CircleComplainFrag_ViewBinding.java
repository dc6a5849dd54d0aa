/*
 * Binds CircleComplainFrag's list, text field and commit button, and routes clicks on btn_commit
 * and tv_notice to the fragment's onClick, which tells them apart by view id. Butter Knife's
 * DebouncingOnClickListener drops a click that follows another too closely. Unbind may run once;
 * it nulls the fields and detaches both listeners.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;

public class CircleComplainFrag_ViewBinding implements Unbinder {
  private CircleComplainFrag target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View btnCommitView;

  private View tvNoticeView;

  @UiThread
  public CircleComplainFrag_ViewBinding(final CircleComplainFrag target, View source) {
    this.target = target;

    View view;
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    // One lookup serves both the btnCommit field and the click binding.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_notice has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onClick'");
    tvNoticeView = view;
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
    CircleComplainFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.etContent = null;
    target.btnCommit = null;

    // Removing the listeners stops a later click from reaching the fragment through the old
    // target.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
  }
}

/*
 * Connects ManageClassifyFrag to its inflated layout. The constructor looks up the category
 * RecyclerView and the add-category view, and routes clicks on that view to target.onClick. unbind
 * undoes both by clearing the field and removing the listener.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class ManageClassifyFrag_ViewBinding implements Unbinder {
  private ManageClassifyFrag target;

  private View viewAddCategory;

  @UiThread
  public ManageClassifyFrag_ViewBinding(final ManageClassifyFrag target, View source) {
    this.target = target;

    View view;
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_category, "method 'onClick'");
    viewAddCategory = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives too soon after the
    // previous one.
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
    ManageClassifyFrag target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;

    viewAddCategory.setOnClickListener(null);
    viewAddCategory = null;
  }
}

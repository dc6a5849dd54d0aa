/*
 * Binds the tribe info fragment's views by resource id into its fields, and sends clicks on the
 * exit button and on the group row to the fragment's single onViewClicked method. The constructor
 * must run before the fragment reads any bound field. unbind reverses every step and may be called
 * only once.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class TribeInfoFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value means the bindings were already cleared.
   */
  private TribeInfoFrag target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View exitTribeView;
  private View groupView;

  @UiThread
  public TribeInfoFrag_ViewBinding(final TribeInfoFrag target, View source) {
    this.target = target;

    target.tvTribeName = Utils.findRequiredViewAsType(source, R.id.tv_tribe_name, "field 'tvTribeName'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTribeId = Utils.findRequiredViewAsType(source, R.id.tv_tribe_id, "field 'tvTribeId'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_exit_tribe, "field 'tvExitTribe' and method 'onViewClicked'");
    target.tvExitTribe = Utils.castView(view, R.id.tv_exit_tribe, "field 'tvExitTribe'", Button.class);
    exitTribeView = view;
    // The debounced listener keeps a rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group row has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.view_group, "method 'onViewClicked'");
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TribeInfoFrag target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTribeName = null;
    target.ivLogo = null;
    target.tvTribeId = null;
    target.tvLabel = null;
    target.tvCount = null;
    target.recyclerView = null;
    target.tvExitTribe = null;

    // Detaching the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    exitTribeView.setOnClickListener(null);
    exitTribeView = null;
    groupView.setOnClickListener(null);
    groupView = null;
  }
}

/*
 * Connects the bottom bar's four buttons to their fields and gives each one a debouncing click
 * listener that calls onViewClicked with the tapped view. The component then uses the view's id to
 * choose the action. Each lookup is required, so a layout that lacks any of the four ids fails at
 * construction time. The four views are also stored in this binding so that unbind can detach
 * their listeners. unbind clears the component's fields and these references, and it throws if the
 * bindings were already cleared.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class EcBottomComponent_ViewBinding implements Unbinder {
  private EcBottomComponent target;

  /**
   * References kept only so that unbind can remove the four click listeners.
   */
  private View tvRecommendView;
  private View tvEditView;
  private View tvShelvesView;
  private View tvShareView;

  @UiThread
  public EcBottomComponent_ViewBinding(final EcBottomComponent target, View source) {
    this.target = target;

    View view;
    // A single lookup gives both the typed field and the view that receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    tvRecommendView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not send two
    // menu actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shelves, "field 'tvShelves' and method 'onViewClicked'");
    target.tvShelves = Utils.castView(view, R.id.tv_shelves, "field 'tvShelves'", TextView.class);
    tvShelvesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EcBottomComponent target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecommend = null;
    target.tvEdit = null;
    target.tvShelves = null;
    target.tvShare = null;

    // Listeners are detached before their references are dropped, so the views stop calling into
    // the component.
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvShelvesView.setOnClickListener(null);
    tvShelvesView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}

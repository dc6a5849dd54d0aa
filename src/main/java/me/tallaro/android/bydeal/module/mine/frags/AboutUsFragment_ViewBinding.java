/*
 * Connects AboutUsFragment to its inflated layout. The constructor looks up the version label and
 * the five clickable rows, failing at once if any is missing. It routes each row's clicks to the
 * fragment's single onClick through a debouncing listener. The row views are kept so that unbind
 * can detach every listener and drop every reference, releasing the fragment and its views; unbind
 * works once, and a second call throws.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker for bindings that are already cleared.
   */
  private AboutUsFragment target;

  private View itemShareView;

  private View itemRegisterView;

  private View itemPrivacyView;

  private View itemUpdateView;

  private View itemEncourageView;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or has
    // another view type, so a layout change fails here instead of as a later NullPointerException.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_update, "method 'onClick'");
    itemUpdateView = view;
    // The debouncing wrapper ignores a click that arrives while an earlier one is still being
    // debounced, then forwards the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_encourage, "method 'onClick'");
    itemEncourageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share, "method 'onClick'");
    itemShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_register, "method 'onClick'");
    itemRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_privacy, "method 'onClick'");
    itemPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    // target is cleared straight after this check, so a second unbind fails fast instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // Each listener captures the fragment, so listeners are removed before the views are dropped;
    // otherwise the views would keep the fragment reachable.
    itemUpdateView.setOnClickListener(null);
    itemUpdateView = null;
    itemEncourageView.setOnClickListener(null);
    itemEncourageView = null;
    itemShareView.setOnClickListener(null);
    itemShareView = null;
    itemRegisterView.setOnClickListener(null);
    itemRegisterView = null;
    itemPrivacyView.setOnClickListener(null);
    itemPrivacyView = null;
  }
}

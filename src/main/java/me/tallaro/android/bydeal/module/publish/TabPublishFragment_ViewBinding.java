/*
 * Binds TabPublishFragment's recycler and close icon, sends taps on the icon to its onClick, and
 * undoes all of this on unbind. The icon view is also kept in viewIvClose so unbind can detach its
 * listener after the fragment fields are nulled. DebouncingOnClickListener ignores a click that
 * comes in before the previous one's frame has finished, so a quick double tap pops only once.
 */
package me.tallaro.android.bydeal.module.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class TabPublishFragment_ViewBinding implements Unbinder {
  private TabPublishFragment target;

  private View viewIvClose;

  @UiThread
  public TabPublishFragment_ViewBinding(final TabPublishFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivClose = null;

    // Removing the listener lets go of the anonymous listener, which holds the fragment through
    // target.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}

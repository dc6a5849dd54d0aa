/*
 * Binds MessageFragment's title bar, view pager and tab layout from the given root view when
 * constructed, and clears them again in unbind. Unbind may run only once per binding: a second
 * call throws.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;

// The binding of MessageFragment's @BindView fields, in the form butterknife's processor gives the
// other fragments' bindings (ButterKnife.bind finds it by name).
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view tree or the view is of another type;
    // the quoted field name goes into that error message.
    target.cmTitleBar = Utils.findRequiredViewAsType(source, R.id.cm_title_bar, "field 'cmTitleBar'", CmTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.x_tab_layout, "field 'xTabLayout'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the fragment before clearing its fields, so it holds no reference to
    // the fragment once it is unbound.
    this.target = null;

    target.cmTitleBar = null;
    target.viewPager = null;
    target.xTabLayout = null;
  }
}

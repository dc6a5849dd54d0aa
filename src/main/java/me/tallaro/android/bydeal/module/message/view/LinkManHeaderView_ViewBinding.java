/*
 * Connects LinkManHeaderView to its layout. The constructor finds each required view in source,
 * assigns it to the matching field, and gives the four clickable entries a listener that forwards
 * to onViewClicked. It keeps its own references to those four views so unbind can detach their
 * listeners. unbind clears the target's fields and may run only once.
 */
package me.tallaro.android.bydeal.module.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class LinkManHeaderView_ViewBinding implements Unbinder {
  private LinkManHeaderView target;

  /**
   * Held only so unbind can remove the click listeners; the target's own fields are cleared
   * separately.
   */
  private View viewSearch;
  private View viewNewFriend;
  private View viewMineTribe;
  private View viewMineGroup;

  @UiThread
  public LinkManHeaderView_ViewBinding(final LinkManHeaderView target, View source) {
    this.target = target;

    View view;
    // A missing view throws with this description; castView also checks the type, so tv_search
    // must stay a TextView in the layout.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.tv_new_friend, "field 'tvNewFriend' and method 'onViewClicked'");
    target.tvNewFriend = Utils.castView(view, R.id.tv_new_friend, "field 'tvNewFriend'", TextView.class);
    viewNewFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_tribe, "field 'tvMineTribe' and method 'onViewClicked'");
    target.tvMineTribe = Utils.castView(view, R.id.tv_mine_tribe, "field 'tvMineTribe'", TextView.class);
    viewMineTribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMineTribeNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_tribe_num, "field 'tvMineTribeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_group, "field 'tvMineGroup' and method 'onViewClicked'");
    target.tvMineGroup = Utils.castView(view, R.id.tv_mine_group, "field 'tvMineGroup'", TextView.class);
    viewMineGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMineGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_group_num, "field 'tvMineGroupNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkManHeaderView target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.viewTop = null;
    target.tvNewFriend = null;
    target.tvNum = null;
    target.tvMineTribe = null;
    target.tvMineTribeNum = null;
    target.tvMineGroup = null;
    target.tvMineGroupNum = null;

    // Removing the listeners stops the views from reaching the target through their click handlers
    // after unbinding.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewNewFriend.setOnClickListener(null);
    viewNewFriend = null;
    viewMineTribe.setOnClickListener(null);
    viewMineTribe = null;
    viewMineGroup.setOnClickListener(null);
    viewMineGroup = null;
  }
}

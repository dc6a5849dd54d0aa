/*
 * Connects TeamListCompt to its inflated views. The constructor looks up each annotated id under
 * source, stores it in the matching field of target and attaches click listeners that all forward
 * to target.onClick. It keeps the three clicked views so unbind can detach them. unbind reverses
 * every assignment and may be called only once.
 */
package me.tallaro.android.bydeal.module.merchant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class TeamListCompt_ViewBinding implements Unbinder {
  private TeamListCompt target;

  private View tvEnableView;
  private View tvEditView;
  private View tvDeleteView;

  @UiThread
  public TeamListCompt_ViewBinding(final TeamListCompt target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type, so the layout must contain all these ids.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    // tv_enable is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener; tv_edit and tv_delete are click targets only.
    view = Utils.findRequiredView(source, R.id.tv_enable, "field 'tvEnable' and method 'onClick'");
    target.tvEnable = Utils.castView(view, R.id.tv_enable, "field 'tvEnable'", TextView.class);
    tvEnableView = view;
    // The debouncing listener ignores further taps until a pending reset has run on the main
    // thread, which holds back rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteView = view;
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
    TeamListCompt target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPost = null;
    target.tvIntroduce = null;
    target.tvEnable = null;

    tvEnableView.setOnClickListener(null);
    tvEnableView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}

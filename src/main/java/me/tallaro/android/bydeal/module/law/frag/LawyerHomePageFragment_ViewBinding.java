/*
 * Connects a LawyerHomePageFragment to the views of its layout and routes clicks on the right
 * icon, share text and consult-now text to the fragment's onClick. The constructor finds each
 * required view by id, casts it and writes it into the fragment's field; for the three clickable
 * views it also keeps the view here so unbind can later detach their listeners. unbind may run
 * once: it clears the fragment fields, then removes and drops the kept click listeners.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class LawyerHomePageFragment_ViewBinding implements Unbinder {
  private LawyerHomePageFragment target;

  /**
   * Kept only so unbind can remove the click listeners set on these views; they are not fields of
   * the fragment.
   */
  private View ivRightView;
  private View tvShareView;
  private View tvConsultNowView;

  @UiThread
  public LawyerHomePageFragment_ViewBinding(final LawyerHomePageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener passes the click on to the fragment's onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvOffice is filled from the view with id tv_address in the page layout; the header's
    // tv_address view is a different view, found later by the fragment itself.
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvOffice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_consult_now, "field 'tvConsultNow' and method 'onClick'");
    target.tvConsultNow = Utils.castView(view, R.id.tv_consult_now, "field 'tvConsultNow'", TextView.class);
    tvConsultNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvAllReply = Utils.findRequiredViewAsType(source, R.id.rv_all_reply, "field 'rvAllReply'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerHomePageFragment target = this.target;
    // Clearing target first makes any later unbind call fail with this exception instead of
    // touching views that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.appBarLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvShare = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvOffice = null;
    target.tvType = null;
    target.tvConsultNow = null;
    target.rvAllReply = null;

    // Detaching the listeners means a click after unbind no longer reaches the fragment's onClick.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvConsultNowView.setOnClickListener(null);
    tvConsultNowView = null;
  }
}

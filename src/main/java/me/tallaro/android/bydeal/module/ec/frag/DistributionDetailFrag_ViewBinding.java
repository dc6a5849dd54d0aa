/*
 * Connects a DistributionDetailFrag to its layout by finding each required view by id, casting it
 * and assigning it to the fragment's package-visible fields. The chat and save buttons both call
 * onViewClicked, which switches on the view id, and the back icon calls onClick. Each clickable
 * view is kept in its own field so unbind can detach its listener after nulling the fragment's
 * fields. unbind throws if it is called a second time.
 */
package me.tallaro.android.bydeal.module.ec.frag;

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

public class DistributionDetailFrag_ViewBinding implements Unbinder {
  private DistributionDetailFrag target;

  /**
   * These hold the clickable views because unbind still needs them after the fragment's fields
   * have been cleared.
   */
  private View viewIvChat;

  private View viewBtnSave;

  private View viewIvBack;

  @UiThread
  public DistributionDetailFrag_ViewBinding(final DistributionDetailFrag target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails binding with the quoted field description.
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    viewIvChat = view;
    // Clicks go through a debounced listener, and both this one and the save button's share
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // autoLinearLayout is declared as a plain View, so it is found without a type cast.
    target.autoLinearLayout = Utils.findRequiredView(source, R.id.autoLinearLayout, "field 'autoLinearLayout'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The back icon is the only view routed to onClick, which pops the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rv_goods_detail, "field 'rvGoodsDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionDetailFrag target = this.target;
    // A null target shows the bindings were already cleared, so repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChat = null;
    target.tvAchievement = null;
    target.btnSave = null;
    target.autoLinearLayout = null;
    target.ivBack = null;
    target.rvGoodsDetail = null;

    // Detaching each listener drops the anonymous classes that capture the fragment.
    viewIvChat.setOnClickListener(null);
    viewIvChat = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

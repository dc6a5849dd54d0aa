/*
 * Connects a DealDetailView to the views in its inflated layout. The constructor finds each child
 * by id, checks it against the field's type and stores it on the target. It also gives the image
 * and both delete buttons click listeners that route to target.onClick. unbind reverses all of
 * this and can succeed only once.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.PlayVoiceView;
import me.tallaro.android.bydeal.base.widget.VerticalScrollView;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class DealDetailView_ViewBinding implements Unbinder {
  private DealDetailView target;

  /**
   * Kept only so unbind can remove the click listeners set on these three views.
   */
  private View ivImgView;
  private View ivFirstDeleteView;
  private View ivSecondDeleteView;

  @UiThread
  public DealDetailView_ViewBinding(final DealDetailView target, View source) {
    this.target = target;

    View view;
    target.dateHeadView = Utils.findRequiredViewAsType(source, R.id.date_head_view, "field 'dateHeadView'", DateHeadView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.viewVoice = Utils.findRequiredViewAsType(source, R.id.play_voice, "field 'viewVoice'", PlayVoiceView.class);
    target.recyclerViewLabel = Utils.findRequiredViewAsType(source, R.id.recycler_view_label, "field 'recyclerViewLabel'", RecyclerView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.ivFirstName = Utils.findRequiredViewAsType(source, R.id.iv_first_name, "field 'ivFirstName'", ImageView.class);
    target.tvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'tvFirstTime'", TextView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.ivSecondName = Utils.findRequiredViewAsType(source, R.id.iv_second_name, "field 'ivSecondName'", ImageView.class);
    target.tvSecondTime = Utils.findRequiredViewAsType(source, R.id.tv_second_time, "field 'tvSecondTime'", TextView.class);
    // For the clickable views, lookup and cast are separate steps so that the same View is stored
    // in the field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    // A debouncing listener, so a click arriving right behind another may be dropped before
    // reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_first_delete, "field 'ivFirstDelete' and method 'onClick'");
    target.ivFirstDelete = Utils.castView(view, R.id.iv_first_delete, "field 'ivFirstDelete'", ImageView.class);
    ivFirstDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlFirstName = Utils.findRequiredViewAsType(source, R.id.rl_first_name, "field 'rlFirstName'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_second_delete, "field 'ivSecondDelete' and method 'onClick'");
    target.ivSecondDelete = Utils.castView(view, R.id.iv_second_delete, "field 'ivSecondDelete'", ImageView.class);
    ivSecondDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlSecondName = Utils.findRequiredViewAsType(source, R.id.rl_second_name, "field 'rlSecondName'", AutoRelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a second unbind
    // throws instead of clearing again.
    DealDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateHeadView = null;
    target.ivState = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.viewVoice = null;
    target.recyclerViewLabel = null;
    target.tvFirstName = null;
    target.ivFirstName = null;
    target.tvFirstTime = null;
    target.tvSecondName = null;
    target.ivSecondName = null;
    target.tvSecondTime = null;
    target.ivImg = null;
    target.ivFirstDelete = null;
    target.rlFirstName = null;
    target.ivSecondDelete = null;
    target.rlSecondName = null;
    target.scrollView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the target.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    ivFirstDeleteView.setOnClickListener(null);
    ivFirstDeleteView = null;
    ivSecondDeleteView.setOnClickListener(null);
    ivSecondDeleteView = null;
  }
}

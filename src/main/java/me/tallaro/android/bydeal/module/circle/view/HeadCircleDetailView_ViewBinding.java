/*
 * Binds HeadCircleDetailView's annotated fields and its onClick handler to the children of the
 * inflated layout. The constructor looks up each id, casts it to the field's type, and for each
 * clickable child installs a DebouncingOnClickListener that forwards to target.onClick. Each of
 * those seven children is also kept in a field here so unbind can detach its listener after
 * clearing the target's fields.
 */
package me.tallaro.android.bydeal.module.circle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.webview.MyWebView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class HeadCircleDetailView_ViewBinding implements Unbinder {
  /**
   * View being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private HeadCircleDetailView target;
  /**
   * Clickable children kept only so unbind can remove their listeners.
   */
  private View viewIvHead;
  private View viewBtnAttention;
  private View viewTvFavNumber;
  private View viewTvSort;
  private View viewLayoutCommentLatest;
  private View viewIvAllComment;
  private View viewLlCircle;

  @UiThread
  public HeadCircleDetailView_ViewBinding(HeadCircleDetailView target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tvHeadTitle, "field 'tvHeadTitle'", TextView.class);
    // The view is found as a plain View first, so the same reference can take the listener and be
    // stored for unbind as well as being cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    viewIvHead = view;
    // The debouncing listener drops rapid repeat taps, and each tap is handed to the one shared
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_attention, "field 'btnAttention' and method 'onClick'");
    target.btnAttention = Utils.castView(view, R.id.btn_attention, "field 'btnAttention'", Button.class);
    viewBtnAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.tvFavNumber, "field 'tvFavNumber' and method 'onClick'");
    target.tvFavNumber = Utils.castView(view, R.id.tvFavNumber, "field 'tvFavNumber'", TextView.class);
    viewTvFavNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    viewTvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCommentLatest, "field 'layoutCommentLatest' and method 'onClick'");
    target.layoutCommentLatest = Utils.castView(view, R.id.layoutCommentLatest, "field 'layoutCommentLatest'", AutoLinearLayout.class);
    viewLayoutCommentLatest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_comment, "field 'ivAllComment' and method 'onClick'");
    target.ivAllComment = Utils.castView(view, R.id.iv_all_comment, "field 'ivAllComment'", ImageView.class);
    viewIvAllComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining views are bound without listeners, matching the ids missing from the @OnClick
    // list.
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivCircleHead = Utils.findRequiredViewAsType(source, R.id.iv_circle_head, "field 'ivCircleHead'", CircleImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.llAuthor = Utils.findRequiredViewAsType(source, R.id.ll_author, "field 'llAuthor'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onClick'");
    target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", AutoLinearLayout.class);
    viewLlCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound through the raw class, so the BannerBean type argument comes only from the field
    // declaration.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", AutoScrollCycleBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadCircleDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.ivHead = null;
    target.tvAuthor = null;
    target.btnAttention = null;
    target.mWebView = null;
    target.tvFavNumber = null;
    target.tvSort = null;
    target.layoutCommentLatest = null;
    target.ivAllComment = null;
    target.ivComment = null;
    target.ivCircleHead = null;
    target.tvCircleName = null;
    target.llAuthor = null;
    target.llCircle = null;
    target.bannerView = null;

    // Detaching the listeners stops later taps from reaching a target whose fields are now null.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewBtnAttention.setOnClickListener(null);
    viewBtnAttention = null;
    viewTvFavNumber.setOnClickListener(null);
    viewTvFavNumber = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewLayoutCommentLatest.setOnClickListener(null);
    viewLayoutCommentLatest = null;
    viewIvAllComment.setOnClickListener(null);
    viewIvAllComment = null;
    viewLlCircle.setOnClickListener(null);
    viewLlCircle = null;
  }
}

/*
 * Connects HeadMasterArticleView to its inflated layout. It finds each required view by id, casts
 * it and assigns it to the target's field. It also makes the like-count view call the target's
 * onClick through a debouncing listener. unbind nulls those fields and removes that listener, and
 * may be called only once.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.webview.MyWebView;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class HeadMasterArticleView_ViewBinding implements Unbinder {
  private HeadMasterArticleView target;

  /**
   * Kept only so unbind can detach the click listener after the target is released.
   */
  private View tvFavNumberClickView;

  @UiThread
  public HeadMasterArticleView_ViewBinding(HeadMasterArticleView target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tvHeadTitle, "field 'tvHeadTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", MyWebView.class);
    // findRequiredView fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tvFavNumber, "field 'tvFavNumber' and method 'onClick'");
    target.tvFavNumber = Utils.castView(view, R.id.tvFavNumber, "field 'tvFavNumber'", TextView.class);
    tvFavNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerViewCommend = Utils.findRequiredViewAsType(source, R.id.recyclerViewCommend, "field 'recyclerViewCommend'", RecyclerView.class);
    target.layoutRecmdNews = Utils.findRequiredViewAsType(source, R.id.layoutRecmdNews, "field 'layoutRecmdNews'", AutoRelativeLayout.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    // The cast uses the raw AutoScrollCycleBannerView class, because the field's type argument is
    // not checked at run time.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", AutoScrollCycleBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadMasterArticleView target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.mWebView = null;
    target.tvFavNumber = null;
    target.recyclerViewCommend = null;
    target.layoutRecmdNews = null;
    target.tvAuthor = null;
    target.tvCommentNumber = null;
    target.bannerView = null;

    tvFavNumberClickView.setOnClickListener(null);
    tvFavNumberClickView = null;
  }
}

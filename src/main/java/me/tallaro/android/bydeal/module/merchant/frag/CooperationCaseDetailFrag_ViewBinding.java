/*
 * Butter Knife binding for CooperationCaseDetailFrag. The constructor finds the cover image, title
 * and webview views in the source layout by id, casts each to its declared type and assigns it to
 * the fragment. unbind sets the three fields to null. The quoted field names are used in the error
 * raised when a required view cannot be found.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.RoundImageView;
import me.tallaro.android.bydeal.webview.MyWebView;

public class CooperationCaseDetailFrag_ViewBinding implements Unbinder {
  private CooperationCaseDetailFrag target;

  @UiThread
  public CooperationCaseDetailFrag_ViewBinding(CooperationCaseDetailFrag target, View source) {
    this.target = target;

    // Each lookup uses an id that matches an @BindView in the fragment; changing a layout id means
    // changing both.
    target.ivCoverImg = Utils.findRequiredViewAsType(source, R.id.iv_cover_img, "field 'ivCoverImg'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperationCaseDetailFrag target = this.target;
    // unbind works once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverImg = null;
    target.tvTitle = null;
    target.mWebView = null;
  }
}

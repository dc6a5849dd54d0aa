/*
 * Butter Knife binding for BrandStoryDetailFrag. The constructor finds the required webview in the
 * source layout and assigns it to the fragment's field. unbind clears that field.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.webview.MyWebView;

public class BrandStoryDetailFrag_ViewBinding implements Unbinder {
  private BrandStoryDetailFrag target;

  @UiThread
  public BrandStoryDetailFrag_ViewBinding(BrandStoryDetailFrag target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandStoryDetailFrag target = this.target;
    // unbind works once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}

/*
 * Shows a merchant's brand story as HTML in a WebView. newInstance stores the business id and type
 * in the arguments, and init reads them back, configures the WebView and requests the story from
 * the merchant repository. The brand story text from the response is rendered through
 * setWebViewText. Errors appear as a toast, and the loading indicator is hidden on completion. The
 * request's disposable goes to addSubscription so the base fragment can track it.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import java.io.File;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.merchant.BrandstoryEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.webview.MyWebView;

import org.greenrobot.eventbus.EventBus;

/**
 * 品牌故事详情
 */
@LayoutRes(resId = R.layout.frag_brand_story_detail)
public class BrandStoryDetailFrag extends BaseFragment {

  @BindView(R.id.webview)
  MyWebView mWebView;

  private String businessId;
  private String businessType;

  /**
   * The keys written here must match the ones init reads back from getArguments.
   */
  public static BrandStoryDetailFrag newInstance(String businessId, String businessType) {
    Bundle args = new Bundle();
    args.putString("business_id", businessId);
    args.putString("business_type", businessType);
    BrandStoryDetailFrag frag = new BrandStoryDetailFrag();
    frag.setArguments(args);
    return frag;
  }

  @Override protected void init(View view, Bundle savedInstanceState) {
    businessId = getArguments().getString("business_id");
    businessType = getArguments().getString("business_type");
    // The WebView is configured before the request starts, so settings are in place by the time
    // content arrives.
    initWebview();
    requesetData();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void requesetData() {
    showLoading();
    RepoProvider.getInstance()
        .getMerchantRepo()
        .getBrandstory(businessId, businessType)
        .subscribe(new RxSubscribe<BrandstoryEntity>() {
          @Override public void onSubscribe(Disposable disposable) {
            addSubscription(disposable);
          }

          @Override protected void _onNext(BrandstoryEntity brandstoryEntity) {
            // A null entity leaves the page blank and shows no message.
            if (brandstoryEntity == null) return;

            setWebViewText(brandstoryEntity.getBrandStory());
          }

          @Override protected void _onError(String code, String message) {
            ToastUtils.showToast(getContext(), message);
          }

          @Override protected void _onComplete() {
            dismissLoading();
          }
        });
  }

  @Override protected String getTitle() {
    return "品牌故事";
  }

  /**
   * The content is loaded as UTF-8 HTML with an empty base URL, so relative links in it have
   * nothing to resolve against.
   */
  public void setWebViewText(String content) {
    mWebView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
  }

  /**
   * Single-column layout, a wide viewport and overview mode fit the page to the screen width.
   * JavaScript and DOM storage are on, and file access from the page is off.
   */
  private void initWebview() {
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setUseWideViewPort(true);
    webSettings.setSavePassword(false);
    webSettings.setAllowFileAccess(false);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSaveFormData(true);
    webSettings.setTextSize(WebSettings.TextSize.LARGER);
    webSettings.setDomStorageEnabled(true);
    // getExternalCacheDir can return null when external storage is unavailable, so the app cache
    // path is set only when the directory exists.
    final File cacheDirFile = getContext().getExternalCacheDir();
    if (cacheDirFile != null && cacheDirFile.exists()) {
      webSettings.setAppCachePath(cacheDirFile.getAbsolutePath());
    }
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setAppCacheEnabled(true);
  }
}

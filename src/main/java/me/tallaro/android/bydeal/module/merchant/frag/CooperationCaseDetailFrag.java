/*
 * Shows one cooperation case as a cover image, a title and an HTML body in a WebView. newInstance
 * stores the case id under EXTRA_CASE_ID. init reads it, configures the WebView and fetches the
 * case details from the merchant repository while the loading indicator shows. On success the
 * three views are filled from the returned entity. An error shows a toast, and completion hides
 * the loading indicator.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import java.io.File;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.merchant.BusinessCaseEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.widget.RoundImageView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.webview.MyWebView;

/**
 * 合作案例详情
 */
@LayoutRes(resId = R.layout.frag_cooperation_case_detail)
public class CooperationCaseDetailFrag extends BaseFragment {

  /**
   * Argument key shared by newInstance and init, so the two must stay in step.
   */
  private static final String EXTRA_CASE_ID = "extra_case_id";

  /**
   * These fields are filled by the generated binding and set back to null by its unbind.
   */
  @BindView(R.id.iv_cover_img)
  RoundImageView ivCoverImg;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.webview)
  MyWebView mWebView;

  private String caseId;

  public static CooperationCaseDetailFrag newInstance(String caseId) {
    Bundle args = new Bundle();
    args.putString(EXTRA_CASE_ID, caseId);
    CooperationCaseDetailFrag frag = new CooperationCaseDetailFrag();
    frag.setArguments(args);
    return frag;
  }

  @Override protected void init(View view, Bundle savedInstanceState) {
    caseId = getArguments().getString(EXTRA_CASE_ID);
    initWebview();
    requesetData(true);
  }

  /**
   * With false, the fetch runs without the loading indicator; init passes true.
   */
  private void requesetData(boolean showLoading) {
    if (showLoading)
      showLoading();
    RepoProvider.getInstance()
        .getMerchantRepo()
        .getBusinessCaseDetails(caseId)
        .subscribe(new RxSubscribe<BusinessCaseEntity>() {
          @Override public void onSubscribe(Disposable disposable) {
            addSubscription(disposable);
          }

          @Override protected void _onNext(BusinessCaseEntity data) {
            // All three views come from one entity: pic goes to the cover, title to the header and
            // content to the HTML body.
            ImageLoader.loadImage(ivCoverImg, data.getPic());
            tvTitle.setText(data.getTitle());
            setWebViewText(data.getContent());
          }

          @Override protected void _onError(String code, String message) {
            ToastUtils.showToast(getContext(), message);
          }

          // dismissLoading runs here even when the request began with showLoading false.
          @Override protected void _onComplete() {
            dismissLoading();
          }
        });
  }

  @Override protected String getTitle() {
    return "合作案例详情";
  }

  /**
   * The content is loaded as UTF-8 HTML with an empty base URL, so relative links have no base.
   */
  public void setWebViewText(String content) {
    mWebView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
  }

  /**
   * Same settings as the brand story screen: a page fitted to the screen width, JavaScript and DOM
   * storage on, file access off.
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
    // The cache path is set only when the external cache directory exists, because it can be null.
    final File cacheDirFile = getContext().getExternalCacheDir();
    if (cacheDirFile != null && cacheDirFile.exists()) {
      webSettings.setAppCachePath(cacheDirFile.getAbsolutePath());
    }
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setAppCacheEnabled(true);
  }
}

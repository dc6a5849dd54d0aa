/*
 * Fragment that shows a coupon's usage notice as plain text and its description as HTML in a
 * WebView. One factory passes both texts directly; the other passes a code, and init then fetches
 * the texts with getCouponInfo. init reads the arguments, configures the web view and then either
 * renders or fetches. setContent fills both views, wrapping bare description text in a padded div
 * before loading.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.mine.CouponDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

/**
 * The layout comes from this annotation rather than from overriding getLayoutRes.
 */
@LayoutRes(resId = R.layout.frag_coupon_detail)
public class CouponDetailFrag extends BaseFragment {


    @BindView(R.id.tv_use_notice)
    TextView tvUseNotice;
    @BindView(R.id.wv_introduce)
    WebView wvIntroduce;

    private String mIntroduction;
    private String mDescription;

    /**
     * Used only when both texts are empty, as the key for the detail request.
     */
    private String mCode = null;

    /**
     * Builds the fragment with ready texts, so no request is made.
     */
    public static CouponDetailFrag newInstance(String introduction, String description) {
        Bundle args = new Bundle();
        args.putString("introduction", introduction);
        args.putString("description", description);
        CouponDetailFrag fragment = new CouponDetailFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment with only a code, so init fetches the texts.
     */
    public static CouponDetailFrag newInstance(String code) {
        Bundle args = new Bundle();
        args.putString("code", code);
        CouponDetailFrag fragment = new CouponDetailFrag();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected String getTitle() {
        return getString(R.string.coupon_detail);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mCode = args.getString("code");
            mIntroduction = args.getString("introduction");
            mDescription = args.getString("description");
        }
        initWebView();
        // A fetch happens only when both texts are empty; if just one is given, the other is
        // rendered as it is.
        if (TextUtils.isEmpty(mIntroduction) && TextUtils.isEmpty(mDescription)) {
            getCouponDetail(mCode);
        } else {
            setContent(mIntroduction, mDescription);
        }

    }

    private void initWebView() {
        WebSettings webSettings = wvIntroduce.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
    }

    private void getCouponDetail(String code) {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().getCouponInfo(code).subscribe(new RxSubscribe<CouponDetailEntity>() {
            @Override
            protected void _onNext(CouponDetailEntity couponDetailEntity) {
                showCouponDetail(couponDetailEntity);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void showCouponDetail(CouponDetailEntity couponDetailEntity) {
                // A null entity leaves both views untouched.
                if (couponDetailEntity == null) {
                    return;
                }
                setContent(couponDetailEntity.getIntroduction(), couponDetailEntity.getDescription());
            }

            @Override
            protected void _onError(String errCode, String errMsg) {
                ToastUtils.showToast(getContext(), errMsg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    private void setContent(String introduction, String content) {
        tvUseNotice.setText(introduction);
        String data = formatWebViewData(content);
        // Loaded as UTF-8 HTML with no base URL.
        wvIntroduce.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    /**
     * Empty input is returned as is, and content starting with "<div>" is passed through;
     * otherwise "Hi" becomes "<div style=\"padding:0 0.22rem\">Hi</div>".
     */
    private String formatWebViewData(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        if (data.startsWith("<div>")) { //已经是网页代码了不处理
            return data;
        }
        String start = "<div style=\"padding:0 0.22rem\">";
        String end = "</div>";
        return start.concat(data).concat(end);
    }

}

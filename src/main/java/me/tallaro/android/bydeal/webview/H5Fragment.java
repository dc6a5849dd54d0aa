/*
 * Hosts a web page inside a fragment, with a JavaScript bridge through which the page calls named
 * native handlers for sharing, clipboard, image saving, title bar styling and opening other
 * screens. init reads the arguments, wires a BridgeClient into the WebView, and calls
 * initWebViewSettings only when the network check passes; that method configures the settings and
 * loads the URL, and a retry view repeats the check. BridgeClient also drives a simulated progress
 * bar through the handler field and adds stored cookies to requests aimed at the API host. Back
 * presses walk the WebView history before leaving, and a login, a ReloadEvent or an OK result from
 * a started screen reloads the page.
 */
package me.tallaro.android.bydeal.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.utils.TbsLog;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.constant.StorageConstants;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.NavigationBarStyle;
import me.tallaro.android.bydeal.base.entity.biz.H5ShareEntity;
import me.tallaro.android.bydeal.base.entity.biz.ShareCallback;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.entity.rating.H5RatingMerchantEntity;
import me.tallaro.android.bydeal.base.entity.rating.RatingMerchantEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.LiveNetworkMonitor;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.ImageFileUtil;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.index.IndexMainFragment;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantSearchFrag;
import me.tallaro.android.bydeal.module.mine.frags.EditPersonFragment;
import me.tallaro.android.bydeal.module.rating.frags.PublishRatingFrag;
import me.tallaro.android.bydeal.module.wallet.frag.MyWalletFrag;
import me.tallaro.android.bydeal.module.wallet.frag.MyWalletSecondFrag;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class H5Fragment extends BaseFragment implements CmTitleBar.OnBackClickListener, CmTitleBar.OnCloseClickListener, CmTitleBar.OnRightTextClickListener {

    /**
     * Fallback page, loaded by initWebViewSettings when mIntentUrl is null because the URL
     * argument was missing or failed to parse.
     */
    private static final String mHomeUrl = "http://www.home.example";
    /**
     * Request codes for startForResult; onFragmentResult treats all three alike and reloads the
     * page when the result is RESULT_OK.
     */
    private static final int RESULT_COMMIT_BUSINESS = 34;
    private static final int CREATE_AND_COMMENT_BUSINESS = 35;
    private static final int REQUEST_JUMP_TO_USER_INFO = 36;

    WebView mWebView;

    /**
     * Kept as a field so onRightTextClick can send a message to the page through the same bridge
     * that serves the page's calls.
     */
    private BridgeClient webViewClient;
    private ProgressBar progressBar;
    /**
     * Stays null when the argument is absent or malformed, which makes initWebViewSettings load
     * mHomeUrl instead.
     */
    private URL mIntentUrl;
    /**
     * Read by init with a default of true, so a bundle without this key still shows the title bar.
     */
    public static final String VARIABLE_HAS_TITLE_BAR = "variable_has_title_bar";

    /**
     * init reads this key for the title text, but neither newInstance here stores it.
     */
    public static final String VARIABLE_TITLE = "title";

    public static final String VARIABLE_URL = "web_url";

    public static final String VARIABLE_EXTRA = "extra";

    /**
     * Non-null only when built by the banner factory; it enables the share label in init and
     * supplies the fields that onRightTextClick shares when no menu name is set.
     */
    private IndexDTO.BannerBean extra;
    /**
     * Set by the page's navigationBarStyle call; when empty, a right-text click shares extra
     * instead of notifying the page.
     */
    private String menuName;

    /**
     * @param url 展示的URL
     */
    public static ISupportFragment newInstance(String url, boolean mHasTitleBar) {
        // Builds the fragment without a banner, so extra stays null and init adds no share label.
        H5Fragment h5Fragment = new H5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(VARIABLE_URL, url);
        bundle.putBoolean(VARIABLE_HAS_TITLE_BAR, mHasTitleBar);
        h5Fragment.setArguments(bundle);
        return h5Fragment;
    }

    /**
     * The bean is stored as a parcelable and read back in init as extra; it turns on the share
     * label and is the content shared from the right-text click.
     */
    public static ISupportFragment newInstance(String url, IndexDTO.BannerBean bean, boolean mHasTitleBar) {
        H5Fragment h5Fragment = new H5Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(VARIABLE_EXTRA, bean);
        bundle.putString(VARIABLE_URL, url);
        bundle.putBoolean(VARIABLE_HAS_TITLE_BAR, mHasTitleBar);
        h5Fragment.setArguments(bundle);
        return h5Fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_h5;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {

        // Null when the fragment came from the factory without a banner bean.
        extra = getArguments().getParcelable(VARIABLE_EXTRA);
        mWebView = (WebView) rootView.findViewById(R.id.forum_context);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        final View netView = rootView.findViewById(R.id.net_view);
        View vNetCheck = rootView.findViewById(R.id.tv_net_check);

        // Retry button: checks connectivity again and, if connected, hides the offline view and
        // runs initWebViewSettings, which reapplies the settings and loads the page.
        vNetCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new LiveNetworkMonitor(_mActivity).isConnected()) {
                    netView.setVisibility(View.GONE);
                    initWebViewSettings();
                } else {
                    netView.setVisibility(View.VISIBLE);
                }
            }
        });

        getTitleBar().setCloseVisible(true);
        // This visibility can be undone a few lines below, where the title-bar argument decides
        // visibility last.
        if (extra != null) {
            getTitleBar().setVisibility(View.VISIBLE);
            getTitleBar().setRightText(getString(R.string.common_share));
        }
        // The bridge client must be installed before initWebViewSettings calls loadUrl, or its
        // handlers and cookie injection would not apply to the first load.
        webViewClient = new BridgeClient(mWebView);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Downloads are not handled in the WebView; the download URL is passed to
        // downloadByBrowser.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                downloadByBrowser(url);
            }
        });
        width = mWebView.getView().getWidth();

        // Asks for phone-state permission only if it is not held; after a grant, the annotation
        // reruns this method, which then finds the permission and does nothing.
        requestPermissionBeforePost();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Any parse failure, including a null URL string, is swallowed here, leaving
            // mIntentUrl null so the home URL is used.
            try {
                mIntentUrl = new URL(bundle.getString(VARIABLE_URL));
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean mHasTitleBar = bundle.getBoolean(VARIABLE_HAS_TITLE_BAR, true);
            getTitleBar().setVisibility(mHasTitleBar ? View.VISIBLE : View.GONE);
            getTitleBar().setTitle(bundle.getString(VARIABLE_TITLE));
        }

        // The page loads only when connected; otherwise the offline view stays visible until the
        // retry button succeeds.
        if (new LiveNetworkMonitor(_mActivity).isConnected()) {
            initWebViewSettings();
            netView.setVisibility(View.GONE);
        } else {
            netView.setVisibility(View.VISIBLE);
        }
        // Registration lets onSubscribe receive ReloadEvent posts while this fragment is alive.
        registerEventBus();
    }

    @AfterPermissionGranted(REQUEST_READ_PHONE_STATE)
    private void requestPermissionBeforePost() {
        // Shows the rationale string and requests with REQUEST_READ_PHONE_STATE, the same code the
        // annotation above listens for, so the method reruns after a grant.
        if (!EasyPermissions.hasPermissions(_mActivity, Manifest.permission.READ_PHONE_STATE)) {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone_state),
                    REQUEST_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
        }
    }


    /**
     * Opens the download URL in whichever app handles a browsable VIEW intent, leaving the actual
     * download to that app.
     */
    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        // This can run more than once, from init and again from the retry button; each run
        // reapplies the settings and loads the URL again.
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);

        // append the app version to the user agent so pages can recognize the app
        String settingsUA = webSetting.getUserAgentString();
        // Stays empty if the package lookup fails, so the user agent then ends in the tag with no
        // version after the slash.
        String versionName = "";
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With a user agent "Mozilla/5.0 X" and version "2.1.0" the result is "Mozilla/5.0 X
        // bydeal/2.1.0"; an empty user agent gives just "bydeal/2.1.0".
        settingsUA = !TextUtils.isEmpty(settingsUA) ? settingsUA.concat(" bydeal/").concat(versionName) : "bydeal/".concat(versionName);
        webSetting.setUserAgentString(settingsUA);
        // LOAD_NO_CACHE makes every load fetch from the network and ignore the HTTP cache, even
        // though the app cache and storage options below are enabled.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);

        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation data go into private per-app directories created by
        // getDir if absent.
        webSetting.setAppCachePath(_mActivity.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(_mActivity.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(_mActivity.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // loadUrl returns before the page loads, so the logged time covers only the call itself,
        // not the page load.
        long time = System.currentTimeMillis();

        if (mIntentUrl == null) {
            mWebView.loadUrl(mHomeUrl);
        } else {
            mWebView.loadUrl(mIntentUrl.toString());
        }
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // createInstance has to precede getInstance; sync then flushes cookies held in memory to
        // storage.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Bridge-aware client: its constructor registers every handler the page can call by name, its
     * page callbacks drive the progress bar, and its request interception adds cookies for the API
     * host.
     */
    private class BridgeClient extends WVJBWebViewClient {
        boolean loading = false;

        private BridgeClient(WebView webview) {
            // Handler given to the bridge base class; it shows the received payload in a toast and
            // replies with a fixed string.
            super(webview, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    Toast.makeText(getContext(), "ObjC Received message from JS:" + data, Toast.LENGTH_LONG).show();
                    jsCallback.callback("Response for message from ObjC!");
                }
            });
            // Replies with the cookies stored for the API base URL, but only when the data is a
            // JSON object and the current page passes isAppPage; otherwise the callback is never
            // invoked.
            registerHandler("getCookie", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    if (data instanceof com.alibaba.fastjson.JSONObject && isAppPage(mWebView.getUrl())) {
                        CookieManager cookieManager = CookieManager.getInstance();
                        String cookie = cookieManager.getCookie(ApiService.getInstance().getBaseUrl());
                        callback.callback("{cookie:" + cookie + "}");
                    }
                }
            });
            // Copies the page's merchant fields into a RatingMerchantEntity and opens the rating
            // screen for a result; projectId reuses the business id, identity is re-serialized to
            // a JSON string, and no reply goes back to the page.
            registerHandler("commentBusiness", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    if (data instanceof com.alibaba.fastjson.JSONObject) {
                        H5RatingMerchantEntity h5RatingMerchantEntity = JsonUtil.getInstance().fromJson(data.toString(), H5RatingMerchantEntity.class);
                        RatingMerchantEntity objectNew = new RatingMerchantEntity();
                        objectNew.setAddress(h5RatingMerchantEntity.getAddress());
                        objectNew.setBrand(h5RatingMerchantEntity.getBrand());
                        objectNew.setBusinessId(h5RatingMerchantEntity.getBusinessId());
                        objectNew.setChildIdentityKey(h5RatingMerchantEntity.getChildIdentityKey());
                        objectNew.setCity(h5RatingMerchantEntity.getCity());
                        objectNew.setCityKey(h5RatingMerchantEntity.getCityKey());
                        objectNew.setProvince(h5RatingMerchantEntity.getProvince());
                        objectNew.setProvinceKey(h5RatingMerchantEntity.getProvinceKey());
                        objectNew.setCounty(h5RatingMerchantEntity.getCounty());
                        objectNew.setCountyKey(h5RatingMerchantEntity.getCountyKey());
                        objectNew.setTel(h5RatingMerchantEntity.getTel());
                        objectNew.setProjectId(h5RatingMerchantEntity.getBusinessId());
                        objectNew.setIdentity(com.alibaba.fastjson.JSON.toJSONString(h5RatingMerchantEntity.getIdentity()));
                        objectNew.setRatingType("BUSINESS");
                        objectNew.setBusinessName(h5RatingMerchantEntity.getBusinessName());
                        startForResult(PublishRatingFrag.newInstance(objectNew, true), RESULT_COMMIT_BUSINESS);
                    }
                }
            });

            // Ignores the data and opens merchant search for a result; an OK result later reloads
            // this page.
            registerHandler("createAndCommentBusiness", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    startForResult(MerchantSearchFrag.newInstance(true), CREATE_AND_COMMENT_BUSINESS);
                }
            });

            // Copies the "text" field to the system clipboard and shows a toast; a missing field
            // does nothing, and malformed JSON is only logged.
            registerHandler("clipboard", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    //text为需要复制的内容
                    if (data instanceof com.alibaba.fastjson.JSONObject) {
                        try {
                            if(new org.json.JSONObject(data.toString()).has("text")) {
                                String clipbordString = new org.json.JSONObject(data.toString()).getString("text");
                                ClipboardManager  clip = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                clip.setText(clipbordString) ;
                                ToastUtils.showToast(getContext(), "复制成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            registerHandler("getDeviceNumber", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                }
            });
            // Applies the page's title bar settings: visibility, title text and the right-hand
            // menu label, whose name is kept for onRightTextClick.
            registerHandler("navigationBarStyle", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    if (data instanceof com.alibaba.fastjson.JSONObject) {
                        NavigationBarStyle navigationBarStyle = new Gson().fromJson(data.toString(), NavigationBarStyle.class);
                        getTitleBar().setVisibility(navigationBarStyle.isNavigationBarVisible() ? View.VISIBLE : View.GONE);
                        navigationBarStyle.getNavigationBarColor();
                        getTitleBar().setTitle(navigationBarStyle.getNavigationBarTitle());
                        menuName = navigationBarStyle.getMenuName();
                        // An empty menu name clears the right text, which also removes the share
                        // label that init set for banners.
                        if (!TextUtils.isEmpty(menuName)) {
                            getTitleBar().setRightText(menuName);
                        } else {
                            getTitleBar().setRightText("");
                        }
                    }
                }
            });
            // Closes this fragment at the page's request, whatever the WebView history holds.
            registerHandler("destroyWebPage", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    pop();
                }
            });
            // Two share paths: with image data, the image is decoded, saved to a new jpg and
            // shared as a file with no report back; without it, a link share runs through the
            // dialog and each outcome is reported to the page's shareSuccessHandler.
            registerHandler("doShare", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    if (data instanceof com.alibaba.fastjson.JSONObject) {
                        final H5ShareEntity h5ShareEntity = JsonUtil.getInstance().fromJson(data.toString(), H5ShareEntity.class);
                        if (!TextUtils.isEmpty(h5ShareEntity.getImgData())) {
                            Bitmap bitmap = decodeBase64Bitmap(h5ShareEntity.getImgData());
                            // Files are named by the current millisecond time, so each share
                            // writes a new file.
                            File localFile = new File(StorageConstants.getImageDir(getContext()), System.currentTimeMillis() + ".jpg");
                            if (bitmap != null) {
                                ImageFileUtil.saveBitmap(getContext(), localFile, bitmap);
                            } else {
                                // An image that fails to decode ends the request silently: nothing
                                // is saved or shared and the page gets no reply.
                                return;
                            }
                            SharePlatformDialog.doShareImage(getContext(), localFile.getAbsolutePath(), new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                        } else {
                            String imageUrl = h5ShareEntity.getLink();
                            if (h5ShareEntity.isNeedShowPoster() && !TextUtils.isEmpty(imageUrl)) {
                                imageUrl = imageUrl.concat("##ada###").concat(h5ShareEntity.getShareType());
                            } else {
                                imageUrl = null;
                            }
                            SharePlatformDialog.share(_mActivity, imageUrl, h5ShareEntity.getLink(), h5ShareEntity.getTitle(), h5ShareEntity.getContent(), h5ShareEntity.getUrl(), h5ShareEntity.getIcon(), new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    // The result is sent to the page via TaskRunner.post rather
                                    // than directly from the share listener callback.
                                    TaskRunner.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // All three outcomes call the same handler name; the
                                            // page tells them apart by the status string
                                            // "success", "error" or "cancel" in ShareCallback,
                                            // along with the entity's special value.
                                            BridgeClient.this.callHandler("shareSuccessHandler", JsonUtil.getInstance().toJson(new ShareCallback("success", h5ShareEntity.getSpecial())));
                                        }
                                    });

                                }

                                @Override
                                public void onError(Platform platform, int i, final Throwable throwable) {
                                    TaskRunner.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On error the throwable's message is also passed, so
                                            // the page can show why the share failed.
                                            BridgeClient.this.callHandler("shareSuccessHandler", JsonUtil.getInstance().toJson(new ShareCallback("error", h5ShareEntity.getSpecial(), throwable.getMessage())));
                                        }
                                    });
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    TaskRunner.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            BridgeClient.this.callHandler("shareSuccessHandler", JsonUtil.getInstance().toJson(new ShareCallback("cancel", h5ShareEntity.getSpecial())));
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            });

            // Builds the poster argument the same way as doShare, but without the need-show-poster
            // check: any non-empty link gets the marker and share type, and an empty one passes
            // null to PosterFragment.
            registerHandler("getPoster", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    if (data instanceof com.alibaba.fastjson.JSONObject) {
                        H5ShareEntity h5ShareEntity = JsonUtil.getInstance().fromJson(data.toString(), H5ShareEntity.class);
                        String imageUrl = h5ShareEntity.getLink();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            imageUrl = imageUrl.concat("##ada###").concat(h5ShareEntity.getShareType());
                        } else {
                            imageUrl = null;
                        }
                        start(PosterFragment.newInstance(imageUrl));
                    }
                }
            });
            // Shows a QR code dialog for the given link; when the user saves, the bitmap goes to a
            // new time-named jpg and a toast confirms it.
            registerHandler("getQRCode", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    if (data instanceof com.alibaba.fastjson.JSONObject) {
                        String link = ((com.alibaba.fastjson.JSONObject) data).getString("link");
                        QRcodeDialog.newInstance(link).setSaveListener(new QRcodeDialog.OnQrCodeSaveListener() {
                            @Override
                            public void onSave(Bitmap dstBm) {
                                File localFile = new File(StorageConstants.getImageDir(getContext()), System.currentTimeMillis() + ".jpg");
                                ImageFileUtil.saveBitmap(getContext(), localFile, dstBm);
                                ToastUtils.showToast(_mActivity, "保存成功");
                            }
                        }).show(getFragmentManager(), "");
                    }
                }
            });
            // Opens profile editing for a result; an OK result reloads the page so it reflects the
            // changes.
            registerHandler("jumpToUserInfo", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    startForResult(EditPersonFragment.newInstance(true), REQUEST_JUMP_TO_USER_INFO);
                }
            });

            registerHandler("walletDetail", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    start(MyWalletFrag.newInstance());
                }
            });
            registerHandler("myWallet", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    start(MyWalletSecondFrag.newInstance());
                }
            });

            // Replies with the current city code inside a JSON-like string; a code of 310000 gives
            // {"cityCode":310000}.
            registerHandler("getUserCity", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    callback.callback("{\"cityCode\"" + ":" + IndexMainFragment.getCurrentCityCode(_mActivity) + "}");
                }
            });

            // Decodes the "imgData" data URL and saves it as a new jpg; if decoding fails, nothing
            // is saved and no toast or reply is shown.
            registerHandler("saveImage", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    if (data instanceof com.alibaba.fastjson.JSONObject) {
                        String base64Img = ((com.alibaba.fastjson.JSONObject) data).getString("imgData");
                        Bitmap bitmap = decodeBase64Bitmap(base64Img);
                        File localFile = new File(StorageConstants.getImageDir(getContext()), System.currentTimeMillis() + ".jpg");
                        if (bitmap != null) {
                            ImageFileUtil.saveBitmap(getContext(), localFile, bitmap);
                            ToastUtils.showToast(_mActivity, "保存成功");
                        }
                    }
                }
            });

            // Opens login; after a successful login, onLogin clears form data and reloads the
            // page.
            registerHandler("jumpToLogin", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    LoginFragment.intent(H5Fragment.this);
                }
            });
        }

        private boolean isAppPage(String pageUrl) {
            return pageUrl != null && pageUrl.startsWith(ApiService.getInstance().getBaseUrl().split("gw")[0]);
        }

        /**
         * Expects a data URL such as "data:image/png;base64,AAAA" and decodes the part after the
         * first comma; input with no comma, null input or bad base64 is caught and yields null, as
         * do bytes BitmapFactory cannot decode.
         */
        public Bitmap decodeBase64Bitmap(String base64Img) {
            Bitmap bitmap = null;
            try {
                String[] split = base64Img.split(",");
                byte[] decode = Base64.decode(split[1], Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        //结束页面
        @Override
        public void onPageFinished(WebView webView, String url) {
            // Stops the simulated progress messages, jumps the bar to 100, then fades it from 0.8
            // to 0 alpha over 500 ms and hides it when the fade ends.
            super.onPageFinished(webView, url);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.0f);
            handler.removeMessages(MSG_WHAT_PROGRESS);
            progressBar.setProgress(100);
            alphaAnimation.setDuration(500);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            progressBar.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            progressBar.setProgress(20);
            handler.sendEmptyMessage(MSG_WHAT_PROGRESS);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The bar is made visible before the fade-in starts so the animation is seen; the end
            // listener only keeps it visible.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.startAnimation(alphaAnimation);
            loading = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        //资源拦截伪造cookie
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            String urlStr = webResourceRequest.getUrl().toString();
            if (urlStr.startsWith(ApiService.getInstance().getBaseUrl().split("gw")[0])) {
                final Map<String, String> map = webResourceRequest.getRequestHeaders();
                // A request that already carries cookies keeps them and is not altered.
                if (map.containsKey("Cookie")) {//如果包含cookie，那么就直接返回
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }
                CookieManager cookieManager = CookieManager.getInstance();
                String[] split = urlStr.split("h5");
                if (split.length > 0) {
                    urlStr = split[0];
                }
                String cookie = cookieManager.getCookie((urlStr));
                if (!TextUtils.isEmpty(cookie)) {
                    map.put("Cookie", cookie);
                }
                // Every getter forwards to the original request except getRequestHeaders, which
                // returns the map with the added cookie.
                return super.shouldInterceptRequest(webView, new WebResourceRequest() {
                    @Override
                    public Uri getUrl() {
                        return webResourceRequest.getUrl();
                    }

                    @Override
                    public boolean isForMainFrame() {
                        return webResourceRequest.isForMainFrame();
                    }

                    @Override
                    public boolean isRedirect() {
                        return webResourceRequest.isRedirect();
                    }

                    @Override
                    public boolean hasGesture() {
                        return webResourceRequest.hasGesture();
                    }

                    @Override
                    public String getMethod() {
                        return webResourceRequest.getMethod();
                    }

                    @Override
                    public Map<String, String> getRequestHeaders() {
                        return map;
                    }
                });
            } else {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        }

    }

    @Override
    public void onCloseClick() {
        pop();
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    protected boolean onBackClickHandled() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackClickHandled();
    }

    @Override
    public void onRightTextClick() {
        if (TextUtils.isEmpty(menuName)) {
            SharePlatformDialog.share(_mActivity, extra.getTitle(), extra.getDescriptions(), extra.getUrl(), extra.getImages2X(), new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
        } else {
            webViewClient.callHandler("menuClick", menuName, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }

                @Override
                public void callback(Object data) {

                }
            });
        }
    }

    @Override
    public void onLogin(UserEntity user) {
        super.onLogin(user);
        if (mWebView != null) {
            mWebView.clearFormData();
            mWebView.reload();
        }
    }

    @Subscribe
    public void onSubscribe(ReloadEvent event) {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the page as it is.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case RESULT_COMMIT_BUSINESS://点评成功
            case CREATE_AND_COMMENT_BUSINESS:
            case REQUEST_JUMP_TO_USER_INFO:
                mWebView.reload();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the WebView cache, including disk files, and destroys the view before the base
        // class finishes tearing down.
        mWebView.clearCache(true);
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Request code shared by the permission request and its AfterPermissionGranted annotation; it
     * has the same value as MSG_WHAT_PROGRESS, but the two are used in separate channels.
     */
    static final int REQUEST_READ_PHONE_STATE = 1;

    public static final int MSG_WHAT_PROGRESS = 1;
    private int width;
    /**
     * Simulates progress on the main looper: each tick adds a random 1 to 5, since
     * Math.random()*5+1 lies in [1,6) and is cast down, and reschedules after 300 ms until the
     * next step would pass 80; from 20, with an average step of 3, that is about 20 ticks or 6
     * seconds, and the bar then rests at or below 80 until onPageFinished sets 100.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WHAT_PROGRESS: {
                    int progress = (int) (Math.random() * 5 + 1);
                    progress = progressBar.getProgress() + progress;
                    if (progress <= 80) {
                        progressBar.setProgress(progress);
                        sendEmptyMessageDelayed(MSG_WHAT_PROGRESS, 300);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}

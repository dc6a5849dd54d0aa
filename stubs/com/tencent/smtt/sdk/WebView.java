/*
 * Stand-in for the Tencent X5 web SDK (com.tencent.smtt): its WebView, a frame holding a platform
 * android.webkit.WebView that does the work; the app's WebViewClient, WebChromeClient and
 * DownloadListener are called from the platform view's callbacks. Written from the app's calls.
 */
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.HashMap;
import java.util.Map;

public class WebView extends FrameLayout {
    private final android.webkit.WebView webView;
    private final WebSettings settings;
    private WebViewClient client;
    private WebChromeClient chromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(webView.getSettings());
    }

    /** The platform web view inside. */
    public View getView() {
        // This always returns the platform android.webkit.WebView in this stub, whereas the SDK's
        // WebView returns the view of its own engine when that engine is loaded.
        return webView;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        client = webViewClient;
        webView.setWebViewClient(webViewClient == null ? new android.webkit.WebViewClient() : new ClientBridge());
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        chromeClient = webChromeClient;
        // Only load progress and the page title reach the app's chrome client in this stub. Every
        // other chrome event, such as a JavaScript dialog or a file chooser, gets the platform's
        // default handling, whereas the SDK passes those to the app's WebChromeClient too.
        webView.setWebChromeClient(webChromeClient == null ? null : new ChromeBridge());
    }

    public void setDownloadListener(final DownloadListener listener) {
        if (listener == null) {
            webView.setDownloadListener(null);
            return;
        }
        webView.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    /** Runs script in the page; callback (may be null) gets its result as JSON text. */
    public void evaluateJavascript(String script, final ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback == null ? null : new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callback.onReceiveValue(value);
            }
        });
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void reload() {
        webView.reload();
    }

    public void clearFormData() {
        webView.clearFormData();
    }

    public void clearCache(boolean includeDiskFiles) {
        webView.clearCache(includeDiskFiles);
    }

    /** Frees the platform web view; this WebView is not to be used afterwards. */
    public void destroy() {
        removeView(webView);
        webView.destroy();
    }

    /** Calls the app's WebViewClient from the platform web view's. */
    private final class ClientBridge extends android.webkit.WebViewClient {
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return client != null && client.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            if (client != null) {
                client.onPageStarted(WebView.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (client != null) {
                client.onPageFinished(WebView.this, url);
            }
        }

        @Override
        @TargetApi(21)
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                         final android.webkit.WebResourceRequest request) {
            if (client == null) {
                return null;
            }
            return toPlatform(client.shouldInterceptRequest(WebView.this, new WebResourceRequest() {
                @Override
                public Uri getUrl() {
                    return request.getUrl();
                }

                @Override
                public boolean isForMainFrame() {
                    return request.isForMainFrame();
                }

                @Override
                public boolean isRedirect() {
                    return Build.VERSION.SDK_INT >= 24 && request.isRedirect();
                }

                @Override
                public boolean hasGesture() {
                    return request.hasGesture();
                }

                @Override
                public String getMethod() {
                    return request.getMethod();
                }

                @Override
                public Map<String, String> getRequestHeaders() {
                    // A copy the app may add headers to.
                    Map<String, String> headers = request.getRequestHeaders();
                    return headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
                }
            }));
        }

        /** Before Android 5 the platform gives only the URL of a request. */
        @Override
        @SuppressWarnings("deprecation")
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, final String url) {
            if (client == null || Build.VERSION.SDK_INT >= 21) {
                return null;
            }
            return toPlatform(client.shouldInterceptRequest(WebView.this, new WebResourceRequest() {
                @Override
                public Uri getUrl() {
                    return Uri.parse(url);
                }

                @Override
                public boolean isForMainFrame() {
                    return false;
                }

                @Override
                public boolean isRedirect() {
                    return false;
                }

                @Override
                public boolean hasGesture() {
                    return false;
                }

                @Override
                public String getMethod() {
                    return "GET";
                }

                @Override
                public Map<String, String> getRequestHeaders() {
                    return new HashMap<>();
                }
            }));
        }

        private android.webkit.WebResourceResponse toPlatform(WebResourceResponse response) {
            if (response == null) {
                return null;
            }
            // Only the MIME type, encoding and data of the app's answer reach the platform view
            // here. Any status code, reason phrase or response headers set on it are lost, whereas
            // the SDK's web view passes those on as well.
            return new android.webkit.WebResourceResponse(response.getMimeType(), response.getEncoding(),
                    response.getData());
        }
    }

    /** Calls the app's WebChromeClient from the platform web view's. */
    private final class ChromeBridge extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (chromeClient != null) {
                chromeClient.onProgressChanged(WebView.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            if (chromeClient != null) {
                chromeClient.onReceivedTitle(WebView.this, title);
            }
        }
    }
}

/*
 * Stand-in for the Tencent X5 web SDK (com.tencent.smtt): a resource request the page makes,
 * handed to WebViewClient.shouldInterceptRequest. Written from the app's calls.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}

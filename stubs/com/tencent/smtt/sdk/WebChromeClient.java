/*
 * Stand-in for the Tencent X5 web SDK (com.tencent.smtt): told of a WebView's load progress and
 * page title; the platform web view's chrome client calls these on the app's subclass.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}

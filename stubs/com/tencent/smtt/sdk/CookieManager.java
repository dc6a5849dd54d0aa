/*
 * Stand-in for the Tencent X5 web SDK (com.tencent.smtt): the web view's cookies, handed on to
 * android.webkit.CookieManager. Written from the app's calls. The app sets cookies from its network
 * threads, as the SDK's manager allows; Robolectric's android.webkit manager is not safe for that,
 * so the calls here take turns.
 */
package com.tencent.smtt.sdk;

public class CookieManager {
    private static CookieManager instance;

    private CookieManager() {
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    private static android.webkit.CookieManager cookies() {
        return android.webkit.CookieManager.getInstance();
    }

    /** The cookies the web view would send to url, as one "name=value; ..." header value. */
    public synchronized String getCookie(String url) {
        return cookies().getCookie(url);
    }

    public synchronized void setCookie(String url, String value) {
        cookies().setCookie(url, value);
    }

    public synchronized boolean acceptCookie() {
        return cookies().acceptCookie();
    }

    public synchronized void setAcceptCookie(boolean accept) {
        cookies().setAcceptCookie(accept);
    }

    @SuppressWarnings("deprecation")
    public synchronized void removeExpiredCookie() {
        cookies().removeExpiredCookie();
    }
}

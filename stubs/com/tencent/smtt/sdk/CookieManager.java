/*
 * Stand-in for the Tencent X5 web SDK (com.tencent.smtt): the web view's cookies, handed on to
 * android.webkit.CookieManager. Written from the app's calls.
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
    public String getCookie(String url) {
        return cookies().getCookie(url);
    }

    public void setCookie(String url, String value) {
        cookies().setCookie(url, value);
    }

    public boolean acceptCookie() {
        return cookies().acceptCookie();
    }

    public void setAcceptCookie(boolean accept) {
        cookies().setAcceptCookie(accept);
    }

    @SuppressWarnings("deprecation")
    public void removeExpiredCookie() {
        cookies().removeExpiredCookie();
    }
}

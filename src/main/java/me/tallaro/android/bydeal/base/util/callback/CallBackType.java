package me.tallaro.android.bydeal.base.util.callback;

/** The kinds of app-wide callbacks kept by {@link CallBackManager}. */
public enum CallBackType {
    /** Whether a page's app bar is fully expanded, so its list may pull to refresh (Boolean). */
    APPBAR_STATUS,
    /** The lawyer's details changed and the lawyer page should load them again (Boolean). */
    REFRESH_LAWYER_DETAIL
}

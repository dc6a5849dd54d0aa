package me.tallaro.android.bydeal.webview;

/**
 * EventBus event that makes the open H5 pages load again (posted after a rating was published).
 */
public class ReloadEvent {
}

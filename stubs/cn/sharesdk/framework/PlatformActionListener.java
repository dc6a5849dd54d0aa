/*
 * Stand-in for the sharing SDK's result listener of a platform action (Platform.ACTION_SHARE,
 * Platform.ACTION_USER_INFOR). It is called on the main thread, after the call that started the
 * action has returned.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}

/*
 * Stand-in for the sharing SDK's activity that the WeChat client opens to hand the app a message
 * (onGetMessageFromWXReq, onShowMessageFromWXReq, which the app's activity overrides). No WeChat
 * client is installed here, so no such message comes: when started, it closes at once.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** WeChat asks the app for a message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks the app to show a message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}

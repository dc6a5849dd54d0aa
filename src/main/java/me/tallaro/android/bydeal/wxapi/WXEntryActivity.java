/*
 * Handles requests passed in from WeChat through the ShareSDK base activity. A "get message"
 * request relaunches this app's launcher screen, and a "show message" request carrying app-extend
 * data shows its extInfo text in a short toast.
 */
package me.tallaro.android.bydeal.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // 从微信分享打开界面，启动主页面
        Intent iLaunchMyself = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg == null) return;
        if (msg.mediaObject == null) return;
        // Messages with no media object, or with another media type, are ignored.
        if (msg.mediaObject instanceof WXAppExtendObject) {
            Toast.makeText(this, ((WXAppExtendObject) msg.mediaObject).extInfo,
                    Toast.LENGTH_SHORT).show();
        }
    }

}

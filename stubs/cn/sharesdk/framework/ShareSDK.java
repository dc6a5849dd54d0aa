/*
 * Stand-in for the sharing SDK's entry point: init with the application, then a platform by its
 * name (Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME); null for any other
 * name. See Platform for what the platforms answer here.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {

    private static Context context;

    private ShareSDK() {
    }

    public static synchronized void initSDK(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** Needs initSDK. */
    public static Platform getPlatform(String name) {
        Context appContext;
        synchronized (ShareSDK.class) {
            appContext = context;
        }
        if (appContext == null) {
            throw new IllegalStateException("ShareSDK.initSDK was not called");
        }
        return getPlatform(appContext, name);
    }

    public static Platform getPlatform(Context context, String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat(context);
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(context);
        } else if (QQ.NAME.equals(name)) {
            return new QQ(context);
        } else if (QZone.NAME.equals(name)) {
            return new QZone(context);
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(context);
        }
        return null;
    }
}

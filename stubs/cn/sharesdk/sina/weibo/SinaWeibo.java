/*
 * Stand-in for the sharing SDK's Sina Weibo platform. See cn.sharesdk.framework.Platform: no
 * client app here, sign-in from the run's settings.
 */
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}

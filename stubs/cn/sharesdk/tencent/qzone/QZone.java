/*
 * Stand-in for the sharing SDK's QZone platform. See cn.sharesdk.framework.Platform: no
 * client app here, sign-in from the run's settings.
 */
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}

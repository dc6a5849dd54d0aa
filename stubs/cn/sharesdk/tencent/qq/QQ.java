/*
 * Stand-in for the sharing SDK's QQ platform. See cn.sharesdk.framework.Platform: no
 * client app here, sign-in from the run's settings.
 */
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    /** What to share on this platform. */
    public static class ShareParams extends Platform.ShareParams {
    }

    public QQ(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}

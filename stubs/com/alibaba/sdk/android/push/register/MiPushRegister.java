/*
 * Stand-in for the push SDK's Xiaomi helper channel. It is only used on Xiaomi devices, and this
 * device is none, so registering does nothing (as on any other device).
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class MiPushRegister {

    private MiPushRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}

/*
 * Stand-in for the push SDK's Huawei helper channel. It is only used on Huawei devices, and this
 * device is none, so registering does nothing (as on any other device).
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Context context) {
    }
}

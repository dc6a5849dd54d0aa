/*
 * Stand-in for the push SDK's receiver base for push messages and notifications. The app's receiver
 * (AliPushReceiver) overrides no message callbacks, only onReceive, so this base has nothing to hand
 * an intent on to: onReceive accepts it and does nothing more.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
